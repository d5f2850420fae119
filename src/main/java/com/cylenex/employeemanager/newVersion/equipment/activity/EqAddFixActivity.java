/*
 * Runs the equipment fault-report screen and submits the report as a work order. The equipment can
 * arrive three ways: as an "eqBean" intent extra, from the equipment list screen through
 * onActivityResult, or from a scanned serial number. A scan result arrives as an EventBus
 * MessageEvent and is looked up through eqModel. Each way stores the equipment ID as the tag of
 * tvChooseEq, and the commit button checks that tag first. Photos (up to 8), one video, one voice
 * recording and one document are gathered into path lists. On commit these are uploaded one stage
 * after another, and commitNewWork then sends the joined paths with the form fields to
 * eq_saveWorkorder.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvirio.FilePicker;
import com.dorvirio.model.EssFile;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.ZXing.activity.CaptureActivity;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.repairs.activity.AddRepairResultActivity;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.employeemanager.module.work.adapter.NewAgentRepairsAdapter;
import com.cylenex.employeemanager.newVersion.Utils.QiniuUploader;
import com.cylenex.employeemanager.newVersion.dialog.RecordVoiceDialog;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.DateUtil;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;
import com.cylenex.yasinframe.widget.pickerview.TimePickerView;
import com.cylenex.yasinframe.widget.pickerview.pickerview.OptionPicker;

import rx.functions.Action1;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.NewPhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Holds both the form views and the attachment state for one fault report. Attachment choices come
 * back through onActivityResult, except voice recordings, which arrive through a dialog callback.
 */
public class EqAddFixActivity extends BaseActivity {

    /**
     * Request code for the equipment list screen. The other request codes are literals in this
     * class: 1 for the camera, 99 for the photo picker, 512 for video and 1024 for documents. This
     * value must stay distinct from all of them.
     */
    private static final int GET_EQ_FROM_EQ_LIST = 1001;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_maxCount)
    TextView tvMaxCount;
    @BindView(R.id.et_description)
    ContainsEmojiEditText etDescription;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_addFile)
    TextView tvAddFile;
    @BindView(R.id.ll_addFile)
    LinearLayout llAddFile;
    @BindView(R.id.tv_add_pic)
    TextView tvAddPic;
    @BindView(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @BindView(R.id.rv_xinzeng_image)
    RecyclerView rvXinzengImage;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_choose_eq)
    TextView tvChooseEq;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.rl_eq_info)
    RelativeLayout rlEqInfo;
    @BindView(R.id.tv_equipProject)
    TextView tvEqProject;
    @BindView(R.id.tv_position) //设备位置
            TextView tvEqPosition;
    @BindView(R.id.tv_position_name)
    TextView tvPositionName;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_add_video)
    TextView tvAddVideo;
    @BindView(R.id.ll_add_video)
    LinearLayout llAddVideo;
    @BindView(R.id.tv_video_type)
    TextView tvVideoType;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_add_voice)
    TextView tvAddVoice;
    @BindView(R.id.tv_file_voice)
    TextView tvFileVoice;
    @BindView(R.id.ll_add_voice)
    LinearLayout llAddVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.iv_file)
    ImageView ivFile;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_file_type)
    TextView tvFileType;
    @BindView(R.id.iv_delete_video)
    ImageView ivDeleteVideo;
    @BindView(R.id.iv_delete_voice)
    ImageView ivDeleteVoice;
    @BindView(R.id.iv_delete_file)
    ImageView ivDeleteFile;

    /**
     * Created at the end of initData, after the commit listener is attached but before initData
     * returns, so it exists by the time commit can be tapped.
     */
    private QiniuUploader uploadQiNiuUtils;       //七牛云上传文件类
    /**
     * Each of these four buffers gets one uploaded path plus ";" per file, e.g. two photos give
     * "p1;p2;". All four are emptied at the start of every commit, so a retry after a failed
     * upload does not keep paths from the earlier attempt.
     */
    private StringBuffer VideoPath_QiNiu = new StringBuffer();     //存放上传成功后最终返回的多个路径
    private StringBuffer VoicePath_QiNiu = new StringBuffer();     //存放上传成功后最终返回的多个路径
    private StringBuffer PicPath_QiNiu = new StringBuffer();     //存放上传成功后最终返回的多个路径
    private StringBuffer FilePath_QiNiu = new StringBuffer();     //存放上传成功后最终返回的多个路径

    private ImageCaptureManager captureManager; //拍照的管理类
    /**
     * Upper bound checked before opening the photo chooser and before adding returned photos. The
     * adapter limit set in initData is a separate literal 8 and must be kept equal to this.
     */
    private int limitCount = 8;                           //选择图片张数的最大值
    /**
     * Kept so the click handler set in onActivityResult can read the current video's path at the
     * moment of the tap.
     */
    private VideoFile selectedVideoFile = null;
    /**
     * Set by the voice dialog callback. Read when the voice row is tapped for playback, and
     * deleted from disk when the voice is removed.
     */
    private File selectedVoiceFile = null;
    private EssFile selectedNormalFile = null;
    /**
     * Built over the same oldPicList instance that the add and delete code mutates.
     */
    NewAgentRepairsAdapter agentRepairsAdapter;  //旧图片的适配器
    /**
     * One player reused for every playback. It is reset in onStop and when the voice is deleted,
     * and released and set to null in onDestroy.
     */
    private MediaPlayer mp = new MediaPlayer();
    private FileDescriptor mFD;
    /**
     * Opened anew on each playVoice call and closed in its finally block.
     */
    private FileInputStream mFIS;

    /**
     * These lists are what the uploader receives. The video, voice and document lists are cleared
     * before each add, so each holds at most one path.
     */
    private List<String> selectedVideoFilePath = new ArrayList<>();
    private List<String> selectedVoiceFilePath = new ArrayList<>();
    private List<String> selectedNormalFilePath = new ArrayList<>();
    private List<String> selectedImageFilePath = new ArrayList<>();
    private EqListBean.ResultBean.ListBean eqBean;
    /**
     * Parallel to oldPicPathList: index i in both refers to the same photo. Every add and remove
     * touches both lists in the same order so the indexes stay aligned for upload and for the
     * full-screen viewer.
     */
    private ArrayList<Photo> oldPicList = new ArrayList<>();        //图片剩余数据的集合
    private ArrayList<String> oldPicPathList = new ArrayList<>();  //旧图片的路径

    private EqModel eqModel;

    @Override
    protected void initData() {
        // Must run before any @BindView field is used below.
        ButterKnife.bind(this);
        tvTitle.setText("设备报修");

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onStop unregisters once the screen is finishing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Path for when a caller already knows the equipment. The tag set below is the same value
        // the commit check and commitNewWork read.
        if (getIntent().hasExtra("eqBean")) {
            eqBean = (EqListBean.ResultBean.ListBean) getIntent().getSerializableExtra("eqBean");
            if (eqBean != null) {
                rlEqInfo.setVisibility(View.VISIBLE);
                tvName.setText(eqBean.getEquipName());
                tvNum.setText(eqBean.getEquipId());
                tvType.setText(eqBean.getEquipModel());
                tvEqProject.setText(eqBean.getOrgId());
                tvEqPosition.setText(eqBean.getEquipArea());

                tvChooseEq.setText(eqBean.getEquipName());
                // A non-null tag is the only "equipment chosen" test the commit button makes.
                tvChooseEq.setTag(eqBean.getEquipId());
            }
        }

        initAddMediaListener();

        //点击返回
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvChooseEq.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The flag goes to the list screen. Its returned "eqBean" is handled in
                // onActivityResult under GET_EQ_FROM_EQ_LIST.
                startActivityForResult(new Intent(EqAddFixActivity.this, EqListActivity_252.class)
                        .putExtra("IsFromAddEqFix", true), GET_EQ_FROM_EQ_LIST);
            }
        });

        // The scanner does not answer through onActivityResult. Its serial number comes back as a
        // MessageEvent whose ctrl ends with the TAG passed here, which onMessageEvent matches.
        ivScan.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                //权限申请
                new RxPermissions(EqAddFixActivity.this)
                        .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                // RxPermissions emits a single Boolean for the whole request, and
                                // it is true only when every listed permission is granted.
                                onPermissionResult((Boolean) o);
                            }

                            public void onPermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    startActivity(new Intent(EqAddFixActivity.this, CaptureActivity.class).putExtra("fromActivity", TAG));
                                } else {
                                    ToastUtils.showToast("您没有授权访问相机权限，请在设置中打开授权");
                                }
                            }
                        });
            }
        });

        //时间选择器
        final TimePickerView pvTime = new TimePickerView(this, TimePickerView.TimeType.ALL);
        // The picker opens on the current time. The chosen value is stored only as view text in
        // "yyyy-MM-dd HH:mm" form, and commitNewWork sends that text unchanged.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvTime.setText(DateUtil.formatDateSafe(date, "yyyy-MM-dd HH:mm"));
            }
        });
        tvTime.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                //时间选择
                pvTime.show();
            }
        });


        tvLevel.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 条件选择器
                final ArrayList<String> levels = new ArrayList<>();
                // Only two options exist. commitNewWork sends "1" for "一般" and "2" for anything
                // else, so a new option here would also need a new mapping there.
                levels.add("一般");
                levels.add("紧急");
                OptionPicker.show(EqAddFixActivity.this, levels, new OptionPicker.ItemSelectListener() {
                    @Override
                    public void onItemSelected(View view, int position) {
                        tvLevel.setText(levels.get(position));
                    }
                });
            }
        });

        // Horizontal strip of the attached photos. It is hidden once the last photo is deleted and
        // shown again whenever one is added.
        rvXinzengImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvXinzengImage.setItemAnimator(new DefaultItemAnimator());
        agentRepairsAdapter = new NewAgentRepairsAdapter(EqAddFixActivity.this, oldPicList);
        // Must match limitCount.
        agentRepairsAdapter.setMaxSize(8);
        rvXinzengImage.setAdapter(agentRepairsAdapter);
        agentRepairsAdapter.setmOnPicClickListener(new NewAgentRepairsAdapter.OnPicClickListener() {
            @Override
            public void onClickPic(String url, int position) {
                lookBigPic(oldPicPathList, position);
            }

            @Override
            public void onDelete(int position) {
                // The same index is removed from both lists so that photo i and path i keep
                // describing the same picture.
                oldPicList.remove(position);
                oldPicPathList.remove(position);
                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();

                // Once both lists are empty the strip is hidden.
                if (oldPicList == null || oldPicList.size() == 0 || oldPicPathList == null || oldPicPathList.size() == 0) {
                    rvXinzengImage.setVisibility(View.GONE);
                }
            }
        });

        //提交
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: equipment, time, level, description. The first empty one
                // shows its toast and returns before any upload starts.
                if (tvChooseEq.getTag() == null) {
                    ToastUtils.showToast("请选择设备");
                    return;
                } else if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                    ToastUtils.showToast("请输入发生时间");
                    return;
                } else if (TextUtils.isEmpty(tvLevel.getText().toString().trim())) {
                    ToastUtils.showToast("请选择故障等级");
                    return;
                } else if (TextUtils.isEmpty(etDescription.getText().toString().trim())) {
                    ToastUtils.showToast("请输入故障描述");
                    return;
                }

                // Emptying the buffers here lets a retry start fresh. Without it, paths from an
                // earlier partial attempt would be submitted twice.
                VideoPath_QiNiu.setLength(0);
                VoicePath_QiNiu.setLength(0);
                PicPath_QiNiu.setLength(0);
                FilePath_QiNiu.setLength(0);
                //先使用七牛上传
                showCommenWaitDialog();
                // Uploads run as a chain: photos, then video, then voice, then the document. Each
                // stage starts only inside the previous stage's onComplete, so the first error
                // stops every later stage and nothing is submitted.
                uploadQiNiuUtils.uploadFiles(oldPicPathList, new QiniuUploader.UploadCallback() {
                    @Override
                    public void onComplete(List<String> pathList) {
                        for (String picPath : pathList) {
                            // Each returned path is followed by ";". The trailing one is stripped
                            // in commitNewWork.
                            PicPath_QiNiu.append(picPath + ";");
                        }
                        //图片上传成功了，再去上传视频
                        uploadQiNiuUtils.uploadAll(selectedVideoFilePath, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onComplete(List<String> pathList) {
                                for (String videoPath : pathList) {
                                    VideoPath_QiNiu.append(videoPath + ";");
                                }
                                //视频上传成功后，上传音频
                                uploadQiNiuUtils.uploadAll(selectedVoiceFilePath, new QiniuUploader.UploadCallback() {
                                    @Override
                                    public void onComplete(List<String> pathList) {
                                        for (String voicePath : pathList) {
                                            VoicePath_QiNiu.append(voicePath + ";");
                                        }
                                        uploadQiNiuUtils.uploadAll(selectedNormalFilePath, new QiniuUploader.UploadCallback() {
                                            @Override
                                            public void onComplete(List<String> pathList) {
                                                for (String filePath : pathList) {
                                                    FilePath_QiNiu.append(filePath + ";");
                                                }
                                                //文件上传成功
                                                commitNewWork(PicPath_QiNiu.toString(), VideoPath_QiNiu.toString(), VoicePath_QiNiu.toString(), FilePath_QiNiu.toString());
                                            }

                                            @Override
                                            public void onError(int errorCode, String msg) {
                                                ToastUtils.showToast(msg);
                                                dismissCommenWaitDialog();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int errorCode, String msg) {
                                        ToastUtils.showToast(msg);
                                        dismissCommenWaitDialog();
                                    }
                                });
                            }

                            @Override
                            public void onError(int errorCode, String msg) {
                                ToastUtils.showToast(msg);
                                dismissCommenWaitDialog();
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtils.showToast(msg);
                        dismissCommenWaitDialog();
                    }
                });
            }
        });

        // Built here rather than at field declaration. It still exists before any click can reach
        // the commit handler.
        uploadQiNiuUtils = new QiniuUploader(this);
        // Caps the description at 300 and reports the count in tvCount.
        etDescription.addTextChangedListener(new EditTextLimiter(etDescription, tvCount, 300, this, EditTextLimiter.LimitType.TYPE_COUNT));
        eqModel = new EqModel();
    }

    //提交工单
    public void commitNewWork(String picPaths, String videoPaths, String voicePaths, String filePaths) {
        //如果字符串是多个地址（分号分割），并且最后是以分号结尾，那就要去掉
        if (picPaths.length() > 0 && picPaths.endsWith(";"))
            picPaths = picPaths.substring(0, picPaths.length() - 1);
        // Same stripping as for photos: "v1;" becomes "v1". The length check keeps an empty string
        // as it is, so nothing is cut from it.
        if (videoPaths.length() > 0 && videoPaths.endsWith(";"))
            videoPaths = videoPaths.substring(0, videoPaths.length() - 1);
        if (voicePaths.length() > 0 && voicePaths.endsWith(";"))
            voicePaths = voicePaths.substring(0, voicePaths.length() - 1);
        if (filePaths.length() > 0 && filePaths.endsWith(";"))
            filePaths = filePaths.substring(0, filePaths.length() - 1);

        // The ID comes from the tag rather than the visible text. The commit check has already
        // ensured the tag is non-null.
        String eqId = tvChooseEq.getTag().toString();//设备id
        String time = tvTime.getText().toString();//时间
        String content = etDescription.getText().toString();
        String faultLevel;
        // Level text to code: "一般" gives "1", and every other value, in practice "紧急", gives "2".
        if ("一般".equals(tvLevel.getText().toString().trim())) {
            faultLevel = "1";
        } else {
            faultLevel = "2";
        }
        // The arguments are passed as video, file, voice, pic, which is not this method's
        // parameter order. Keep this order in mind when changing either signature.
        eqModel.eq_saveWorkorder(this, eqId, time, faultLevel, content, videoPaths, filePaths, voicePaths, picPaths, new ResultCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean bean) {
                // On success the dialog is closed and "AddFixSuccess" is posted for other
                // subscribed screens. The result screen is then opened and this one finished, so
                // Back does not return to a submitted form.
                dismissCommenWaitDialog();
                EventBus.getDefault().post(new MessageEvent("AddFixSuccess", "EqAddFixActivity"));
                startActivity(new Intent(EqAddFixActivity.this, AddRepairResultActivity.class));
                finish();
            }

            @Override
            public void onError(String errMessage) {
                // On failure the form and attachments stay as they are. A new commit re-uploads
                // everything, because the buffers are cleared at its start.
                dismissCommenWaitDialog();
                ToastUtils.showToast(errMessage);
            }
        });
    }

    /**
     * Attaches the add and remove handlers for each attachment type. Photos, video and documents
     * return through onActivityResult with codes 1, 99, 512 and 1024. Voice returns straight from
     * the recording dialog.
     */
    private void initAddMediaListener() {
        llAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限申请
                new RxPermissions(EqAddFixActivity.this)
                        .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onPermissionResult((Boolean) o);
                            }

                            public void onPermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Checked before the chooser opens, so a full set of 8 never
                                    // opens the camera or picker.
                                    if (oldPicList.size() >= limitCount) {
                                        ToastUtils.showToast("您最多选择" + limitCount + "张图片，请删除后再试！");
                                        return;
                                    }

                                    AppDialogs.showPicChooseDialog(EqAddFixActivity.this, new AppDialogs.PicChooseListener() {
                                        @Override
                                        public void onCameraClick() {
                                            try {
                                                // Created once and kept in a field, because
                                                // onActivityResult for code 1 reads the photo path
                                                // from this same instance.
                                                if (captureManager == null) {
                                                    captureManager = new ImageCaptureManager(EqAddFixActivity.this);
                                                }
                                                Intent intent = captureManager.dispatchTakePictureIntent();
                                                // Request code 1 is the camera branch in
                                                // onActivityResult.
                                                startActivityForResult(intent, 1);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                ToastUtils.showToast("无法打开相机");
                                            }
                                        }

                                        @Override
                                        public void onPhotoClick() {
                                            NewPhotoPickerIntent intent = new NewPhotoPickerIntent(EqAddFixActivity.this);
                                            // Only the remaining slots may be picked, e.g. 3
                                            // photos already attached leaves 5.
                                            intent.setPhotoCount(limitCount - oldPicList.size());
                                            // Passes the current photos so the picker knows what
                                            // is already chosen.
                                            intent.setChosenPhotos(oldPicList);
                                            intent.setShowCamera(false);//是否显示拍照
                                            // Request code 99 is the photo picker branch in
                                            // onActivityResult.
                                            startActivityForResult(intent, 99);
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast("您未打开SD卡读取权限");
                                }
                            }
                        });
            }
        });
        llAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RxPermissions(EqAddFixActivity.this)
                        .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA)
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onPermissionResult((Boolean) o);
                            }

                            public void onPermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    Intent intent = new Intent(EqAddFixActivity.this, VideoPickActivity.class);
                                    intent.putExtra("IsNeedCamera", true);
                                    // A single video is requested. Its result comes back under
                                    // request code 512.
                                    intent.putExtra("MaxNumber", 1);
                                    intent.putExtra("isNeedFolderList", false);
                                    startActivityForResult(intent, 512);
                                } else {
                                    ToastUtils.showToast("请在设置中授权读写储存卡权限");
                                }
                            }
                        });
            }
        });
        llAddVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RxPermissions(EqAddFixActivity.this)
                        .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onPermissionResult((Boolean) o);
                            }

                            public void onPermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The recording dialog hands the file over through onRecorded,
                                    // with no activity result involved.
                                    RecordVoiceDialog recordVoiceDialog = new RecordVoiceDialog(EqAddFixActivity.this);
                                    recordVoiceDialog.setListener(new RecordVoiceDialog.RecordVoiceListener() {
                                        @Override
                                        public void onRecorded(File file) {
                                            //拿到了保存的录音，立刻开始界面展示
                                            selectedVoiceFile = file;
                                            ivVoice.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice_content));
                                            // The shown name is the last path segment, e.g.
                                            // "/dir/voice1" is shown as "voice1".
                                            String[] result = file.getAbsolutePath().split("/");
                                            tvVoice.setText(result[result.length - 1]);
                                            llVoice.setVisibility(View.VISIBLE);
                                            // Clearing first keeps at most one voice path, so a
                                            // new recording replaces the old one.
                                            selectedVoiceFilePath.clear();
                                            selectedVoiceFilePath.add(file.getAbsolutePath());
                                        }
                                    });
                                    recordVoiceDialog.show();
                                } else {
                                    ToastUtils.showToast("您未打开SD卡权限");
                                }
                            }
                        });

            }
        });
        // Plays whatever selectedVoiceFile holds at the moment of the tap.
        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(selectedVoiceFile);
            }
        });
        ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llVideo.setVisibility(View.GONE);
                ivVideo.setImageBitmap(null);
                tvVideo.setText("");
                tvVideoType.setText("");
                // Only the path list is cleared, and the upload chain reads that list. The picked
                // video file on disk is left in place.
                selectedVideoFilePath.clear();
            }
        });
        ivDeleteVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llVoice.setVisibility(View.GONE);
                ivVoice.setImageBitmap(null);
                tvVoice.setText("");
                selectedVoiceFilePath.clear();
                // The player is reset before the file is deleted so playback of that file stops
                // first.
                if (mp != null)
                    mp.reset();
                // Unlike video and document removal, this also deletes the recorded file from
                // storage.
                if (selectedVoiceFile.exists()) {
                    selectedVoiceFile.delete();
                }
            }
        });
        llAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限申请
                new RxPermissions(EqAddFixActivity.this)
                        .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onPermissionResult((Boolean) o);
                            }

                            public void onPermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    // One document at most, filtered to the listed extensions. Its
                                    // result comes back under request code 1024.
                                    FilePicker
                                            .from(EqAddFixActivity.this)
                                            .chooseFiles()
                                            .setMaxCount(1)
                                            .setFileTypes("docx", "pptx", "xlsx", "txt", "pdf")
                                            .requestCode(1024)
                                            .start();
                                } else {
                                    ToastUtils.showToast("请在设置中授权读写储存卡权限");
                                }
                            }
                        });

            }
        });
        ivDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFile.setVisibility(View.GONE);
                ivFile.setImageBitmap(null);
                tvFile.setText("");
                tvFileType.setText("");
                // Clearing the list is what removes the document from the upload. The views are
                // only emptied.
                selectedNormalFilePath.clear();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as a cancel, leaves every attachment and selection
        // unchanged.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1) {
                // Uses the same captureManager that launched the camera, so getCurrentPhotoPath
                // returns the photo just taken.
                captureManager.galleryAddPic();
                String path = captureManager.getCurrentPhotoPath(); //拍完照后，更新照片刷新
                // The photo's id is the hash of its path, so the same path always gives the same
                // id.
                Photo photo = new Photo(path.hashCode(), path);
                // Adds only while under the limit, and always to both lists together so they stay
                // aligned.
                if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                    oldPicList.add(photo);
                    oldPicPathList.add(path);
                }
                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();
                rvXinzengImage.setVisibility(View.VISIBLE);
            } else if (requestCode == 99) {
                // The picker may return no data. In that case the photo list is left as it is.
                if (data == null) {
                    return;
                }
                ArrayList<Photo> photos = (ArrayList<Photo>) data.getExtras().get("SELECTED_PHOTO");
                if (photos == null || photos.isEmpty()) {
                    return;
                }

                // This is tested on the size before addAll. The batch's own size was already
                // bounded by setPhotoCount in onPhotoClick.
                if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                    oldPicList.addAll(photos);
                    // Paths are appended in the same order as the photos so indexes stay paired.
                    for (int i = 0; i < photos.size(); i++) {
                        oldPicPathList.add(photos.get(i).getPath());
                    }
                }
                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();
                rvXinzengImage.setVisibility(View.VISIBLE);
            } else if (requestCode == 512) {
                if (data == null) {
                    return;
                }
                // A new pick replaces any earlier video. The path list is cleared so it still
                // holds just one entry.
                llVideo.setVisibility(View.VISIBLE);
                selectedVideoFile = null;
                selectedVideoFilePath.clear();

                ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                StringBuilder sb = new StringBuilder();
                for (VideoFile file : list) {
                    sb.append(file.getPath() + "\n");
                }
                // Only the first returned video is used, which matches the single-video request.
                selectedVideoFile = list.get(0);
                //开始设置对应的布局显示
                // 封面
                ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_content));
                // The extension is taken from the last "." of the path. For example, if getName()
                // returns "clip" and the path ends in "/clip.mp4", fullFileName is "clip.mp4" and
                // the type text is ".mp4".
                int filenameIndex = selectedVideoFile.getPath().lastIndexOf(".");
                final String fullFileName = selectedVideoFile.getName() + selectedVideoFile.getPath().substring(filenameIndex, selectedVideoFile.getPath().length());
                tvVideo.setText(selectedVideoFile.getName());
                tvVideoType.setText(selectedVideoFile.getPath().substring(filenameIndex, selectedVideoFile.getPath().length()));
                Logger.e(selectedVideoFile.getPath());

                selectedVideoFilePath.add(selectedVideoFile.getPath());

                // Attached again on every pick. It reads selectedVideoFile at tap time, so it
                // always plays the latest choice.
                llVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoUrl = selectedVideoFile.getPath();
                        if (!selectedVideoFile.getPath().startsWith("http")) {
                            //传入的是本地路径，加上协议字段，否则播放会出问题
                            videoUrl = "file://" + selectedVideoFile.getPath();
                        }
                        com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(EqAddFixActivity.this, llVideo, videoUrl, fullFileName);
                    }
                });
            } else if (requestCode == 1024) {
                if (data == null) {
                    return;
                }
                // "ResultPickFILE" is the extra key the document picker returns. A null list
                // leaves the current document untouched.
                ArrayList<EssFile> ell = data.getParcelableArrayListExtra("ResultPickFILE");
                if (ell == null) {
                    return;
                }

                llFile.setVisibility(View.VISIBLE);
                selectedNormalFile = null;
                selectedNormalFilePath.clear();

                // Only the first entry is used, matching setMaxCount(1). Picking again replaces
                // the previous document.
                selectedNormalFile = ell.get(0);
                selectedNormalFilePath.add(selectedNormalFile.getAbsolutePath());
                //开始设置对应的布局显示

                int filenameIndex = selectedNormalFile.getAbsolutePath().lastIndexOf(".");
                // Same name-plus-extension rule as for video: a name "report" with path
                // ".../report.docx" gives "report.docx" and the type text ".docx".
                final String fullFileName = selectedNormalFile.getName() + selectedNormalFile.getAbsolutePath().substring(filenameIndex, selectedNormalFile.getAbsolutePath().length());
                // The icon is chosen by substring match, first hit wins, and pdf is tested first.
                // For example "report.docx" contains ".doc" and gets the word icon, and any
                // ".pptx" name already matches ".ppt".
                if (fullFileName.toLowerCase().contains(".pdf")) {
                    // 封面
                    ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
                } else if (fullFileName.toLowerCase().contains(".ppt") || fullFileName.toLowerCase().contains(".pptx")) {
                    // 封面
                    ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
                } else if (fullFileName.toLowerCase().contains(".xls") || fullFileName.toLowerCase().contains(".xlsx")) {
                    // 封面
                    ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
                } else if (fullFileName.toLowerCase().contains(".doc") || fullFileName.toLowerCase().contains(".docx")) {
                    // 封面
                    ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
                } else if (fullFileName.toLowerCase().contains(".txt")) {
                    // 封面
                    ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
                } else {
                    // 封面
                    ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
                }
                tvFile.setText(selectedNormalFile.getName());
                tvFileType.setText(selectedNormalFile.getAbsolutePath().substring(filenameIndex, selectedNormalFile.getAbsolutePath().length()));
                Logger.e(selectedNormalFile.getAbsolutePath());
                // Tapping opens the document through openFile, which checks storage permission
                // before showing it.
                llFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFile(selectedNormalFile.getAbsolutePath(), fullFileName);
                    }
                });

            } else if (requestCode == GET_EQ_FROM_EQ_LIST) {
                //从选择设备界面选择完设备，重新刷新这个界面的数据
                tvChooseEq.requestFocus();
                // The list screen returns the chosen "eqBean". Its ID replaces the tag, so it
                // overrides any equipment set earlier by the intent extra or a scan.
                rlEqInfo.setVisibility(View.VISIBLE);
                EqListBean.ResultBean.ListBean chooseEqBean = (EqListBean.ResultBean.ListBean) data.getSerializableExtra("eqBean");
                tvName.setText(chooseEqBean.getEquipName());
                tvNum.setText(chooseEqBean.getEquipId());
                tvType.setText(chooseEqBean.getEquipModel());
                tvEqProject.setText(chooseEqBean.getOrgId());
                tvEqPosition.setText(chooseEqBean.getEquipArea());
                tvChooseEq.setText(chooseEqBean.getEquipName());

                tvChooseEq.setTag(chooseEqBean.getEquipId()); //储存设备ID，便于后续提交工单使用
            }
        }
    }

    /**
     * The viewer gets the path list, not the Photo list, with the tapped index. This works because
     * both lists share indexes.
     */
    public void lookBigPic(ArrayList<String> imageList, int position) {
        //大图展示
        Intent intent = new Intent(EqAddFixActivity.this, FraBigPicActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", imageList);
        startActivity(intent);
    }

    /**
     * If storage permission is missing, it only requests permission with code 10086 and returns
     * without opening anything, so the user must tap again after granting.
     */
    public void openFile(String filePath, String fileName) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(EqAddFixActivity.this, perms)) {
            EasyPermissions.requestPermissions(EqAddFixActivity.this, "需要访问手机存储权限！", 10086, perms);
        } else {
            FileDisplayActivity.show(EqAddFixActivity.this, filePath, fileName);
        }
    }

    /**
     * Plays a recorded file through the shared player. A missing file produces no feedback at all.
     * Setup exceptions are only printed, with no toast.
     */
    public void playVoice(File file) {
        if (file.exists()) {
            ToastUtils.showToast("开始播放录音");
            try {
                // Reset first so a player that is mid-playback or already prepared can accept a
                // new data source.
                mp.reset();
                mFIS = new FileInputStream(file);
                mFD = mFIS.getFD();
                mp.setDataSource(mFD);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare();
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Resetting on completion returns the player to its idle state, ready for
                        // the next playVoice call.
                        mp.reset();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // The stream is closed whether or not setup succeeded.
                    if (mFIS != null)
                        mFIS.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops any playback when the screen leaves the foreground.
        if (mp != null)
            mp.reset();
        // Kept registered while the scanner covers this screen: the scan result comes back by EventBus.
        if (isFinishing() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        // The field is set to null after release, so the null checks in onStop and in the
        // voice-delete handler skip the player from then on.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    //接收扫一扫返回的序号，然后去请求数据
    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent message) {
        // The scanner was given this TAG as "fromActivity", so only scans started from this screen
        // match the ctrl string here.
        if (message.ctrl.equals("CaptureActivityGetSerialNum" + TAG)) {
            String serialNum = (String) message.getMessage();
            if (!TextUtils.isEmpty(serialNum)) {
                tvChooseEq.requestFocus();
                showCommenWaitDialog();
                // Looks up the equipment by its serial number. On success it fills the same views
                // as the other two selection paths and stores the ID as the tag.
                eqModel.getEqInfo(this, serialNum, new ResultCallback<EqInfoDetailBean>() {
                    @Override
                    public void onSuccess(EqInfoDetailBean bean) {
                        dismissCommenWaitDialog();
                        rlEqInfo.setVisibility(View.VISIBLE);
                        tvName.setText(bean.getResult().getEquipName());
                        tvNum.setText(bean.getResult().getEquipId());
                        tvType.setText(bean.getResult().getEquipModel());
                        // This path shows getOrgName() in the project view, while the intent and
                        // list paths show getOrgId().
                        tvEqProject.setText(bean.getResult().getOrgName());
                        tvEqPosition.setText(bean.getResult().getEquipArea());
                        tvChooseEq.setText(bean.getResult().getEquipName());

                        tvChooseEq.setTag(bean.getResult().getEquipId()); //储存设备ID，便于后续提交工单使用
                    }

                    @Override
                    public void onError(String errMessage) {
                        ToastUtils.showToast(errMessage);
                        dismissCommenWaitDialog();
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies every @BindView ID above.
        return R.layout.activity_25_eq_add_fix;
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling closes the screen.
        hideKeyboard();
        super.onBackPressed();
    }
}
