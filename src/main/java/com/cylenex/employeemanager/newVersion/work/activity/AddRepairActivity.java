/*
 * Builds and submits a repair work order. The form collects the GGBX or JTBX category, a repair
 * type, a location, an owner name and phone for JTBX only, and a description of up to 300
 * characters. It can also carry attachments: pictures bounded by limitCount, one video, one voice
 * recording and one document. Type and location arrive as EventBus MessageEvents, which are
 * received only between onResume and onStop, while picker and camera results come back through
 * onActivityResult request codes. On commit the form is validated and then submitted, either at
 * once with an empty staff phone or, in manual mode, after a staff chooser returns a phone under
 * GETMANUALPHONE. Submission uploads each attachment group in turn with QiniuUploader, joins the
 * returned paths with semicolons and passes everything to RepairModel.saveWorkorderRepair, whose
 * outcome CommitResultListener handles.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvirio.FilePicker;
import com.dorvirio.model.EssFile;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.repairs.activity.AddRepairResultActivity;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.employeemanager.module.work.adapter.NewAgentRepairsAdapter;
import com.cylenex.employeemanager.newVersion.Utils.QiniuUploader;
import com.cylenex.employeemanager.newVersion.dialog.ChooseRepairTypeDialog;
import com.cylenex.employeemanager.newVersion.dialog.ProjectChooseDialog;
import com.cylenex.employeemanager.newVersion.dialog.RecordVoiceDialog;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryRepairTypeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.PhoneUtil;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.NewPhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The whole form state lives in fields: two parallel picture lists, single-entry path lists for
 * the video, voice and document, and location ids filled in from EventBus events.
 */
public class AddRepairActivity extends BaseActivity {


    /**
     * ButterKnife.bind in initData fills these view fields; they stay null until that call, so any
     * code touching them must run after it.
     */
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.cbPublicFix)
    CheckBox cbPublicFix;
    @BindView(R.id.cbHomeFix)
    CheckBox cbHomeFix;
    @BindView(R.id.llFixType)
    LinearLayout llFixType;
    @BindView(R.id.tvFixType)
    TextView tvFixType;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.vName)
    View vName;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.vPhone)
    View vPhone;
    @BindView(R.id.llPosition)
    LinearLayout llPosition;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.etAddRepairDescription)
    ContainsEmojiEditText etAddRepairDescription;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvMaxCount)
    TextView tvMaxCount;
    @BindView(R.id.rv_xinzeng_image)
    RecyclerView rvXinzengImage;
    @BindView(R.id.llVideo)
    LinearLayout llVideo;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.tvVideoType)
    TextView tvVideoType;
    @BindView(R.id.ivDeleteVideo)
    ImageView ivDeleteVideo;
    @BindView(R.id.llVoice)
    LinearLayout llVoice;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvVoice)
    TextView tvVoice;
    @BindView(R.id.tvFileVoice)
    TextView tvFileVoice;
    @BindView(R.id.ivDeleteVoice)
    ImageView ivDeleteVoice;
    @BindView(R.id.llFile)
    LinearLayout llFile;
    @BindView(R.id.ivFile)
    ImageView ivFile;
    @BindView(R.id.tvFile)
    TextView tvFile;
    @BindView(R.id.tvFileType)
    TextView tvFileType;
    @BindView(R.id.ivDeleteFile)
    ImageView ivDeleteFile;
    @BindView(R.id.llAddPic)
    LinearLayout llAddPic;
    @BindView(R.id.tvAddPic)
    TextView tvAddPic;
    @BindView(R.id.llAddVideo)
    LinearLayout llAddVideo;
    @BindView(R.id.tvAddVideo)
    TextView tvAddVideo;
    @BindView(R.id.llAddVoice)
    LinearLayout llAddVoice;
    @BindView(R.id.tvAddVoice)
    TextView tvAddVoice;
    @BindView(R.id.llAddFile)
    LinearLayout llAddFile;
    @BindView(R.id.tvAddFile)
    TextView tvAddFile;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.cbManual)
    CheckBox cbManual;
    @BindView(R.id.cbAutomatic)
    CheckBox cbAutomatic;

    /**
     * Request code for the manual staff chooser; its result carries the staffPhone extra that is
     * handed to commitNewWork.
     */
    private final static int GETMANUALPHONE = 1001;
    /**
     * Most recently picked video, kept so the video row's click handler can read its path when
     * tapped.
     */
    private VideoFile selectedVideoFile = null;
    /**
     * Recorded voice file, kept for playback and deleted from storage when the voice attachment is
     * removed or the category changes.
     */
    private File selectedVoiceFile = null;
    /**
     * Most recently picked document, read by the document row's click handler to open it.
     */
    private EssFile selectedNormalFile = null;
    /**
     * These are the lists commitNewWork uploads for video, voice and document. Each is cleared
     * before a path is added, so it holds at most one entry.
     */
    private List<String> selectedVideoFilePath = new ArrayList<>();
    private List<String> selectedVoiceFilePath = new ArrayList<>();
    private List<String> selectedNormalFilePath = new ArrayList<>();
    private List<String> selectedImageFilePath = new ArrayList<>();
    /**
     * oldPicList holds the Photo objects shown by the adapter, and oldPicPathList holds their
     * local paths, which are uploaded on commit and passed to the big-picture viewer. The two are
     * parallel: every add and remove touches both at the same index.
     */
    private ArrayList<Photo> oldPicList = new ArrayList<>();
    private ArrayList<String> oldPicPathList = new ArrayList<>();
    /**
     * These buffers are reused across commits. commitNewWork empties them with setLength(0) before
     * each upload round, so a retry after an error does not append to old paths.
     */
    private StringBuffer VideoPath_QiNiu = new StringBuffer();
    private StringBuffer VoicePath_QiNiu = new StringBuffer();
    private StringBuffer PicPath_QiNiu = new StringBuffer();
    private StringBuffer FilePath_QiNiu = new StringBuffer();
    /**
     * Picture cap. It matches the adapter's setMaxSize(8) and sets how many pictures the photo
     * picker is asked for.
     */
    private int limitCount = 8;
    /**
     * Created on first camera use and then kept, because the request code 1 result reads the photo
     * path from this same instance.
     */
    private ImageCaptureManager captureManager;
    NewAgentRepairsAdapter agentRepairsAdapter;
    /**
     * initData overwrites this with the intent extra; the two category checkboxes then switch it
     * between GGBX and JTBX.
     */
    RepairModel.RepaircateType repaircateType = RepairModel.RepaircateType.GGBX;

    /**
     * Location ids set by the ChooseRepairePosition event. They start empty, and an empty project
     * id blocks the manual-assignment path of commit.
     */
    private String choose_position_ProjectId = "";
    private String choose_position_BuildingId = "";
    private String choose_position_UnitId = "";
    private String choose_position_RoomId = "";

    private QiniuUploader uploadQiNiuUtils;
    private RepairModel repairModel;
    private QueryRepairTypeBean mqueryRepairTypeBean;

    /**
     * A single player is reused for every voice playback. It is reset on stop and released and
     * nulled in onDestroy, which is why the reset calls check it for null.
     */
    private MediaPlayer mp = new MediaPlayer();
    /**
     * A stream is opened for each playback and closed in playVoice's finally block once its
     * descriptor has been handed to the player.
     */
    private FileInputStream mFIS;
    private FileDescriptor mFD;

    /**
     * Binds views, wires every listener, builds the picture list and applies the starting
     * category. ButterKnife.bind must come first because every later step touches bound views.
     */
    @Override
    protected void initData() {
        /**
         * 使用butterknife  Activity 中 绑定、注册
         */
        ButterKnife.bind(this);
        // Any value other than GGBX, including a missing extra (null), falls to the else branch
        // and checks cbHomeFix.
        repaircateType = (RepairModel.RepaircateType) getIntent().getSerializableExtra("repaircateType");
        if (repaircateType == RepairModel.RepaircateType.GGBX) {
            cbPublicFix.setChecked(true);
        } else {
            cbHomeFix.setChecked(true);
        }
        tvTitle.setText("新建工单");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //公共设施 或者 家庭报修
        cbPublicFix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs, so forcing true here makes the
                // pair behave like radio buttons: a second tap on the checked box leaves it
                // checked.
                cbPublicFix.setChecked(true);
                cbHomeFix.setChecked(false);
                // Switching category resets the whole form through initRepaircateType, discarding
                // the type, location text, description and every attachment.
                repaircateType = RepairModel.RepaircateType.GGBX;
                initRepaircateType(repaircateType);
            }
        });
        cbHomeFix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbHomeFix.setChecked(true);
                cbPublicFix.setChecked(false);
                repaircateType = RepairModel.RepaircateType.JTBX;
                initRepaircateType(repaircateType);
            }
        });
        //手动分单 或者 自动分单
        cbManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same radio-style pairing for manual versus automatic assignment. Commit reads
                // only cbAutomatic, so whenever it is unchecked the order goes the manual way.
                cbManual.setChecked(true);
                cbAutomatic.setChecked(false);
            }
        });
        cbAutomatic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAutomatic.setChecked(true);
                cbManual.setChecked(false);
            }
        });
        initAddMediaListener();
        //构建附件图片显示列表
        rvXinzengImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvXinzengImage.setItemAnimator(new DefaultItemAnimator());
        // The adapter displays oldPicList itself. Every change to that list is followed by
        // setDataList and notifyDataSetChanged so the row redraws.
        agentRepairsAdapter = new NewAgentRepairsAdapter(this, oldPicList);
        agentRepairsAdapter.setMaxSize(8);
        rvXinzengImage.setAdapter(agentRepairsAdapter);
        agentRepairsAdapter.setmOnPicClickListener(new NewAgentRepairsAdapter.OnPicClickListener() {
            @Override
            public void onClickPic(String url, int postion) {
                lookBigPic(oldPicPathList, postion);
            }

            @Override
            public void onDelete(int postion) {
                // Removing the same index from both lists keeps them parallel. For example,
                // deleting position 1 from paths [a, b, c] leaves [a, c] in both, so later taps
                // still open the matching big picture.
                oldPicList.remove(postion);
                oldPicPathList.remove(postion);
                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();
                // Once the last picture is deleted the horizontal list is hidden again; adding a
                // picture in onActivityResult makes it visible.
                if (oldPicList == null || oldPicList.size() == 0 || oldPicPathList == null || oldPicPathList.size() == 0) {
                    rvXinzengImage.setVisibility(View.GONE);
                }
            }

        });

        // Must exist before any commit, because the final upload callback calls
        // saveWorkorderRepair on it.
        repairModel = new RepairModel();
        llFixType.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The chosen type reaches the form only through onMessageEvent's ChooseRepaireType
                // branch, which sets both the text and the tag of tvFixType.
                new ChooseRepairTypeDialog(AddRepairActivity.this).show();
            }
        });
        // Runs only after the adapter is created above, because initRepaircateType calls
        // setDataList on it. It also applies the name and phone row visibility for the incoming
        // category.
        initRepaircateType(repaircateType);

        tvPosition.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The dialog receives the current repaircateType. The chosen location comes back
                // through onMessageEvent's ChooseRepairePosition branch, which fills tvPosition
                // and the four location ids.
                new ProjectChooseDialog(AddRepairActivity.this, repaircateType).show();
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure with a toast: repair
                // type; then, for JTBX, owner name, phone and phone format; then position; then a
                // description that is non-blank after trim.
                if(TextUtils.isEmpty(tvFixType.getText().toString())){
                    ToastUtils.showToast("请选择报修类型");
                    return;
                }
                // Name and phone are required only for JTBX, matching the rows that
                // initRepaircateType shows only for that category.
                if(repaircateType==RepairModel.RepaircateType.JTBX){
                    if(TextUtils.isEmpty(etName.getText().toString())){
                        ToastUtils.showToast("请输入业主姓名");
                        return;
                    }
                    if(TextUtils.isEmpty(etPhone.getText().toString())){
                        ToastUtils.showToast("请输入联系电话");
                        return;
                    }
                    if(!PhoneUtil.isPhoneNumber(etPhone.getText().toString())){
                        ToastUtils.showToast("手机号格式错误，请重新输入");
                        return;
                    }
                }
                if(TextUtils.isEmpty(tvPosition.getText().toString())){
                    ToastUtils.showToast("请选择报修位置");
                    return;
                }
                if(TextUtils.isEmpty(etAddRepairDescription.getText().toString().trim())){
                    ToastUtils.showToast("请输入报事报修的描述");
                    return;
                }
                // Automatic assignment submits at once with an empty staff phone. Manual
                // assignment first needs a project id, then opens the staff chooser, whose result
                // returns under GETMANUALPHONE in onActivityResult.
                if (cbAutomatic.isChecked()) {
                    commitNewWork("");
                } else {
                    if (TextUtils.isEmpty(choose_position_ProjectId)) {
                        ToastUtils.showToast("请选择报修位置");
                        return;
                    }
                    // tvFixType's tag holds the type id set in onMessageEvent alongside the text,
                    // so the non-empty text check above is what guards this toString call.
                    startActivityForResult(new Intent(AddRepairActivity.this, ChooseRepairManualStaffActivity.class)
                            .putExtra("fixType", tvFixType.getTag().toString())
                            .putExtra("fixCommId", choose_position_ProjectId.toString()), GETMANUALPHONE);
                }
            }
        });

        // Created after the listeners are wired, but only commitNewWork uses it, and that cannot
        // run until initData has returned.
        uploadQiNiuUtils = new QiniuUploader(this);

        ContainsEmojiEditText etContent = etAddRepairDescription;
        // Caps the description at 300 using TYPE_COUNT and shows the running count in tvCount.
        EditTextLimiter contentLimiter = new EditTextLimiter(etContent, tvCount, 300, this, EditTextLimiter.LimitType.TYPE_COUNT);
        etContent.addTextChangedListener(contentLimiter);
    }

    /**
     * Uploads the attachments in a fixed chain: pictures, then video, then voice, then document.
     * Each step starts from the previous step's onComplete, so saveWorkorderRepair runs only after
     * all four succeed. Any onError shows the message, closes the wait dialog and ends the chain
     * without saving. staffPhone is empty for automatic assignment, or the phone returned by the
     * staff chooser in manual mode.
     */
    public void commitNewWork(String staffPhone) {
        VideoPath_QiNiu.setLength(0);
        VoicePath_QiNiu.setLength(0);
        PicPath_QiNiu.setLength(0);
        FilePath_QiNiu.setLength(0);
        // The wait dialog opened here is closed on every exit path: each onError below, and both
        // the success and error callbacks of CommitResultListener.
        showCommenWaitDialog();
        // Pictures go through uploadFiles while the other three groups use uploadAll; both report
        // back through the same UploadCallback shape.
        uploadQiNiuUtils.uploadFiles(oldPicPathList, new QiniuUploader.UploadCallback() {
            @Override
            public void onComplete(List<String> qiniuPaths) {
                for (String path : qiniuPaths) {
                    // Each remote path is followed by a semicolon. For example, two uploads give
                    // "p1;p2;", which is trimmed below to "p1;p2".
                    PicPath_QiNiu.append(path + ";");
                }
                uploadQiNiuUtils.uploadAll(selectedVideoFilePath, new QiniuUploader.UploadCallback() {
                    @Override
                    public void onComplete(List<String> qiniuPaths) {//一个文件的话，多了个";"
                        for (String path : qiniuPaths) {
                            VideoPath_QiNiu.append(path + ";");
                        }
                        uploadQiNiuUtils.uploadAll(selectedVoiceFilePath, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onComplete(List<String> qiniuPaths) {//一个文件的话，多了个";"
                                for (String path : qiniuPaths) {
                                    VoicePath_QiNiu.append(path + ";");
                                }
                                uploadQiNiuUtils.uploadAll(selectedNormalFilePath, new QiniuUploader.UploadCallback() {
                                    @Override
                                    public void onComplete(List<String> qiniuPaths) {//一个文件的话，多了个";"
                                        for (String path : qiniuPaths) {
                                            FilePath_QiNiu.append(path + ";");
                                        }
                                        // The buffers are turned into strings only after all four
                                        // uploads have finished, so every group's paths are
                                        // present here.
                                        String mPhotoPath = PicPath_QiNiu.toString();
                                        String mVideoPath =VideoPath_QiNiu.toString();
                                        String mRecordPath =VoicePath_QiNiu.toString();
                                        String mLocationPath =FilePath_QiNiu.toString();

                                        // Drops only the final separator. Thanks to the length
                                        // check an empty group stays "", and a single path "v1;"
                                        // becomes "v1".
                                        if (mPhotoPath.length() > 0 && mPhotoPath.endsWith(";")) {
                                            mPhotoPath = mPhotoPath.substring(0,mPhotoPath.length()-1);
                                        }
                                        if (mVideoPath.length() > 0 && mVideoPath.endsWith(";")) {
                                            mVideoPath = mVideoPath.substring(0,mVideoPath.length()-1);
                                        }
                                        if (mRecordPath.length() > 0 && mRecordPath.endsWith(";")) {
                                            mRecordPath = mRecordPath.substring(0,mRecordPath.length()-1);
                                        }
                                        if (mLocationPath.length() > 0 && mLocationPath.endsWith(";")) {
                                            mLocationPath = mLocationPath.substring(0,mLocationPath.length()-1);
                                        }

                                        // Arguments follow saveWorkorderRepair's order: category
                                        // value, type id, the four location ids, name, phone,
                                        // description, then the video, document, voice and picture
                                        // paths, then staffPhone. For GGBX the name and phone are
                                        // whatever initRepaircateType cleared them to, since their
                                        // rows are hidden.
                                        repairModel.saveWorkorderRepair(AddRepairActivity.this,
                                                repaircateType.getValue(), tvFixType.getTag().toString(),
                                                choose_position_ProjectId, choose_position_BuildingId, choose_position_UnitId, choose_position_RoomId,
                                                etName.getText().toString(), etPhone.getText().toString(), etAddRepairDescription.getText().toString(),
                                                mVideoPath, mLocationPath, mRecordPath, mPhotoPath,staffPhone,
                                                new CommitResultListener());
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        ToastUtils.showToast(message);
                                        dismissCommenWaitDialog();
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String message) {
                                ToastUtils.showToast(message);
                                dismissCommenWaitDialog();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showToast(message);
                        dismissCommenWaitDialog();
                    }
                });

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
                dismissCommenWaitDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout whose view ids the @BindView fields above refer to.
        return R.layout.activity_24_add_repair;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The registration check is needed because onResume runs on every return to the screen,
        // and EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shows the owner name and phone rows only for JTBX and resets everything else: text fields,
     * the picture lists and adapter, and the video, voice and document attachments. It runs at
     * startup and on each category switch, so a switch always discards earlier input.
     */
    public void initRepaircateType(RepairModel.RepaircateType repaircateType) {
        if (repaircateType == RepairModel.RepaircateType.JTBX) {
            llName.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.VISIBLE);
            vName.setVisibility(View.VISIBLE);
            vPhone.setVisibility(View.VISIBLE);
        } else {
            llName.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
            vName.setVisibility(View.GONE);
            vPhone.setVisibility(View.GONE);
        }
        tvFixType.setText("");
        etName.setText("");
        etPhone.setText("");
        tvPosition.setText("");
        etAddRepairDescription.setText("");
        oldPicList.clear();
        oldPicPathList.clear();
        agentRepairsAdapter.setDataList(oldPicList);
        agentRepairsAdapter.notifyDataSetChanged();
        rvXinzengImage.setVisibility(View.GONE);

        llVideo.setVisibility(View.GONE);
        ivVideo.setImageBitmap(null);
        tvVideo.setText("");
        tvVideoType.setText("");
        // Clearing the path list is what drops the video from the next upload; the hidden row
        // alone would not.
        selectedVideoFilePath.clear();


        llVoice.setVisibility(View.GONE);
        ivVoice.setImageBitmap(null);
        tvVoice.setText("");
        selectedVoiceFilePath.clear();
        // Resetting the player stops any playback of the recording before its file is deleted
        // below.
        if (mp != null) {
            mp.reset();
        }
        // The recording file itself is removed from storage. The field still points at it, so the
        // exists() check guards a second removal.
        if (selectedVoiceFile != null && selectedVoiceFile.exists()) {
            selectedVoiceFile.delete();
        }


        llFile.setVisibility(View.GONE);
        ivFile.setImageBitmap(null);
        tvFile.setText("");
        tvFileType.setText("");
        selectedNormalFilePath.clear();
    }

    /**
     * 加入报事事件的添加视频或音频文件的监听
     */
    private void initAddMediaListener() {
        // Each add button first requests its permissions through RxPermissions, which emits one
        // Boolean that is true only when every listed permission is granted. The picker or
        // recorder opens only in that case; otherwise a toast is shown.
        llAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions requester = new RxPermissions(AddRepairActivity.this);
                final String[] CAMERA_STORAGE = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                requester.request(CAMERA_STORAGE).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            // The cap is checked before the chooser is shown; for example, with 8
                            // pictures already added the chooser never appears.
                            if (oldPicList.size() >= limitCount) {
                                ToastUtils.showToast("您最多选择" + limitCount + "张图片，请删除后再试！");
                                return;
                            }
                            AppDialogs.showPicChooseDialog(AddRepairActivity.this, new AppDialogs.PicChooseListener() {
                                @Override
                                public void onCameraClick() {
                                    try {
                                        if (captureManager == null) {
                                            captureManager = new ImageCaptureManager(AddRepairActivity.this);
                                        }
                                        Intent intent = captureManager.dispatchTakePictureIntent();
                                        // Request code 1 is handled in onActivityResult, which
                                        // reads the captured photo's path back from
                                        // captureManager.
                                        startActivityForResult(intent, 1);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ToastUtils.showToast("无法打开相机");
                                    }
                                }

                                @Override
                                public void onPhotoClick() {
                                    NewPhotoPickerIntent intent = new NewPhotoPickerIntent(AddRepairActivity.this);
                                    // Asks the picker only for the free slots; for example, with 3
                                    // pictures present it allows 8 - 3 = 5 more. Its result
                                    // returns under request code 99.
                                    intent.setPhotoCount(limitCount - oldPicList.size());
                                    intent.setChosenPhotos(oldPicList);
                                    intent.setShowCamera(false);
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
            public void onClick(View view) {
                RxPermissions requester = new RxPermissions(AddRepairActivity.this);
                final String[] VIDEO_STORAGE = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                };

                requester.request(VIDEO_STORAGE).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            // Video picker limited to one file, with camera capture enabled. Its
                            // result returns under request code 512 in the ResultPickVideo extra.
                            Intent intent2 = new Intent(AddRepairActivity.this, VideoPickActivity.class);
                            intent2.putExtra("IsNeedCamera", true);
                            intent2.putExtra("MaxNumber", 1);
                            intent2.putExtra("isNeedFolderList", false);
                            startActivityForResult(intent2, 512);
                        } else {
                            ToastUtils.showToast("请在设置中授权读写储存卡权限");
                        }
                    }
                });

            }
        });
        llAddVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions requester = new RxPermissions(AddRepairActivity.this);
                final String[] VOICE_STORAGE = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                };
                requester.request(VOICE_STORAGE).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            RecordVoiceDialog dialog = new RecordVoiceDialog(AddRepairActivity.this);
                            dialog.setListener(new RecordVoiceDialog.RecordVoiceListener() {
                                @Override
                                public void onRecorded(File recordVoice) {
                                    // Keeps the File for playback and deletion, and its path as
                                    // the single entry uploaded on commit. Clearing the list first
                                    // makes a new recording replace any earlier one.
                                    selectedVoiceFile = recordVoice;
                                    ivVoice.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice_content));
                                    // The shown name is the last path segment; for example,
                                    // /a/b/rec.amr is shown as rec.amr.
                                    String[] names = recordVoice.getAbsolutePath().split("/");
                                    tvVoice.setText(names[names.length - 1]);
                                    llVoice.setVisibility(View.VISIBLE);
                                    selectedVoiceFilePath.clear();
                                    selectedVoiceFilePath.add(recordVoice.getAbsolutePath());
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtils.showToast("您未打开SD卡权限");
                        }
                    }
                });


            }
        });
        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays whatever recording selectedVoiceFile currently points to, through the
                // shared player.
                playVoice(selectedVoiceFile);
            }
        });
        ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the video clears only the display and the upload list;
                // selectedVideoFile keeps its last value.
                llVideo.setVisibility(View.GONE);
                ivVideo.setImageBitmap(null);
                tvVideo.setText("");
                tvVideoType.setText("");
                selectedVideoFilePath.clear();
            }
        });
        ivDeleteVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the voice reset in initRepaircateType: the row is hidden, the path is
                // dropped from upload, playback stops and the recorded file is deleted.
                llVoice.setVisibility(View.GONE);
                ivVoice.setImageBitmap(null);
                tvVoice.setText("");
                selectedVoiceFilePath.clear();
                if (mp != null) {
                    mp.reset();
                }
                if (selectedVoiceFile.exists()) {
                    selectedVoiceFile.delete();
                }
            }
        });
        llAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions requester = new RxPermissions(AddRepairActivity.this);
                final String[] FILE_STORAGE = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                };
                requester.request(FILE_STORAGE).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            // Picks at most one file with one of the listed suffixes.
                            // onActivityResult reads the picked file under request code 1024 from
                            // the ResultPickFILE extra.
                            FilePicker.from(AddRepairActivity.this)
                                    .selectFiles()//选择文件
                                    .setMaxCount(1)//最多多选几个
                                    .filterSuffixes("docx", "pptx", "xlsx", "txt", "pdf")
                                    .setMaxSize(1024)
                                    .start();//开启activity
                        } else {
                            ToastUtils.showToast("请在设置中授权读写储存卡权限");
                        }
                    }
                });


            }
        });
        ivDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing selectedNormalFilePath is what removes the document from the next
                // upload.
                llFile.setVisibility(View.GONE);
                ivFile.setImageBitmap(null);
                tvFile.setText("");
                tvFileType.setText("");
                selectedNormalFilePath.clear();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so cancelled pickers change nothing. Request codes
        // are 1 for the camera, 99 for the photo picker, 512 for the video picker, 1024 for the
        // document picker and GETMANUALPHONE for the staff chooser.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // galleryAddPic is called before the path is read. The hashCode of the photo's
                    // path serves as the Photo id.
                    captureManager.galleryAddPic();
                    String imagePath = captureManager.getCurrentPhotoPath();
                    Photo photo1 = new Photo(imagePath.hashCode(), imagePath);
                    // Both lists are checked so the parallel pair stays in step. A photo beyond
                    // the cap is dropped, while the list is still refreshed and shown.
                    if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                        oldPicList.add(photo1);
                        oldPicPathList.add(imagePath);
                    }
                    agentRepairsAdapter.setDataList(oldPicList);
                    agentRepairsAdapter.notifyDataSetChanged();
                    rvXinzengImage.setVisibility(View.VISIBLE);
                    break;
                case 99:
                    if (data == null) {
                        break;
                    }
                    // The photo picker returns its selection under the SELECTED_PHOTO extra.
                    ArrayList<Photo> photos = (ArrayList<Photo>) data.getExtras().get("SELECTED_PHOTO");
                    if (photos != null && !photos.isEmpty()) {
                        // The size test looks at the lists before the batch is added, and the
                        // picker was asked only for the free slots. Paths are appended in the same
                        // order as the photos, so indices stay aligned.
                        if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                            oldPicList.addAll(photos);
                            for (int i = 0; i < photos.size(); i++) {
                                oldPicPathList.add(photos.get(i).getPath());
                            }
                        }
                        agentRepairsAdapter.setDataList(oldPicList);
                        agentRepairsAdapter.notifyDataSetChanged();
                        rvXinzengImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case 512:
                    if (data == null) {
                        break;
                    }
                    llVideo.setVisibility(View.VISIBLE);
                    selectedVideoFile = null;
                    selectedVideoFilePath.clear();
                    ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                    StringBuilder sb = new StringBuilder();
                    for (VideoFile videoFile : list) {
                        sb.append(videoFile.getPath() + "\n");
                    }
                    // Only the first returned video is kept as the selection.
                    selectedVideoFile = list.get(0);
                    ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_content));
                    // The extension includes the dot. For the path /x/clip.mp4, lastIndexOf finds
                    // the '.', so type is ".mp4" and videoTitle is the file name plus ".mp4".
                    int lastIndexVideo = selectedVideoFile.getPath().lastIndexOf(".");
                    String videoName = selectedVideoFile.getName();
                    String type = selectedVideoFile.getPath().substring(lastIndexVideo, selectedVideoFile.getPath().length());
                    final String videoTitle = videoName + type;
                    tvVideo.setText(selectedVideoFile.getName());
                    tvVideoType.setText(selectedVideoFile.getPath().substring(lastIndexVideo, selectedVideoFile.getPath().length()));
                    selectedVideoFilePath.add(selectedVideoFile.getPath());
                    llVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String videoUrl = selectedVideoFile.getPath();
                            if (!selectedVideoFile.getPath().startsWith("http")) {
                                videoUrl = "file://" + selectedVideoFile.getPath();
                            }
                            com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(AddRepairActivity.this, llVideo, videoUrl, videoTitle);
                        }
                    });
                    break;
                case 1024:
                    if (data == null) {
                        break;
                    }
                    ArrayList<EssFile> files = data.getParcelableArrayListExtra("ResultPickFILE");
                    if (files == null) {
                        break;
                    }
                    // Replaces any earlier document, keeping a single path for upload.
                    llFile.setVisibility(View.VISIBLE);
                    selectedNormalFile = null;
                    selectedNormalFilePath.clear();
                    selectedNormalFile = files.get(0);
                    selectedNormalFilePath.add(selectedNormalFile.getAbsolutePath());
                    int lastIndexFile = selectedNormalFile.getAbsolutePath().lastIndexOf(".");
                    final String fileName = selectedNormalFile.getName();
                    // fileType is the extension including the dot, taken from the absolute path;
                    // for example, /d/plan.pdf gives ".pdf".
                    final String fileType = selectedNormalFile.getAbsolutePath().substring(lastIndexFile, selectedNormalFile.getAbsolutePath().length());
                    final String fileTitle = fileName + fileType;
                    // Icon checks run on the lowercased title in this order. The shorter suffix
                    // test already matches the longer one (".pptx" contains ".ppt"), so for
                    // example Report.XLSX becomes report.xlsx and gets the excel icon.
                    if (fileTitle.toLowerCase().contains(".pdf")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
                    } else if (fileTitle.toLowerCase().contains(".ppt") || fileTitle.toLowerCase().contains(".pptx")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
                    } else if (fileTitle.toLowerCase().contains(".xls") || fileTitle.toLowerCase().contains(".xlsx")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
                    } else if (fileTitle.toLowerCase().contains(".doc") || fileTitle.toLowerCase().contains(".docx")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
                    } else if (fileTitle.toLowerCase().contains(".txt")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
                    } else {
                        ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
                    }
                    tvFile.setText(selectedNormalFile.getName());
                    tvFileType.setText(fileType);
                    Logger.e(selectedNormalFile.getAbsolutePath());
                    // Tapping the document row opens it through openFile, using the path and title
                    // captured for this pick.
                    llFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openFile(selectedNormalFile.getAbsolutePath(), fileTitle);
                        }
                    });
                    break;
                case GETMANUALPHONE:
                    // Manual assignment: the staff chooser returns the chosen staff phone, and
                    // only at this point does submission start.
                    commitNewWork(data.getStringExtra("staffPhone"));
                    break;
            }
        }
    }


    /**
     * 点击图片查看大图
     */
    public void lookBigPic(ArrayList<String> picture, int position) {
        // Passes the whole path list along with the tapped index, so the viewer opens on that
        // picture.
        Intent intent1 = new Intent(AddRepairActivity.this, FraBigPicActivity.class);
        intent1.putExtra("position", position);
        intent1.putExtra("list", picture);
        startActivity(intent1);

    }


    public void openFile(String path, String name) {
        // Opens the document viewer only when both storage permissions are already held. Otherwise
        // it asks for them through EasyPermissions with request code 10086 and returns without
        // opening.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (!EasyPermissions.hasPermissions(AddRepairActivity.this, perms)) {
            EasyPermissions.requestPermissions(AddRepairActivity.this, "需要访问手机存储权限！", 10086, perms);
        } else {
            FileDisplayActivity.show(AddRepairActivity.this, path, name);
        }
    }

    public void playVoice(File recordVoice) {
        // Plays the given recording on the shared player: reset to idle, set the source from an
        // open file descriptor, prepare synchronously, and call start from the prepared listener.
        // The completion listener resets the player again. Errors are printed and swallowed, and
        // nothing happens when the file no longer exists.
        if (recordVoice.exists()) {
            ToastUtils.showToast("开始播放录音");
            try {
                mp.reset();
                mFIS = new FileInputStream(recordVoice);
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
                        mp.reset();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream can be closed here because MediaPlayer holds its own reference to the
                // descriptor once setDataSource(FileDescriptor) returns.
                try {
                    if (mFIS != null) {
                        mFIS.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops voice playback, and unregistering pairs with the registration
        // in onResume.
        if (mp != null) {
            mp.reset();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        if (mp != null) {
            // The player is released once and nulled, so the null checks in the reset calls skip
            // it afterwards.
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Receives selections from the type and position dialogs as an Intent inside the event.
        // The ctrl value picks the branch, and any other ctrl is ignored.
        Intent intent = (Intent) event.getMessage();
        if ("ChooseRepaireType".equals(event.ctrl)) {
            tvFixType.setText(intent.getStringExtra("choosetypename"));
            // The tag holds the type id that is sent on commit and to the staff chooser, while the
            // text is what the commit check tests.
            tvFixType.setTag(intent.getStringExtra("choosetypeId"));

        } else if ("ChooseRepairePosition".equals(event.ctrl)) {
            tvPosition.setText(intent.getStringExtra("choosePositionName"));
            // All four ids are sent with the work order; only the project id is checked, and only
            // for manual assignment.
            choose_position_ProjectId = intent.getStringExtra("chooseProjectId");
            choose_position_BuildingId = intent.getStringExtra("chooseBuildingId");
            choose_position_UnitId = intent.getStringExtra("chooseUnitId");
            choose_position_RoomId = intent.getStringExtra("chooseRoomId");

        }
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden before the activity is left.
        hideKeyboard();
        super.onBackPressed();
    }

    /**
     * Receives the result of saveWorkorderRepair and always closes the wait dialog that
     * commitNewWork opened.
     */
    public class CommitResultListener implements ResultCallback<ResponseBean> {

        @Override
        public void onSuccess(ResponseBean responseBean) {
            handleCommitSuccess(responseBean);
        }

        public void handleCommitSuccess(ResponseBean responseBean) {
            dismissCommenWaitDialog();
            // Opens the result screen and finishes this one, so Back does not return to the
            // submitted form.
            startActivity(new Intent(AddRepairActivity.this, AddRepairResultActivity.class));
            finish();
        }

        @Override
        public void onError(String msg) {
            // On failure the form stays filled in, so the user can commit again; commitNewWork
            // resets the path buffers first.
            dismissCommenWaitDialog();
            ToastUtils.showToast(msg);
        }
    }
}
