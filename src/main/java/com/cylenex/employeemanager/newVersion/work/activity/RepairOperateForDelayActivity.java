/*
 * Collects a delay-handling report for one work order and submits it with its attachments. The
 * form holds the delay days, the reason for running past 72 hours, a list of dated treatment
 * steps, a finish date, the final target and the acceptance standard. The attachments are pictures
 * plus at most one video, one voice recording and one document. Attachments are picked through
 * permission requests and startActivityForResult, and the results land in onActivityResult under
 * request codes 1, 99, 512 and 1024. On commit, the form is validated and attachments are uploaded
 * through QiniuUploader in a fixed chain: pictures, then video, voice and document. The returned
 * keys are joined with semicolons and sent through RepairModel.repairOperateForDelay. The path
 * lists filled by the pickers are the shared state that the commit step reads, and one MediaPlayer
 * is reused for voice playback.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvirio.model.EssFile;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.cylenex.employeemanager.Jchat.pickerimage.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.employeemanager.module.work.adapter.NewAgentRepairsAdapter;
import com.cylenex.employeemanager.newVersion.Utils.QiniuUploader;
import com.cylenex.employeemanager.newVersion.dialog.RecordVoiceDialog;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.work.adapter.RepairOperateForDelayStepAdapter;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;
import com.cylenex.yasinframe.view.FraToolBar;
import com.cylenex.yasinframe.widget.pickerview.TimePickerView;
import com.cylenex.yasinframe.widget.pickerview.pickerview.OptionPicker;

import rx.functions.Action1;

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

/**
 * initData calls ButterKnife.bind before anything else, so every listener installed afterwards can
 * rely on the bound view fields being set.
 */
public class RepairOperateForDelayActivity extends BaseActivity {

    private String intentOperateId;//操作类型，14为延期
    /**
     * Read from the "intentWorkorderCode" extra in initData and passed unchanged to
     * repairOperateForDelay; it is null when the activity is started without that extra.
     */
    private String intentWorkorderCode;

    /**
     * The extra keys written here must match the ones read in initData. Note that workorderCode
     * comes first in the parameters, while the operate id arrives last.
     */
    public static void startIntent(Activity mActivity, String workorderCode, String id) {
        Intent intent = new Intent(mActivity, RepairOperateForDelayActivity.class);
        intent.putExtra("intentOperateId", id);
        intent.putExtra("intentWorkorderCode", workorderCode);
        mActivity.startActivity(intent);
    }

    /**
     * These fields are filled only by ButterKnife.bind in initData; touching them before that call
     * gives null.
     */
    @BindView(R.id.toolbar)
    FraToolBar toolBar;
    @BindView(R.id.tvDelayTime)
    TextView tvDelayTime;
    @BindView(R.id.etChao72xiaoshiyuanyin)
    EditText etChao72xiaoshiyuanyin;
    @BindView(R.id.btnAddYanqichulifangan)
    Button btnAddYanqichulifangan;
    @BindView(R.id.rvYanqichulifangan)
    RecyclerView rvYanqichulifangan;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.etZuizhongjieguo)
    EditText etZuizhongjieguo;
    @BindView(R.id.etYanshoubiaozhun)
    EditText etYanshoubiaozhun;
    @BindView(R.id.llAddPic)
    LinearLayout llAddPic;
    @BindView(R.id.rvXinzengImage)
    RecyclerView rvXinzengImage;
    @BindView(R.id.tvAddPic)
    TextView tvAddPic;
    @BindView(R.id.llAddVideo)
    LinearLayout llAddVideo;
    @BindView(R.id.tvAddVideo)
    TextView tvAddVideo;
    @BindView(R.id.vAddVideo)
    View vAddVideo;
    @BindView(R.id.llAddVoice)
    LinearLayout llAddVoice;
    @BindView(R.id.tvAddVoice)
    TextView tvAddVoice;
    @BindView(R.id.vAddVoice)
    View vAddVoice;
    @BindView(R.id.llAddFile)
    LinearLayout llAddFile;
    @BindView(R.id.tvAddFile)
    TextView tvAddFile;
    @BindView(R.id.vAddFile)
    View vAddFile;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.tvVideoType)
    TextView tvVideoType;
    @BindView(R.id.llVideo)
    LinearLayout llVideo;
    @BindView(R.id.ivDeleteVideo)
    ImageView ivDeleteVideo;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvVoice)
    TextView tvVoice;
    @BindView(R.id.tvFileVoice)
    TextView tvFileVoice;
    @BindView(R.id.llVoice)
    LinearLayout llVoice;
    @BindView(R.id.ivDeleteVoice)
    ImageView ivDeleteVoice;
    @BindView(R.id.tvFile)
    TextView tvFile;
    @BindView(R.id.ivFile)
    ImageView ivFile;
    @BindView(R.id.tvFileType)
    TextView tvFileType;
    @BindView(R.id.llFile)
    LinearLayout llFile;
    @BindView(R.id.ivDeleteFile)
    ImageView ivDeleteFile;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.tvChao72xiaoshiyuanyinCount)
    TextView tvChao72xiaoshiyuanyinCount;
    @BindView(R.id.tvYanshoubiaozhunCount)
    TextView tvYanshoubiaozhunCount;
    @BindView(R.id.tvZuizhongjieguoCount)
    TextView tvZuizhongjieguoCount;
    @BindView(R.id.llChao72xiaoshiyuanyin)
    LinearLayout llChao72xiaoshiyuanyin;
    @BindView(R.id.llYanshoubiaozhun)
    LinearLayout llYanshoubiaozhun;
    @BindView(R.id.llZuizhongjieguo)
    LinearLayout llZuizhongjieguo;

    /**
     * Created near the end of initData, after the commit listener is installed. The listener only
     * dereferences it inside a click, by which time it is set.
     */
    private QiniuUploader uploadQiNiuUtils;//七牛上传工具类

    @Override
    public int getLayoutId() {
        return R.layout.activity_24_repair_operation_for_delay;
    }

    /**
     * Shows oldPicList as horizontal thumbnails; it is refreshed with setDataList plus
     * notifyDataSetChanged after every add or delete.
     */
    private NewAgentRepairsAdapter agentRepairsAdapter;
    /**
     * Created lazily on the first camera request. The same instance must still exist when request
     * code 1 returns, because onActivityResult asks it for the path of the photo it just
     * dispatched.
     */
    private ImageCaptureManager captureManager;//拍照管理类
    private VideoFile selectedVideoFile = null;//选中的视频文件
    private File selectedVoiceFile = null;//选中的语音文件
    private EssFile selectedNormalFile = null;//选中的普通文件

    private RepairOperateForDelayStepAdapter repairOperateForDelayStepAdapter;

    /**
     * Each of these lists holds at most one path, because every add is preceded by a clear.
     * Submission reads these lists, not the selected* objects above, so clearing a list is what
     * drops that attachment from the upload.
     */
    private List<String> selectedVideoFilePath = new ArrayList<>();//选中的视频文件路径
    private List<String> selectedVoiceFilePath = new ArrayList<>();//选中的语音文件路径
    private List<String> selectedNormalFilePath = new ArrayList<>();//选中的普通文件路径

    /**
     * Kept parallel, so the same index refers to the same picture in both. Adds and deletes touch
     * both lists, and lookBigPic relies on an adapter position being valid in oldPicPathList.
     */
    private ArrayList<Photo> oldPicList = new ArrayList<>();//选中图片集合
    private ArrayList<String> oldPicPathList = new ArrayList<>();//选中图片的路径集合

    /**
     * Each buffer collects upload keys, each followed by ";". All four are cut to length 0 at the
     * start of every submission, so a retry after a failed upload does not carry keys from the
     * earlier attempt.
     */
    private StringBuffer VideoPath_QiNiu = new StringBuffer();//视频附件七牛上传后path
    private StringBuffer VoicePath_QiNiu = new StringBuffer();//语音附件七牛上传后path
    private StringBuffer PicPath_QiNiu = new StringBuffer();//图片附件七牛上传后path
    private StringBuffer FilePath_QiNiu = new StringBuffer();//普通文件附件七牛上传后path

    /**
     * Upper bound for pictures. The camera and album paths both check it, and the album picker is
     * asked for only the remaining room.
     */
    private int limitCount = 8;//限制可选的最多数量

    /**
     * One player is reused for every playback. It is reset between uses and released in onDestroy.
     */
    private MediaPlayer mp = new MediaPlayer();
    /**
     * A new stream is opened for each playback in playVoice and closed in its finally block once
     * the player has taken the descriptor.
     */
    private FileDescriptor mFD;//声音文件描述符
    private FileInputStream mFIS;//声音文件输入流

    /**
     * Performs the final network request. Its result or error comes back through the
     * ResultCallback given in the commit listener.
     */
    private RepairModel repairModel;

    /**
     * The order matters: views are bound first, then the intent extras are read, then adapters and
     * listeners are installed on the bound views.
     */
    @Override
    protected void initData() {
        ButterKnife.bind(this);
        repairModel = new RepairModel();

        intentOperateId = getIntent().getStringExtra("intentOperateId");
        intentWorkorderCode = getIntent().getStringExtra("intentWorkorderCode");

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initAddMediaListener();

        // The step list starts with one blank step, so the plan is never empty on entry. Commit
        // validation then requires content and a date for it like any other step.
        ArrayList<RepairModel.TreatmentPlan> initStepList = new ArrayList<>();
        initStepList.add(new RepairModel.TreatmentPlan());//手动添加一个步骤

        repairOperateForDelayStepAdapter = new RepairOperateForDelayStepAdapter(RepairOperateForDelayActivity.this, initStepList);
        rvYanqichulifangan.setLayoutManager(new LinearLayoutManager(this));
        rvYanqichulifangan.setAdapter(repairOperateForDelayStepAdapter);
        //添加步骤
        btnAddYanqichulifangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserting at getItemCount() appends the new blank step after the last one.
                repairOperateForDelayStepAdapter.add(repairOperateForDelayStepAdapter.getItemCount(), new RepairModel.TreatmentPlan());
                rvYanqichulifangan.scrollToPosition(repairOperateForDelayStepAdapter.getItemCount());
                // Caps the plan at six steps through the UI: with five steps, one more click makes
                // six and hides the add button.
                if (repairOperateForDelayStepAdapter.getmData().size() == 6) {
                    btnAddYanqichulifangan.setVisibility(View.GONE);
                } else {
                    btnAddYanqichulifangan.setVisibility(View.VISIBLE);
                }
            }
        });
        //选择日期，删除步骤
        repairOperateForDelayStepAdapter.setOnClickListener(new RepairOperateForDelayStepAdapter.StepClickListener() {
            // The date picker writes the chosen date straight into the clicked step object.
            // notifyItemChanged then redraws only that row, so the step list itself is the store
            // the commit step reads.
            @Override
            public void onStepClick(final RepairModel.TreatmentPlan treatmentPlan, final int position) {
                hideKeyboard();

                OptionPicker.showDatePicker(RepairOperateForDelayActivity.this, TimePickerView.TimeType.YEAR_MONTH_DAY, "yyyy-MM-dd", new OptionPicker.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        treatmentPlan.setSjjd(date);
                        repairOperateForDelayStepAdapter.notifyItemChanged(position);
                    }
                });
            }

            // Applies the same six-step rule as the add button, so the button reappears whenever
            // the adapter's count is anything other than six.
            @Override
            public void onStepDelete(RepairModel.TreatmentPlan treatmentPlan, int position) {
                if (repairOperateForDelayStepAdapter.getmData().size() == 6) {
                    btnAddYanqichulifangan.setVisibility(View.GONE);
                } else {
                    btnAddYanqichulifangan.setVisibility(View.VISIBLE);
                }
            }
        });

        // The finish date lives only in tvFinishTime's text, in "yyyy-MM-dd" form, and the commit
        // step sends that text unchanged.
        tvFinishTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                OptionPicker.showDatePicker(RepairOperateForDelayActivity.this, TimePickerView.TimeType.YEAR_MONTH_DAY, "yyyy-MM-dd", new OptionPicker.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        tvFinishTime.setText(date);
                    }
                });
            }
        });

        // The adapter's maxSize of 8 matches limitCount, so the thumbnail strip and the pickers
        // agree on the cap.
        rvXinzengImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvXinzengImage.setItemAnimator(new DefaultItemAnimator());
        agentRepairsAdapter = new NewAgentRepairsAdapter(this, oldPicList);
        agentRepairsAdapter.setMaxSize(8);
        rvXinzengImage.setAdapter(agentRepairsAdapter);

        agentRepairsAdapter.setmOnPicClickListener(new NewAgentRepairsAdapter.OnPicClickListener() {

            @Override
            public void onClickPic(String path, int position) {
                lookBigPic(oldPicPathList, position);
            }

            // The same position is removed from both lists to keep them aligned. The strip is
            // hidden once no picture is left; it is shown again by the next camera or album
            // result.
            @Override
            public void onDelete(int position) {
                oldPicList.remove(position);

                oldPicPathList.remove(position);
                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();
                if (oldPicList == null || oldPicList.size() == 0 || oldPicPathList == null || oldPicPathList.size() == 0) {
                    rvXinzengImage.setVisibility(View.GONE);
                }
            }
        });

        // Builds the labels "1天" through "30天", 30 options in all since i runs from 1 to 30. The
        // chosen label is stored only in tvDelayTime.
        tvDelayTime.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                hideKeyboard();

                // The list is rebuilt on every click. The picker callback reads the same local
                // list, so position 0 maps to "1天".
                ArrayList<String> dayList = new ArrayList<>();
                for (int i = 1; i < 31; i++) {
                    dayList.add(i + "天");
                }

                OptionPicker.showOptionPicker(RepairOperateForDelayActivity.this, dayList, new OptionPicker.ItemSelectListener() {
                    @Override
                    public void onItemSelected(View v, int position) {
                        tvDelayTime.setText(dayList.get(position));
                    }
                });

            }
        });

        // Gives the add-step button a rounded background in the primary color with 5dp corners.
        GradientDrawable btnAddBackground = new GradientDrawable();
        btnAddBackground.setColor(getResources().getColor(R.color.colorPrimary));
        btnAddBackground.setCornerRadius(DensityUtil.dpToPx(5));
        btnAddYanqichulifangan.setBackground(btnAddBackground);

        // Checks run top to bottom and stop at the first failure with a toast. Delay days are
        // required only when the operate id is "14"; every other field is required for any operate
        // id.
        btnCommit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                if ("14".equals(intentOperateId) && TextUtils.isEmpty(tvDelayTime.getText().toString())) {
                    ToastUtils.showToast("请选择延期处理时间");
                    return;
                }

                if (TextUtils.isEmpty(etChao72xiaoshiyuanyin.getText().toString())) {
                    ToastUtils.showToast("请输入超72小时未完成原因");
                    return;
                }

                if (repairOperateForDelayStepAdapter == null) {
                    ToastUtils.showToast("请添加延期处理方案");
                    return;
                }

                // Stops at the first step missing either content (fams) or a date (sjjd). Content
                // is checked before the date, so a step missing both reports the content message,
                // with the step number taken from getStepnum.
                if (repairOperateForDelayStepAdapter != null && repairOperateForDelayStepAdapter.getmData().size() > 0) {
                    boolean flag = false;
                    for (RepairModel.TreatmentPlan treatmentPlan : repairOperateForDelayStepAdapter.getmData()) {
                        if (TextUtils.isEmpty(treatmentPlan.getFams())) {
                            flag = true;
                            ToastUtils.showToast("请输入步骤" + treatmentPlan.getStepnum() + "的内容");
                            break;
                        }
                        if (TextUtils.isEmpty(treatmentPlan.getSjjd())) {
                            flag = true;
                            ToastUtils.showToast("请输入步骤" + treatmentPlan.getStepnum() + "的时间");
                            break;
                        }
                    }

                    if (flag) {
                        return;
                    }
                }

                if (TextUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.showToast("请选择完成时间");
                    return;
                }

                if (TextUtils.isEmpty(etZuizhongjieguo.getText().toString())) {
                    ToastUtils.showToast("请输入最终达成的目标");
                    return;
                }

                if (TextUtils.isEmpty(etYanshoubiaozhun.getText().toString())) {
                    ToastUtils.showToast("请输入验收标准");
                    return;
                }
                // Passes if any one of the four lists is non-empty; for example a single voice
                // recording with no pictures is enough.
                boolean noSelectedFile =
                        oldPicPathList.isEmpty() &&
                                selectedVideoFilePath.isEmpty() &&
                                selectedVoiceFilePath.isEmpty() &&
                                selectedNormalFilePath.isEmpty();

                if (noSelectedFile) {
                    ToastUtils.showToast("请上传一种工作痕迹");
                    return;
                } else {
                    // The wait dialog opened here is dismissed on every error branch of the upload
                    // chain and in both outcomes of the final request.
                    showCommenWaitDialog();
                    // Clears keys left from an earlier failed attempt before new ones are
                    // appended.
                    VideoPath_QiNiu.setLength(0);
                    VoicePath_QiNiu.setLength(0);
                    PicPath_QiNiu.setLength(0);

                    FilePath_QiNiu.setLength(0);
                    // Each stage starts only in the previous stage's onComplete, so keys arrive in
                    // the order pictures, video, voice, document. A failure at any stage shows the
                    // message and stops all later stages and the final request.
                    uploadQiNiuUtils.uploadFiles(oldPicPathList, new QiniuUploader.UploadCallback() {
                        @Override
                        public void onComplete(List<String> keyList) {//图片上传七牛成功，接着依次上传视频、语音、文件

                            // Each key gets a trailing separator; keys k1 and k2 give "k1;k2;",
                            // which is trimmed further down.
                            for (String key : keyList) {
                                PicPath_QiNiu.append(key + ";");
                            }

                            uploadQiNiuUtils.uploadAll(selectedVideoFilePath, new QiniuUploader.UploadCallback() {
                                @Override
                                public void onComplete(List<String> keyList) {
                                    for (String key : keyList) {
                                        VideoPath_QiNiu.append(key + ";");
                                    }
                                    uploadQiNiuUtils.uploadAll(selectedVoiceFilePath, new QiniuUploader.UploadCallback() {
                                        @Override
                                        public void onComplete(List<String> keyList) {
                                            for (String key : keyList) {
                                                VoicePath_QiNiu.append(key + ";");
                                            }
                                            uploadQiNiuUtils.uploadAll(selectedNormalFilePath, new QiniuUploader.UploadCallback() {
                                                @Override
                                                public void onComplete(List<String> keyList) {
                                                    for (String key : keyList) {
                                                        FilePath_QiNiu.append(key + ";");
                                                    }

                                                    // Drops the one trailing ";", so "k1;k2;" becomes
                                                    // "k1;k2", while an empty buffer stays "".
                                                    String PicPathStr = PicPath_QiNiu.toString();
                                                    String VideoPathStr = VideoPath_QiNiu.toString();
                                                    String VoicePathStr = VoicePath_QiNiu.toString();
                                                    String FilePathStr = FilePath_QiNiu.toString();


                                                    if (PicPathStr.length() > 0 && PicPathStr.endsWith(";"))
                                                        PicPathStr = PicPathStr.substring(0, PicPathStr.length() - 1);

                                                    if (VideoPathStr.length() > 0 && VideoPathStr.endsWith(";"))
                                                        VideoPathStr = VideoPathStr.substring(0, VideoPathStr.length() - 1);

                                                    if (VoicePathStr.length() > 0 && VoicePathStr.endsWith(";"))
                                                        VoicePathStr = VoicePathStr.substring(0, VoicePathStr.length() - 1);

                                                    if (FilePathStr.length() > 0 && FilePathStr.endsWith(";"))
                                                        FilePathStr = FilePathStr.substring(0, FilePathStr.length() - 1);

                                                    String operateId = intentOperateId;
                                                    // For operate id "14" the unit is stripped from the
                                                    // label, so "12天" is sent as "12"; for any other
                                                    // operate id an empty string is sent.
                                                    String yanqizhiliaoshijianq = ("14".equals(intentOperateId)) ? tvDelayTime.getText().toString().replace("天", "") : "";
                                                    // Argument order must follow repairOperateForDelay's
                                                    // parameters; video keys come before picture keys
                                                    // there. The step list passed is the adapter's own
                                                    // list, holding whatever the rows have written into
                                                    // it.
                                                    repairModel.repairOperateForDelay(RepairOperateForDelayActivity.this, intentWorkorderCode, operateId, yanqizhiliaoshijianq,
                                                            etChao72xiaoshiyuanyin.getText().toString(),
                                                            etZuizhongjieguo.getText().toString(),
                                                            tvFinishTime.getText().toString(),
                                                            repairOperateForDelayStepAdapter.getmData(),
                                                            etYanshoubiaozhun.getText().toString(),
                                                            VideoPathStr, PicPathStr, VoicePathStr, FilePathStr, new ResultCallback() {
                                                                @Override
                                                                public void onSuccess(Object result) {
                                                                    handleResponse((ResponseBean) result);
                                                                }

                                                                // Posts a "refreshActivity" MessageEvent aimed at
                                                                // "RepairOperateActivity" so that screen can reload,
                                                                // shows the server message and closes this form.
                                                                public void handleResponse(final ResponseBean result) {
                                                                    dismissCommenWaitDialog();
                                                                    EventBus.getDefault().post(new MessageEvent("refreshActivity", "RepairOperateActivity"));
                                                                    ToastUtils.showToast(result.getMsg());
                                                                    finish();
                                                                }

                                                                // The form is left filled in so the user can submit
                                                                // again; the key buffers are reset at the next
                                                                // attempt.
                                                                @Override
                                                                public void onError(String error) {
                                                                    dismissCommenWaitDialog();
                                                                    ToastUtils.showToast(error);
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onUploadError(int code, String msg) {
                                                    dismissCommenWaitDialog();
                                                    ToastUtils.showToast(msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onUploadError(int code, String msg) {
                                            ToastUtils.showToast(msg);
                                            dismissCommenWaitDialog();
                                        }
                                    });
                                }

                                @Override
                                public void onUploadError(int code, String msg) {
                                    ToastUtils.showToast(msg);
                                    dismissCommenWaitDialog();
                                }
                            });
                        }

                        @Override
                        public void onUploadError(int code, String msg) {
                            ToastUtils.showToast(msg);
                            dismissCommenWaitDialog();
                        }
                    });
                }
            }
        });

        // The uploader gets this activity; it must exist before the first commit click reaches
        // uploadFiles.
        uploadQiNiuUtils = new QiniuUploader(this);

        // One drawable is shared by the three text-area containers: a light fill, a 1dp grey
        // stroke and 5dp corners. Changing it changes all three.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#FAFAFA"));
        drawable.setCornerRadius(DensityUtil.dpToPx(5));
        drawable.setStroke(DensityUtil.dpToPx(1), Color.parseColor("#E6E6E6"));
        llChao72xiaoshiyuanyin.setBackground(drawable);
        llYanshoubiaozhun.setBackground(drawable);
        llZuizhongjieguo.setBackground(drawable);


        // Each of the three fields is limited to 500 characters, with the running count shown in
        // its matching count TextView.
        etChao72xiaoshiyuanyin.addTextChangedListener(new EditTextLimiter(etChao72xiaoshiyuanyin, tvChao72xiaoshiyuanyinCount, 500, this, EditTextLimiter.LimitType.TYPE_COUNT));
        etYanshoubiaozhun.addTextChangedListener(new EditTextLimiter(etYanshoubiaozhun, tvYanshoubiaozhunCount, 500, this, EditTextLimiter.LimitType.TYPE_COUNT));
        etZuizhongjieguo.addTextChangedListener(new EditTextLimiter(etZuizhongjieguo, tvZuizhongjieguoCount, 500, this, EditTextLimiter.LimitType.TYPE_COUNT));
    }

    /**
     * 设置图片选择，视频录制，语音录制，文件选择监听器
     */
    private void initAddMediaListener() {
        // Each add-button first requests its permissions and opens its picker only on a grant. The
        // request code each picker uses must match a branch in onActivityResult.
        llAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions permissionsRequester = new RxPermissions(RepairOperateForDelayActivity.this);
                permissionsRequester.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).subscribe(new Action1() {
                    // RxPermissions emits one Boolean for a multi-permission request, true only
                    // when all listed permissions are granted, hence the cast.
                    @Override
                    public void call(Object result) {
                        handlePermissionResult((Boolean) result);
                    }

                    public void handlePermissionResult(final Boolean result) {
                        if (result) {
                            // Checked before the camera/album dialog opens, so a full set of 8
                            // pictures stops the flow here with a toast.
                            if (oldPicList.size() >= limitCount) {
                                ToastUtils.showToast("您最多选择" + (limitCount) + "张图片，请删除后再试！");
                                return;
                            }
                            AppDialogs.showPicChooseDialog(RepairOperateForDelayActivity.this, new AppDialogs.PicChooseListener() {
                                @Override
                                public void onCameraClick() {
                                    //相机
                                    //跳转到拍照需要用到的 intent
                                    try {
                                        if (captureManager == null) {
                                            captureManager = new ImageCaptureManager(RepairOperateForDelayActivity.this);
                                        }
                                        // The IOException comes from preparing the capture; it is
                                        // caught and reported with a toast, so no activity is
                                        // started.
                                        Intent mIntent = captureManager.dispatchTakePictureIntent();
                                        RepairOperateForDelayActivity.this.startActivityForResult(mIntent, 1);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ToastUtils.showToast("无法打开相机");
                                    }
                                }

                                @Override
                                public void onPhotoClick() {
                                    //相册
                                    NewPhotoPickerIntent intent = new NewPhotoPickerIntent(RepairOperateForDelayActivity.this);
                                    // With 3 pictures already chosen the album allows 5 more,
                                    // matching limitCount of 8.
                                    intent.setPhotoCount(limitCount - oldPicList.size());    // 最多选择照片数量
                                    intent.setChosenPhotos(oldPicList);
                                    intent.setShowCamera(false);                        // 是否显示拍照
                                    RepairOperateForDelayActivity.this.startActivityForResult(intent, 99);
                                }
                            });
                        } else {
                            ToastUtils.showToast("请在设置中授权应用权限");
                        }
                    }
                });
            }
        });

        llAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions permissionsRequester = new RxPermissions(RepairOperateForDelayActivity.this);
                permissionsRequester.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)

                        .subscribe(new Action1() {
                            @Override
                            public void call(Object result) {
                                handlePermissionResult((Boolean) result);
                            }

                            public void handlePermissionResult(final Boolean result) {
                                if (result) {

                                    // Single-choice video picking: camera shown, folder list
                                    // hidden, and the result returned under request code 512.
                                    Intent intent2 = new Intent(RepairOperateForDelayActivity.this, VideoPickActivity.class);
                                    intent2.putExtra("IsNeedCamera", true);    // 是否显示拍照
                                    //单选模式设为1
                                    intent2.putExtra("MaxNumber", 1);
                                    intent2.putExtra("isNeedFolderList", false);

                                    RepairOperateForDelayActivity.this.startActivityForResult(intent2, 512);
                                } else {

                                    ToastUtils.showToast("请在设置中授权应用权限");
                                }
                            }
                        });
            }
        });

        llAddVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions permissionsRequester = new RxPermissions(RepairOperateForDelayActivity.this);
                permissionsRequester.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)

                        .subscribe(new Action1() {
                            @Override
                            public void call(Object result) {
                                handlePermissionResult((Boolean) result);
                            }

                            public void handlePermissionResult(final Boolean result) {
                                if (result) {

                                    RecordVoiceDialog recordVoiceDialog = new RecordVoiceDialog(RepairOperateForDelayActivity.this);
                                    recordVoiceDialog.setListener(new RecordVoiceDialog.RecordVoiceListener() {
                                        // A new recording replaces the previous one in both
                                        // selectedVoiceFile and the path list. The label is the
                                        // last path segment, so "/dir/rec1.amr" shows as
                                        // "rec1.amr".
                                        @Override
                                        public void onRecorded(File file) {
                                            selectedVoiceFile = file;
                                            ivVoice.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice_content));
                                            String[] split = file.getAbsolutePath().split("/");
                                            tvVoice.setText(split[split.length - 1]);
                                            llVoice.setVisibility(View.VISIBLE);
                                            selectedVoiceFilePath.clear();
                                            selectedVoiceFilePath.add(file.getAbsolutePath());
                                        }
                                    });
                                    recordVoiceDialog.show();


                                } else {

                                    ToastUtils.showToast("请在设置中授权应用权限");
                                }
                            }
                        });
            }
        });

        // Plays whatever recording is currently held in selectedVoiceFile.
        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(selectedVoiceFile);
            }
        });


        // Clears the path list and the row; selectedVideoFile stays set, but upload reads only the
        // list, so the video is no longer sent.
        ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llVideo.setVisibility(View.GONE);
                ivVideo.setImageBitmap(null);
                tvVideo.setText("");
                tvVideoType.setText("");
                selectedVideoFilePath.clear();

            }
        });

        // Resets the player to stop any playback, then deletes the recorded file from storage, so
        // the recording cannot be replayed afterwards.
        ivDeleteVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                RxPermissions permissionsRequester = new RxPermissions(RepairOperateForDelayActivity.this);
                permissionsRequester.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)

                        .subscribe(new Action1() {
                            @Override
                            public void call(Object result) {
                                handlePermissionResult((Boolean) result);
                            }

                            public void handlePermissionResult(final Boolean result) {
                                if (result) {
                                    // Single-file document picking limited to docx, pptx, xlsx,
                                    // txt and pdf, with the result returned under request code
                                    // 1024.
                                    com.dorvirio.FilePicker.from(RepairOperateForDelayActivity.this)
                                            .chooseFiles()
                                            .setMaxCount(1)
                                            .setFileTypes("docx", "pptx", "xlsx", "txt", "pdf")
                                            .requestCode(1024)
                                            .start();

                                } else {

                                    ToastUtils.showToast("请在设置中授权应用权限");
                                }
                            }
                        });

            }
        });

        // Clears the path list and the row; selectedNormalFile stays set, but it is not read by
        // the upload.
        ivDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFile.setVisibility(View.GONE);
                ivFile.setImageBitmap(null);
                tvFile.setText("");
                tvFileType.setText("");
                selectedNormalFilePath.clear();
            }
        });
    }

    /**
     * A resultCode other than -1 (Activity.RESULT_OK) means the user backed out, so every branch
     * is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != -1) {
            return;
        }

        // The camera branch asks the same captureManager for the photo path and builds a Photo
        // whose id is the path's hashCode.
        if (requestCode == 1) {
            //拍照
            captureManager.galleryAddPic();
            String fromFile = captureManager.getCurrentPhotoPath();
            Photo photo = new Photo(fromFile.hashCode(), fromFile);

            // The photo is added only while both lists are below limitCount; the strip is
            // refreshed and shown either way.
            if (oldPicList.size() < limitCount) {
                if (oldPicPathList.size() < limitCount) {
                    oldPicList.add(photo);
                    oldPicPathList.add(fromFile);
                }
            }

            agentRepairsAdapter.setDataList(oldPicList);
            agentRepairsAdapter.notifyDataSetChanged();
            rvXinzengImage.setVisibility(View.VISIBLE);

        } else if (requestCode == 99) {
            //图片选择
            if (data == null) {
                return;
            }

            // Album results arrive under "SELECTED_PHOTO" and are appended to the existing
            // pictures, with their paths added in the same order to keep both lists aligned.
            ArrayList<Photo> photos = (ArrayList<Photo>) data.getExtras().get("SELECTED_PHOTO");
            if (photos != null && !photos.isEmpty()) {
                if (oldPicList.size() < limitCount) {
                    if (oldPicPathList.size() < limitCount) {
                        oldPicList.addAll(photos);

                        for (int i = 0; i < photos.size(); i++) {
                            oldPicPathList.add(photos.get(i).getPath());
                        }
                    }
                }

                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();
                rvXinzengImage.setVisibility(View.VISIBLE);
            }

        } else if (requestCode == 512) {
            //视频选择
            if (data == null) {
                return;
            }

            llVideo.setVisibility(View.VISIBLE);

            // Drops the earlier selection first, then takes the first returned video as the single
            // selection.
            selectedVideoFile = null;
            selectedVideoFilePath.clear();
            ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
            StringBuilder sb = new StringBuilder();
            for (VideoFile file : list) {
                sb.append(file.getPath() + "\n");
            }
            selectedVideoFile = list.get(0);
            ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_content));
            // The extension runs from the last dot, so "/dir/clip.mp4" shows ".mp4" as the type,
            // and filename becomes the display name plus ".mp4" for the player title.
            int i = selectedVideoFile.getPath().lastIndexOf(".");
            String filename = selectedVideoFile.getName() + selectedVideoFile.getPath().substring(i, selectedVideoFile.getPath().length());
            tvVideo.setText(selectedVideoFile.getName());
            tvVideoType.setText(selectedVideoFile.getPath().substring(i, selectedVideoFile.getPath().length()));
            Logger.e(selectedVideoFile.getPath());
            selectedVideoFilePath.add(selectedVideoFile.getPath());

            // The click handler is replaced on every new pick, and it captures this pick's
            // filename.
            llVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = selectedVideoFile.getPath();
                    String url = selectedVideoFile.getPath().startsWith("http") ? path : "file://" + selectedVideoFile.getPath();
                    com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(RepairOperateForDelayActivity.this, llVideo, url, filename);
                }
            });

        } else if (requestCode == 1024) {
            //文件选择
            if (data == null) {
                return;
            }
            llFile.setVisibility(View.VISIBLE);

            // Drops the earlier document first, then keeps the first returned file as the single
            // selection.
            selectedNormalFile = null;
            selectedNormalFilePath.clear();
            List<EssFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            selectedNormalFile = list.get(0);
            // The extension is taken from the last dot of the absolute path, as in the video
            // branch, and appended to the name for the icon check and the viewer title.
            int i = selectedNormalFile.getAbsolutePath().lastIndexOf(".");
            String filename = selectedNormalFile.getName() + selectedNormalFile.getAbsolutePath().substring(i, selectedNormalFile.getAbsolutePath().length());
            // Matching uses contains on the lowercased name, and the first match wins: "plan.pptx"
            // hits the ".ppt" test and gets the PPT icon, while an unmatched extension gets the
            // generic file icon.
            if (filename.toLowerCase().contains(".pdf")) {
                ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
            } else if (filename.toLowerCase().contains(".ppt") || filename.toLowerCase().contains(".pptx")) {
                ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
            } else if (filename.toLowerCase().contains(".xls") || filename.toLowerCase().contains(".xlsx")) {
                ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
            } else if (filename.toLowerCase().contains(".doc") || filename.toLowerCase().contains(".docx")) {
                ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
            } else if (filename.toLowerCase().contains(".txt")) {
                ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
            } else {
                ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
            }
            tvFile.setText(selectedNormalFile.getName());
            tvFileType.setText(selectedNormalFile.getAbsolutePath().substring(i, selectedNormalFile.getAbsolutePath().length()));
            Logger.e(selectedNormalFile.getAbsolutePath());
            selectedNormalFilePath.add(selectedNormalFile.getAbsolutePath());

            // Tapping the row opens the file through openFile, with the name built above as its
            // title.
            llFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(selectedNormalFile.getAbsolutePath(), filename);
                }
            });

        }
    }

    /**
     * Passes the whole path list and the tapped index under the extras "list" and "position", so
     * the viewer opens on the tapped picture.
     */
    public void lookBigPic(ArrayList<String> list, int position) {
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", list);
        startActivity(intent);
    }

    /**
     * Storage permissions are requested on every open. Only a full grant reaches
     * FileDisplayActivity; otherwise a toast asks the user to enable storage access.
     */
    public void openFile(final String filePath, final String fileName) {
        RxPermissions permissionsRequester = new RxPermissions(this);
        permissionsRequester.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        handlePermissionResult((Boolean) result);
                    }

                    public void handlePermissionResult(final Boolean result) {
                        if (result) {
                            FileDisplayActivity.show(RepairOperateForDelayActivity.this, filePath, fileName);
                        } else {

                            ToastUtils.showToast("请在手机设置中打开手机存储权限");
                        }
                    }
                });
    }


    /**
     * Does nothing when the file no longer exists, for example after the delete button removed it.
     * Any failure while setting up playback is only printed, with no toast.
     */
    public void playVoice(File file) {
        if (file.exists()) {
            ToastUtils.showToast("开始播放录音");

            try {
                // setDataSource is valid only in the MediaPlayer's idle state, so reset must come
                // first on every call; the completion listener below also resets the player for
                // the next tap.
                mp.reset();
                mFIS = new FileInputStream(file);
                mFD = mFIS.getFD();
                mp.setDataSource(mFD);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare(); // 进行缓冲
                //监听缓冲完毕事件
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });


                // Resetting on completion returns the player to idle, so the next playVoice call
                // can set a new source.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.reset();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed once the player has its descriptor; MediaPlayer allows the
                // descriptor to be closed as soon as setDataSource returns.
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


    /**
     * Resets the player so playback stops when the screen leaves the foreground; the null check
     * covers a player already released in onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mp != null) {
            mp.reset();
        }
    }

    /**
     * After release the field is set to null, which is why onStop and the voice delete handler
     * check mp for null first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

}
