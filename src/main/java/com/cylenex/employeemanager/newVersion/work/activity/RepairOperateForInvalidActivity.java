/*
 * Drives a work-order screen where a worker records an "invalid repair" operation: two free-text
 * fields, three yes/no switches, an invalid-reason choice (required only when the operate id is
 * "8") and evidence attachments. The attachments are up to eight pictures, one video, one voice
 * recording and one document, each kept as local paths in per-kind lists. On commit the form is
 * validated. Then the four lists are uploaded one after another through QiniuUploader, each stage
 * starting in the previous stage's success callback. The returned remote paths are joined with ";"
 * and sent with the form through RepairModel. A successful submission posts a refresh event and
 * closes the screen.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvirio.FilePicker;
import com.dorvirio.model.EssFile;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.cylenex.employeemanager.Jchat.pickerimage.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.employeemanager.module.work.adapter.NewAgentRepairsAdapter;
import com.cylenex.employeemanager.newVersion.Utils.QiniuUploader;
import com.cylenex.employeemanager.newVersion.dialog.RecordVoiceDialog;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryInvalidBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;
import com.cylenex.yasinframe.view.FraToolBar;
import com.cylenex.yasinframe.widget.pickerview.pickerview.OptionPicker;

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

import rx.functions.Action1;

/**
 * Views are bound by ButterKnife from the layout given in getLayoutId. The media helpers and
 * picked-file state below are shared between the click listeners set up in initData and the
 * results handled in onActivityResult.
 */
public class RepairOperateForInvalidActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    FraToolBar toolBar;
    @BindView(R.id.etXiangxishuomign)
    ContainsEmojiEditText etXiangxishuomign;
    @BindView(R.id.etTongyishuoci)
    ContainsEmojiEditText etTongyishuoci;
    @BindView(R.id.rvXinzengImage)
    RecyclerView rvXinzengImage;
    @BindView(R.id.llAddPic)
    LinearLayout llAddPic;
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
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.llXiangxishuoming)
    LinearLayout llXiangxishuoming;
    @BindView(R.id.llTongyishuoci)
    LinearLayout llTongyishuoci;
    @BindView(R.id.tvXiangxishuomingCount)
    TextView tvXiangxishuomingCount;
    @BindView(R.id.tvTongyishuociCount)
    TextView tvTongyishuociCount;
    @BindView(R.id.tvMaxCount)
    TextView tvMaxCount;

    @BindView(R.id.llVideo)
    LinearLayout llVideo;
    @BindView(R.id.llVoice)
    LinearLayout llVoice;
    @BindView(R.id.llFile)
    LinearLayout llFile;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.tvVideoType)
    TextView tvVideoType;
    @BindView(R.id.ivDeleteVideo)
    ImageView ivDeleteVideo;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvVoice)
    TextView tvVoice;
    @BindView(R.id.tvFileVoice)
    TextView tvFileVoice;
    @BindView(R.id.ivDeleteVoice)
    ImageView ivDeleteVoice;
    @BindView(R.id.ivFile)
    ImageView ivFile;
    @BindView(R.id.tvFile)
    TextView tvFile;
    @BindView(R.id.tvFileType)
    TextView tvFileType;
    @BindView(R.id.ivDeleteFile)
    ImageView ivDeleteFile;

    @BindView(R.id.tvSwitchShifouxiangkehujieshi)
    TextView tvSwitchShifouxiangkehujieshi;
    @BindView(R.id.tvSwitchKehushifoulijie)
    TextView tvSwitchKehushifoulijie;
    @BindView(R.id.tvSwitchShifouyoupingzheng)
    TextView tvSwitchShifouyoupingzheng;
    @BindView(R.id.switchShifouxiangkehujieshi)
    Switch switchShifouxiangkehujieshi;
    @BindView(R.id.switchKehushifoulijie)
    Switch switchKehushifoulijie;
    @BindView(R.id.switchShifouyoupingzheng)
    Switch switchShifouyoupingzheng;
    @BindView(R.id.tvInvalidReason)
    TextView tvInvalidReason;

    private String intentOperateId;//操作Id
    private String intentWorkorderCode;//工单编号

    /**
     * Created lazily on the first camera tap. It is then reused in onActivityResult request code 1
     * to read back where the photo was written.
     */
    private ImageCaptureManager captureManager;

    /**
     * Only playVoice uses this and the stream below, to hand the recording to the MediaPlayer as a
     * file descriptor.
     */
    private FileDescriptor mFD;
    private FileInputStream mFIS;

    /**
     * Each of these holds the most recent pick of its kind. Playback, preview and deletion read
     * them later from click listeners.
     */
    private VideoFile selectedVideoFile = null;
    private File selectedVoiceFile = null;
    private EssFile selectedNormalFile = null;
    /**
     * Each list holds at most one local path, because every new pick or recording clears the list
     * first. At commit, an empty list means that kind is skipped, and all four lists being empty
     * together with no pictures blocks submission.
     */
    private List<String> selectedVideoFilePath = new ArrayList<>();
    private List<String> selectedVoiceFilePath = new ArrayList<>();
    private List<String> selectedNormalFilePath = new ArrayList<>();


    /**
     * Kept index-aligned with oldPicPathList: every add and remove touches both lists at the same
     * position. The adapter shows this list, while the big-picture viewer receives the path list.
     */
    private ArrayList<Photo> oldPicList = new ArrayList<>();//原始选择到的图
    private ArrayList<String> oldPicPathList = new ArrayList<>();//图片文件路径

    /**
     * These four buffers are cleared at the start of every commit and then filled by the upload
     * callbacks. This keeps a retried commit from carrying over paths from an earlier attempt.
     */
    private StringBuffer VideoPath_QiNiu = new StringBuffer();//保存所有的视频地址，七牛的地址
    private StringBuffer VoicePath_QiNiu = new StringBuffer();//保存所有的录音地址。七牛的地址
    private StringBuffer PicPath_QiNiu = new StringBuffer();//保存所有的图片地址，七牛的地址
    private StringBuffer FilePath_QiNiu = new StringBuffer();//保存所有的文件地址


    /**
     * Caps the picture count both in the picker request and in onActivityResult. The adapter is
     * separately given the literal 8.
     */
    private int limitCount = 8;//最大可选中张图片
    /**
     * Assigned near the end of initData. The commit listener only calls it on a click, which comes
     * after initData has returned.
     */
    private QiniuUploader uploadQiNiuUtils;

    private NewAgentRepairsAdapter agentRepairsAdapter;

    private RepairModel repairModel;
    /**
     * Set only when the user picks from the option list. The commit check and the submitted
     * invalid id both depend on it when the operate id is "8".
     */
    private QueryInvalidBean.ResultBean choose_QueryInvalidBean;

    /**
     * The extra keys here must match the ones read back in initData. Note that the work-order code
     * is the second argument and the operate id is the third.
     */
    public static void startIntent(Activity context,String intentWorkorderCode, String operateId) {
        context.startActivity(new Intent(context, RepairOperateForInvalidActivity.class).putExtra("intentOperateId",operateId).putExtra("intentWorkorderCode",intentWorkorderCode));
    }

    /**
     * Binds views, reads the two intent extras and wires every listener on the screen. The rest of
     * the class relies on those listeners for its flow.
     */
    @Override
    protected void initData() {
        ButterKnife.bind(this);
        repairModel = new RepairModel();
        // Both values may be null if the activity is started without startIntent. The "8"
        // comparisons use "8".equals, so a null operate id simply counts as not-8.
        intentOperateId = getIntent().getStringExtra("intentOperateId");
        intentWorkorderCode = getIntent().getStringExtra("intentWorkorderCode");
        toolBar.setTitle("无效报修");
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepairOperateForInvalidActivity.this.finish();
            }
        });
        // The attachment listeners are wired before the picture list below. Both sets only act on
        // user clicks, so their order here does not matter.
        initAddMediaListener();//设置上传视频，图片，文件的监听。

        // Shows the picked pictures in a horizontal strip. The strip is shown when a picture is
        // added and hidden again when the last one is deleted.
        rvXinzengImage.setLayoutManager(new LinearLayoutManager(RepairOperateForInvalidActivity.this, LinearLayoutManager.HORIZONTAL,false));
        rvXinzengImage.setItemAnimator(new DefaultItemAnimator());
        agentRepairsAdapter = new NewAgentRepairsAdapter(RepairOperateForInvalidActivity.this, oldPicList);
        agentRepairsAdapter.setMaxSize(8);
        rvXinzengImage.setAdapter(agentRepairsAdapter);
        agentRepairsAdapter.setmOnPicClickListener(new NewAgentRepairsAdapter.OnPicClickListener() {
            @Override
            public void onClickPic(String path, int position) {
                lookBigPic(oldPicPathList,position);
            }

            @Override
            public void onDelete(int pos) {
                oldPicList.remove(pos);
                oldPicPathList.remove(pos);
                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();
                if (oldPicList==null||oldPicList.size()==0||oldPicPathList==null||oldPicPathList.size()==0){
                    rvXinzengImage.setVisibility(View.GONE);
                }
            }
        });

        // Each switch's label mirrors its state as yes or no. The submitted value is read from
        // isChecked at commit, not from the label.
        switchShifouxiangkehujieshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvSwitchShifouxiangkehujieshi.setText(isChecked?"是":"否");
            }
        });

        switchKehushifoulijie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvSwitchKehushifoulijie.setText(isChecked?"是":"否");
            }
        });

        switchShifouyoupingzheng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvSwitchShifouyoupingzheng.setText(isChecked?"是":"否");
            }
        });

        // The invalid reasons are fetched from the server on every tap rather than cached, so the
        // option list always reflects the latest response.
        tvInvalidReason.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                repairModel.queryInvalid(RepairOperateForInvalidActivity.this, new ResultCallback<QueryInvalidBean>() {
                    @Override
                    public void onSuccess(QueryInvalidBean response) {
                        showInvalidOptions(response);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast( msg);
                    }

                    // Option names are added in the same order as the result list. Because of
                    // that, the picker position indexes straight back into getResult(). An empty
                    // result shows no picker and leaves the previous choice untouched.
                    private void showInvalidOptions(final QueryInvalidBean invalidBean) {
                        ArrayList<String> options = new ArrayList<String>();
                        if (invalidBean != null && invalidBean.getResult().size() > 0) {
                            for (QueryInvalidBean.ResultBean resultBean : invalidBean.getResult()) {
                                options.add(resultBean.getInvalidName());
                            }
                            OptionPicker.show(RepairOperateForInvalidActivity.this, options, new OptionPicker.ItemSelectListener() {
                                @Override
                                public void onItemSelected(View itemView, int position) {
                                    // Keeps the whole bean, not just its name, because its id is
                                    // what gets submitted.
                                    choose_QueryInvalidBean = invalidBean.getResult().get(position);
                                    tvInvalidReason.setText(choose_QueryInvalidBean.getInvalidName());
                                }
                            });
                        }
                    }
                });
            }
        });

        // Validation runs in this order: reason (only when the operate id is "8"), detail text,
        // unified statement, then at least one attachment of any kind. The first failure shows a
        // toast and stops, so nothing is uploaded.
        btnCommit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                //数据校验
                if ("8".equals(intentOperateId)){
                    // Both the stored bean and the displayed text must be present. This guarantees
                    // that choose_QueryInvalidBean is non-null when its id is read during
                    // submission.
                    if (choose_QueryInvalidBean==null||TextUtils.isEmpty(tvInvalidReason.getText().toString())){
                        ToastUtils.showToast("请选择无效报修原因");
                        return;
                    }
                }
                if (TextUtils.isEmpty(etXiangxishuomign.getText().toString())){
                    ToastUtils.showToast("请输入详细说明");
                    return;
                }
                if (TextUtils.isEmpty(etTongyishuoci.getText().toString())){
                    ToastUtils.showToast("请输入统一说辞");
                    return;
                }
                // One attachment of any single kind is enough. For example, one voice recording
                // with no pictures passes this check.
                if (oldPicPathList.isEmpty()&&selectedVideoFilePath.isEmpty()&&selectedVoiceFilePath.isEmpty()&&selectedNormalFilePath.isEmpty()){
                    ToastUtils.showToast("请上传一种工作痕迹");
                    return;
                }

                // The wait dialog stays up across all four uploads and the submit call. Every
                // failure callback and the final success/error callback dismiss it.
                showCommenWaitDialog();
                //文件上传到七牛
                VideoPath_QiNiu.setLength(0);
                VoicePath_QiNiu.setLength(0);
                PicPath_QiNiu.setLength(0);
                FilePath_QiNiu.setLength(0);

                // Pictures go first via uploadFiles. Video, voice and document each start only
                // inside the previous stage's onComplete. A failure at any stage shows its message
                // and stops the chain, so no later upload or submission happens.
                uploadQiNiuUtils.uploadFiles(oldPicPathList, new QiniuUploader.UploadCallback() {
                    @Override
                    public void onComplete(List<String> paths) {//图片上传成功
                        for (String path:paths ){
                            PicPath_QiNiu.append(path+";");//保存服务器返回的图片路径
                        }
                        // Reached only after the picture stage has finished. An empty video list
                        // is still passed through to reach the next stage.
                        uploadQiNiuUtils.uploadAll(selectedVideoFilePath, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onComplete(List<String> paths) {//视频上传成功
                                for (String path:paths ){
                                    VideoPath_QiNiu.append(path+";");//保存服务器返回的视频路径
                                }
                                // The voice stage. Its onComplete continues to the document stage,
                                // which then submits the form.
                                uploadQiNiuUtils.uploadAll(selectedVoiceFilePath, new QiniuUploader.UploadCallback() {
                                    @Override
                                    public void onComplete(List<String> paths) {//录音上传成功
                                        for (String path:paths ){
                                            VoicePath_QiNiu.append(path+";");//保存服务器返回的录音路径
                                        }
                                        // Final upload stage. Its onComplete builds the four path
                                        // strings and makes the submission call.
                                        uploadQiNiuUtils.uploadAll(selectedNormalFilePath, new QiniuUploader.UploadCallback() {
                                            @Override
                                            public void onComplete(List<String> paths) {//其他普通文件上传成功
                                                for (String path:paths ){
                                                    FilePath_QiNiu.append(path+";");//保存服务器返回的文件路径
                                                }

                                                // Each buffer holds paths in the form "a;b;". The
                                                // trailing separator is removed below.
                                                String PicUpLoadPathsAll = PicPath_QiNiu.toString();
                                                String VideoUpLoadPathsALL = VideoPath_QiNiu.toString();
                                                String VoiceUpLoadPathsALL = VoicePath_QiNiu.toString();
                                                String FileUpLoadPathsALL = FilePath_QiNiu.toString();

                                                // Example: two pictures returning "p1" and "p2" give
                                                // "p1;p2;", which becomes "p1;p2". An empty buffer
                                                // stays "" because of the length check.
                                                if (PicUpLoadPathsAll.length() > 0 && PicUpLoadPathsAll.endsWith(";")) {
                                                    PicUpLoadPathsAll = PicUpLoadPathsAll.substring(0, PicUpLoadPathsAll.length() - 1);
                                                }
                                                if (VideoUpLoadPathsALL.length() > 0 && VideoUpLoadPathsALL.endsWith(";")) {
                                                    VideoUpLoadPathsALL = VideoUpLoadPathsALL.substring(0, VideoUpLoadPathsALL.length() - 1);
                                                }
                                                if (VoiceUpLoadPathsALL.length() > 0 && VoiceUpLoadPathsALL.endsWith(";")) {
                                                    VoiceUpLoadPathsALL = VoiceUpLoadPathsALL.substring(0, VoiceUpLoadPathsALL.length() - 1);
                                                }
                                                if (FileUpLoadPathsALL.length() > 0 && FileUpLoadPathsALL.endsWith(";")) {
                                                    FileUpLoadPathsALL = FileUpLoadPathsALL.substring(0, FileUpLoadPathsALL.length() - 1);
                                                }

                                                // An empty string is sent as the invalid id unless
                                                // the operate id is "8". For "8", the earlier
                                                // validation ensured a reason bean was chosen.
                                                String invalidid = "";
                                                if ("8".equals(intentOperateId)){
                                                    invalidid = choose_QueryInvalidBean.getInvalidId();
                                                }
                                                // Arguments are positional: code, operate id,
                                                // invalid id, detail, then the three switches as 1
                                                // or 0, the statement, and the video, picture, voice
                                                // and document path strings. Reordering them here
                                                // would swap fields on the server.
                                                repairModel.repairOperateForInvalid(RepairOperateForInvalidActivity.this,
                                                        intentWorkorderCode,
                                                        intentOperateId,
                                                        invalidid,
                                                        etXiangxishuomign.getText().toString(),
                                                        switchShifouxiangkehujieshi.isChecked()?1:0,
                                                        switchKehushifoulijie.isChecked()?1:0,
                                                        switchShifouyoupingzheng.isChecked()?1:0,
                                                        etTongyishuoci.getText().toString(),
                                                        VideoUpLoadPathsALL,
                                                        PicUpLoadPathsAll,
                                                        VoiceUpLoadPathsALL,
                                                        FileUpLoadPathsALL,
                                                        new ResultCallback<ResponseBean>() {
                                                            @Override
                                                            public void onSuccess(ResponseBean response) {
                                                                // The dialog is dismissed before finish. The toast
                                                                // is shown afterwards using the server's own
                                                                // message.
                                                                dismissCommenWaitDialog();
                                                                // Asks whichever subscriber listens for this event
                                                                // name to refresh its list, so the change shows once
                                                                // this screen closes.
                                                                EventBus.getDefault().post(new MessageEvent("refreshActivity","RepairOperateActivity"));//刷新报修管理
                                                                finish();
                                                                ToastUtils.showToast(response.getMsg());
                                                            }

                                                            @Override
                                                            public void onError(String msg) {
                                                                dismissCommenWaitDialog();
                                                                ToastUtils.showToast( msg);
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onFailure(int count, String msg) {
                                                dismissCommenWaitDialog();
                                                ToastUtils.showToast( msg);
                                            }

                                        });
                                    }

                                    @Override
                                    public void onFailure(int count, String msg) {
                                        ToastUtils.showToast( msg);
                                        dismissCommenWaitDialog();
                                    }

                                });
                            }

                            @Override
                            public void onFailure(int count, String msg) {
                                ToastUtils.showToast( msg);
                                dismissCommenWaitDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int count, String msg) {
                        ToastUtils.showToast( msg);
                        dismissCommenWaitDialog();
                    }
                });
            }
        });

        // The uploader is bound to this activity as its context.
        uploadQiNiuUtils  = new QiniuUploader(RepairOperateForInvalidActivity.this);

        //shape
        GradientDrawable shape = new GradientDrawable();
        // One shape object serves as the background for both text boxes: a light fill, 5dp rounded
        // corners and a 1dp grey border.
        shape.setColor(Color.parseColor("#FAFAFA"));
        shape.setCornerRadius(DensityUtil.dp2px(5.0F));
        shape.setStroke(DensityUtil.dp2px(1.0F), Color.parseColor("#E6E6E6"));
        llXiangxishuoming.setBackground(shape);
        llTongyishuoci.setBackground(shape);
        //字数约束
        etXiangxishuomign.addTextChangedListener(new EditTextLimiter(etXiangxishuomign, tvXiangxishuomingCount, 500, RepairOperateForInvalidActivity.this, EditTextLimiter.LimitType.TYPE_COUNT));
        // Both text boxes get an EditTextLimiter with the value 500, the count type and their own
        // counter view, which is updated as text changes.
        etTongyishuoci.addTextChangedListener(new EditTextLimiter(etTongyishuoci, tvTongyishuociCount, 500, RepairOperateForInvalidActivity.this, EditTextLimiter.LimitType.TYPE_COUNT));
    }

    /**
     * Wires the add, preview and delete handlers for the four attachment kinds. Picture, video and
     * document picks come back through onActivityResult with request codes 1, 99, 512 and 1024.
     * The voice recording is delivered directly by its dialog.
     */
    private void initAddMediaListener(){
        llAddPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and storage permissions are requested together. The Boolean passed to
                // call is true only if all of them are granted.
                new RxPermissions(RepairOperateForInvalidActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermissionResult((Boolean) o);
                    }
                    public void handlePermissionResult(Boolean result) {
                        if (result) {
                            // Checked before any dialog opens. With eight pictures already
                            // present, neither gallery nor camera is offered.
                            if (oldPicList.size() >= limitCount) {
                                ToastUtils.showToast("您最多选择"+limitCount+"张图片，请删除后再试！");
                                return;
                            }
                            AppDialogs.showPicChooseDialog(RepairOperateForInvalidActivity.this, new AppDialogs.PicChooseListener() {
                                @Override
                                public void onPhotoClick() {
                                    NewPhotoPickerIntent intent1 = new NewPhotoPickerIntent(RepairOperateForInvalidActivity.this);
                                    // Asks the picker for only the remaining slots. For example,
                                    // with 3 pictures already present, it is asked for 8 − 3 = 5.
                                    intent1.setPhotoCount(limitCount - oldPicList.size());
                                    intent1.setChosenPhotos(oldPicList);
                                    intent1.setShowCamera(false);
                                    startActivityForResult(intent1, 99);
                                }
                                @Override
                                public void onCameraClick() {
                                    try {
                                        // Created once and reused. The same instance must survive
                                        // until onActivityResult so it can report the path of the
                                        // photo just taken.
                                        if (captureManager == null) {
                                            captureManager = new ImageCaptureManager(RepairOperateForInvalidActivity.this);
                                        }
                                        Intent dispatchTakePictureIntent = captureManager.dispatchTakePictureIntent();
                                        startActivityForResult(dispatchTakePictureIntent, 1);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ToastUtils.showToast("无法打开相机");
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showToast("请在设置中授权应用权限");
                        }
                    }
                });
            }
        });

        // Video needs storage plus audio-recording permission because the picker is allowed to
        // record with the camera.
        llAddVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new RxPermissions(RepairOperateForInvalidActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermissionResult((Boolean) o);
                    }
                    public void handlePermissionResult(Boolean result) {
                        if (result) {
                            Intent intent = new Intent(RepairOperateForInvalidActivity.this, VideoPickActivity.class);
                            intent.putExtra("IsNeedCamera", true);
                            // Only one video can be returned. onActivityResult still takes just
                            // the first entry of the result list.
                            intent.putExtra("MaxNumber", 1);
                            intent.putExtra("isNeedFolderList", false);
                            startActivityForResult(intent, 512);
                        } else {
                            ToastUtils.showToast("请在设置中授权应用权限");
                        }
                    }
                });
            }
        });

        // Recording happens inside RecordVoiceDialog. The finished file arrives in onRecorded
        // rather than through onActivityResult.
        llAddVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new RxPermissions(RepairOperateForInvalidActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermissionResult((Boolean) o);
                    }
                    public void handlePermissionResult(Boolean result) {
                        if (result) {
                            RecordVoiceDialog dialog = new RecordVoiceDialog(RepairOperateForInvalidActivity.this);
                            dialog.setListener(new RecordVoiceDialog.RecordVoiceListener() {
                                @Override
                                public void onRecorded(File file) {//录音结束后展示录音文件
                                    // Kept so that playback and deletion can reach the file later.
                                    selectedVoiceFile = file;
                                    ivVoice.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice_content));
                                    String fileName = file.getAbsolutePath();
                                    // Shows only the last path segment. For example,
                                    // "/storage/rec/a.amr" displays as "a.amr".
                                    String[] fileNames = fileName.split("/");
                                    tvVoice.setText(fileNames[fileNames.length - 1]);
                                    llVoice.setVisibility(View.VISIBLE);
                                    // A new recording replaces the previous one in the upload
                                    // list. The older file is left on disk.
                                    selectedVoiceFilePath.clear();//目前只允许选择一个
                                    selectedVoiceFilePath.add(file.getAbsolutePath());
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtils.showToast("请在设置中授权应用权限");
                        }
                    }
                });
            }
        });

        // Tapping the shown recording plays the last recorded file through the shared MediaPlayer.
        llVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//播放本地录音
                playVoice(selectedVoiceFile);
            }
        });

        // Clears the video display and its upload path. selectedVideoFile stays set until the next
        // pick.
        ivDeleteVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llVideo.setVisibility(View.GONE);
                ivVideo.setImageBitmap(null);
                tvVideo.setText("");
                tvVideoType.setText("");
                selectedVideoFilePath.clear();
            }
        });

        // Removes the recording from the upload list, stops any playback by resetting the player,
        // and deletes the recorded file from storage.
        ivDeleteVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llVoice.setVisibility(View.GONE);
                ivVoice.setImageBitmap(null);
                tvVoice.setText("");
                selectedVoiceFilePath.clear();
                if (mp != null) {
                    mp.reset();
                }
                //删除录音文件
                if (selectedVoiceFile.exists()){
                    selectedVoiceFile.delete();
                }
            }
        });

        // Only storage permission is needed, since the picker just browses existing files.
        llAddFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//可以选择PPT，Excel，Word
                new RxPermissions(RepairOperateForInvalidActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,//读取文件夹的权限
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermissionResult((Boolean) o);
                    }
                    public void handlePermissionResult(Boolean result) {
                        if (result) {
                            // Allows one file with the listed extensions. The result returns under
                            // request code 1024.
                            FilePicker.from(RepairOperateForInvalidActivity.this).chooseFiles().setMaxCount(1).setFileTypes("docx", "pptx","xlsx", "txt", "pdf").requestCode(1024).start();
                        } else {
                            ToastUtils.showToast("请在设置中授权应用权限");
                        }
                    }
                });
            }
        });

        // Clears the document display and its upload path, leaving selectedNormalFile as it was.
        ivDeleteFile.setOnClickListener(new OnClickListener() {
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
     * Every branch acts only on RESULT_OK. Cancelled or failed picks leave the current selections
     * unchanged. The "return" statements for null data leave the method directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {//拍照，将拍照去到的图片展示在自定义组件中
                    // Adds the new photo to the gallery, then reads the path the capture manager
                    // wrote to.
                    captureManager.galleryAddPic();
                    String resultPath = captureManager.getCurrentPhotoPath();
                    // The photo's id is taken from the path's hash code. Identical paths therefore
                    // get identical ids.
                    Photo newPohto = new Photo(resultPath.hashCode(), resultPath);
                    // When the limit is already reached, the photo is not added, but the strip is
                    // still refreshed and shown.
                    if (oldPicList.size() <limitCount&&oldPicPathList.size()<limitCount) {
                        oldPicList.add(newPohto);
                        oldPicPathList.add(resultPath);
                    }
                    agentRepairsAdapter.setDataList(oldPicList);
                    agentRepairsAdapter.notifyDataSetChanged();
                    rvXinzengImage.setVisibility(View.VISIBLE);
                }
                break;
                case 99: {//选择照片//取原来地址就行了。
                    // A picker closed without extras gives null data and is ignored.
                    if (data == null) {
                        return;
                    }
                    ArrayList<Photo> resultList = (ArrayList<Photo>) data.getExtras().get("SELECTED_PHOTO");//不需要压缩
                    if (resultList != null && !resultList.isEmpty()) {
                        // The size is only checked before adding. The picker was told how many
                        // slots remain, which is what keeps the total within limitCount. Each
                        // photo's path is appended in the same order to keep both lists aligned.
                        if (oldPicList.size() <limitCount&&oldPicPathList.size()<limitCount) {
                            oldPicList.addAll(resultList);
                            for (int i = 0; i < resultList.size(); i++) {
                                oldPicPathList.add(resultList.get(i).getPath());
                            }
                        }
                        agentRepairsAdapter.setDataList(oldPicList);
                        agentRepairsAdapter.notifyDataSetChanged();
                        rvXinzengImage.setVisibility(View.VISIBLE);
                    }
                }
                break;
                case 512: {
                    if (data == null) {
                        return;
                    }
                    llVideo.setVisibility(View.VISIBLE);
                    // Clears the previous video so that only the newly picked one is kept.
                    selectedVideoFile = null;
                    selectedVideoFilePath.clear();
                    List<VideoFile> selectedVideoFileList = data.getParcelableArrayListExtra("ResultPickVideo");
                    StringBuilder sb = new StringBuilder();
                    for (VideoFile f : selectedVideoFileList) {
                        sb.append(f.getPath() + "\n");
                    }
                    // Only the first picked video is used. The picker was limited to one.
                    selectedVideoFile = selectedVideoFileList.get(0);
                    ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_content));
                    //取name
                    int index = selectedVideoFile.getPath().lastIndexOf(".");
                    // The extension is taken from the last dot in the path. For example,
                    // "/sdcard/clip.mp4" gives ".mp4", which is shown separately from the name and
                    // appended to it for the player title.
                    String fileName = selectedVideoFile.getName() + selectedVideoFile.getPath().substring(index, selectedVideoFile.getPath().length());
                    tvVideo.setText(selectedVideoFile.getName());
                    tvVideoType.setText(selectedVideoFile.getPath().substring(index, selectedVideoFile.getPath().length()));
                    Logger.e(selectedVideoFile.getPath());
                    selectedVideoFilePath.add(selectedVideoFile.getPath());//视频文件只用去文件路径就行了
                    // The click listener is replaced on every pick, so it always plays the current
                    // video with its matching title.
                    llVideo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {//播放本地文件视频，或者网络文件视频
                            String url = selectedVideoFile.getPath();
                            if (!url.startsWith("http")) {//本地视频
                                url = "file://" + selectedVideoFile.getPath();
                            }
                            com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(RepairOperateForInvalidActivity.this, llVideo, url, fileName);
                        }
                    });
                }
                break;
                case 1024: {
                    if (data == null) {
                        return;
                    }
                    llFile.setVisibility(View.VISIBLE);
                    selectedNormalFile = null;
                    selectedNormalFilePath.clear();
                    // Only the first entry is used, matching the picker's maximum of one.
                    List<EssFile> selectedNormalFileList = data.getParcelableArrayListExtra("ResultPickFILE");
                    selectedNormalFile = selectedNormalFileList.get(0);

                    // The extension comes from the last dot of the absolute path. For example,
                    // "/docs/plan.xlsx" yields ".xlsx" for the type label and the preview title.
                    final int index = selectedNormalFile.getAbsolutePath().lastIndexOf(".");
                    String fileName = selectedNormalFile.getName() + selectedNormalFile.getAbsolutePath().substring(index, selectedNormalFile.getAbsolutePath().length());

                    // The first match wins, and contains is used, so ".pptx", ".xlsx" and ".docx"
                    // already match their shorter forms. For example, "plan.xlsx" gets the Excel
                    // icon, and anything unmatched gets the generic file icon.
                    if (fileName.toLowerCase().contains(".pdf")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
                    }else if (fileName.toLowerCase().contains(".ppt")|| fileName.toLowerCase().contains(".pptx") ) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
                    } else if (fileName.toLowerCase().contains(".xls")|| fileName.toLowerCase().contains(".xlsx") ) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
                    } else if (fileName.toLowerCase().contains(".doc")|| fileName.toLowerCase().contains(".docx")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
                    } else if (fileName.toLowerCase().contains(".txt")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
                    } else {
                        ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
                    }
                    tvFile.setText(selectedNormalFile.getName());
                    tvFileType.setText(selectedNormalFile.getAbsolutePath().substring(index, selectedNormalFile.getAbsolutePath().length()));
                    Logger.e(selectedNormalFile.getAbsolutePath());
                    selectedNormalFilePath.add(selectedNormalFile.getAbsolutePath());

                    // The preview listener is rebound on each pick, capturing the current path and
                    // display name.
                    llFile.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {//预览文件
                            openFile(selectedNormalFile.getAbsolutePath(),fileName);
                        }
                    });
                }
                break;
            }
        }
    }


    /**
     * Opens the full-screen viewer at the tapped position. It receives the path list, which stays
     * aligned with the adapter's photos.
     */
    public void lookBigPic(ArrayList<String> urlList, int index) {//查看大图
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", index);
        intent.putExtra("list", urlList);
        startActivity(intent);
    }

    /**
     * Asks for storage permission first and opens the document viewer only if both permissions are
     * granted.
     */
    public void openFile(String filePath,String fileName) {//查看文件
        new RxPermissions(RepairOperateForInvalidActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE//读取文件夹的权限
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermissionResult((Boolean) o);
                    }
                    public void handlePermissionResult(Boolean result) {
                        if (result) {
                            FileDisplayActivity.show(RepairOperateForInvalidActivity.this, filePath, fileName);
                        } else {
                            ToastUtils.showToast("请在手机设置中打开手机存储权限");
                        }
                    }
                });
    }


    /**
     * One player is shared by all playback. onStop resets it, and onDestroy releases it and sets
     * it to null.
     */
    private MediaPlayer mp = new MediaPlayer();
    /**
     * Does nothing if the file no longer exists, for example after the recording was deleted. Any
     * exception during setup is only logged.
     */
    public void playVoice(File file) {//播放本地音频
        if (file.exists()) {
            ToastUtils.showToast("开始播放录音");
            try {
                // Returns the player to its idle state, which is required before a new data source
                // can be set. This also stops a recording that is already playing.
                mp.reset();
                mFIS = new FileInputStream(file);
                mFD = mFIS.getFD();
                // The recording is passed as a file descriptor from the stream opened just above.
                mp.setDataSource(mFD);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare();
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        mp.start();
                    }
                });
                // Resets the player after playback ends, so the next tap can set the data source
                // again.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        mp.reset();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The input stream is closed on both the success and the failure path once setup
                // is over.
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
     * Stops any playing recording when the screen leaves the foreground, while keeping the player
     * for reuse.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mp != null) {
            mp.reset();
        }
    }

    /**
     * Releases the player's native resources and sets the field to null so the null checks
     * elsewhere skip it.
     */
    @Override
    public void onDestroy() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    /**
     * Binds the annotated views to this activity after the base class has run its own creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_24_repair_operation_for_invalid;
    }
}
