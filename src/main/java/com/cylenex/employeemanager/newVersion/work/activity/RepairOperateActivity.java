/*
 * Lets a user carry out one operation on a repair work order and submit it to the server; the
 * operation is picked by a string id taken from the launching intent. initData shapes the form for
 * that id and wires the pickers for invalid reasons, delay days, progress and helper department,
 * plus the attachment and signature entries. onActivityResult takes what the photo, video,
 * document, signature and department screens return and stores it in the views, the path lists and
 * the signature buffers. On commit the form is checked, then pictures, video, voice and document
 * are uploaded one stage after another through nested callbacks. The remote paths are joined with
 * semicolons and passed to repairOperate; on success a refresh event is posted and the screen
 * closes.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorvirio.model.EssFile;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.employeemanager.module.work.adapter.NewAgentRepairsAdapter;
import com.cylenex.employeemanager.newVersion.Utils.QiniuUploader;
import com.cylenex.employeemanager.newVersion.dialog.RecordVoiceDialog;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.CountTeamWorkOrderNumBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.OrgTreeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryInvalidBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SignInfoQueryBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;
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

public class RepairOperateActivity extends BaseActivity {
    /**
     * Request codes for the three SignaturePadActivity launches. They differ from the other codes
     * used here (1, 99, 512, 1024 and GET_ORG) so the switch in onActivityResult can tell each
     * result apart.
     */
    private static final int GETSIGNATURE_KEHU = 1001;//客户签名
    private static final int GETSIGNATURE_WEIXIUFANG = 1002;//维修方签名
    private static final int GETSIGNATURE_WUYE = 1003;//物业签名
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_maxCount)
    TextView tvMaxCount;
    @BindView(R.id.et_operation_description)
    ContainsEmojiEditText etOperationDescription;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_invalid)
    LinearLayout llInvalid;
    @BindView(R.id.ll_delay_time)
    LinearLayout llDelayTime;
    @BindView(R.id.tv_invalid)
    TextView tvInvalid;
    @BindView(R.id.tv_delay_time)
    TextView tvDelayTime;
    @BindView(R.id.rv_xinzeng_image)
    RecyclerView rvXinzengImage;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_video_type)
    TextView tvVideoType;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.iv_delete_video)
    ImageView ivDeleteVideo;
    @BindView(R.id.ll_operation_progress)
    LinearLayout llOperationProgress;
    @BindView(R.id.tv_operation_progress)
    TextView tvOperationProgress;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_file_voice)
    TextView tvFileVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.iv_delete_voice)
    ImageView ivDeleteVoice;
    @BindView(R.id.iv_file)
    ImageView ivFile;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_file_type)
    TextView tvFileType;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.iv_delete_file)
    ImageView ivDeleteFile;
    @BindView(R.id.ll_add_video)
    LinearLayout llAddVideo;
    @BindView(R.id.tv_add_video)
    TextView tvAddVideo;
    @BindView(R.id.v_add_video)
    View vAddVideo;
    @BindView(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @BindView(R.id.tv_add_pic)
    TextView tvAddPic;
    @BindView(R.id.v_add_pic)
    View vAddPic;
    @BindView(R.id.ll_add_voice)
    LinearLayout llAddVoice;
    @BindView(R.id.tv_add_voice)
    TextView tvAddVoice;
    @BindView(R.id.v_add_voice)
    View vAddVoice;
    @BindView(R.id.ll_add_file)
    LinearLayout llAddFile;
    @BindView(R.id.tv_add_file)
    TextView tvAddFile;
    @BindView(R.id.v_add_file)
    View vAddFile;
    @BindView(R.id.ll_operate_help)
    LinearLayout llOperateHelp;
    @BindView(R.id.tv_operate_help)
    TextView tvOperateHelp;

    /**
     * Shows oldPicList in the horizontal picture row; its delete and click callbacks are set in
     * initData.
     */
    private NewAgentRepairsAdapter agentRepairsAdapter;
    /**
     * Created lazily on the first camera tap. The request-code-1 result reads its current photo
     * path, so the same instance must still be held when the camera returns.
     */
    private ImageCaptureManager captureManager;

    /**
     * Request code for the helper-department screen; its result sets selectedOrg.
     */
    private final static int GET_ORG = 1004;
    /**
     * Set only from the GET_ORG result. Operation 32 requires it, and it must have a leader
     * employee id. It is passed to repairOperate for every operation, so it is null for all
     * operations where no department was picked.
     */
    private OrgTreeBean.DataBean selectedOrg;

    private RepairModel repairModel;
    /**
     * Compared with string literals throughout. An id that none of the branches matches keeps the
     * default title and layout and is sent unchanged as the operation type.
     */
    private String intentOperateId;
    private String intentWorkorderCode;
    /**
     * Decides whether the signature section can show and whether the three signatures are required
     * when progress is marked done.
     */
    private boolean have_duty_company;//是否服务于责任公司

    /**
     * Set by the invalid-reason picker; for operation 8 its id is sent as statusExplain.
     */
    private QueryInvalidBean.ResultBean choose_QueryInvalidBean;

    /**
     * The picked video, recorded voice and chosen document are kept as objects for display,
     * playback and opening. The path lists below are what actually gets uploaded.
     */
    private VideoFile selectedVideoFile = null;
    private File selectedVoiceFile = null;
    private EssFile selectedNormalFile = null;

    /**
     * Each list holds at most one path, because every new pick or recording clears it first.
     * Clearing a list in a delete handler is what removes that attachment from the next
     * submission.
     */
    private List<String> selectedVideoFilePath = new ArrayList<>();
    private List<String> selectedVoiceFilePath = new ArrayList<>();
    private List<String> selectedNormalFilePath = new ArrayList<>();

    /**
     * oldPicList and oldPicPathList are parallel: index i in both refers to the same picture.
     * Every add and remove touches both, so the adapter's delete position and the big-picture
     * viewer's position stay valid for either list.
     */
    private ArrayList<Photo> oldPicList = new ArrayList<>();//新增图片数据
    private ArrayList<String> oldPicPathList = new ArrayList<>();//新增图片数据
    /**
     * Collect the uploaded remote paths, each followed by ";". They are emptied at the start of
     * every commit, so a retry after a failed upload does not append to the paths from the
     * previous try.
     */
    private StringBuffer VideoPath_QiNiu = new StringBuffer();
    private StringBuffer VoicePath_QiNiu = new StringBuffer();
    private StringBuffer PicPath_QiNiu = new StringBuffer();
    private StringBuffer FilePath_QiNiu = new StringBuffer();
    /**
     * Each buffer holds one signature path, from querySignInfo or from the signature pad result. A
     * new value replaces the old one through setLength(0) and append. Commit does not clear these
     * buffers; the ones that are empty are sent as empty strings.
     */
    private StringBuffer signature_path_QiNiu_kehu = new StringBuffer();//签名
    private StringBuffer signature_path_QiNiu_weixiufang = new StringBuffer();//签名
    private StringBuffer signature_path_QiNiu_wuye = new StringBuffer();//签名
    private QiniuUploader uploadQiNiuUtils;

    /**
     * Cap on pictures. Both the add button and the photo results compare oldPicList's size against
     * it.
     */
    private int limitCount = 8;//维修图片默认限制只能选8张

    /**
     * Null until a progress option is picked. For operation 66 its value is sent instead of the
     * operation id.
     */
    public RepairModel.RepaircateType repairprogress = null;
    /**
     * One player for the whole screen: reset in onStop and in the voice delete handler, released
     * and set to null in onDestroy.
     */
    private MediaPlayer mp = new MediaPlayer();
    /**
     * Opened on each playVoice call and closed in that call's finally block.
     */
    private FileInputStream mFIS;
    private FileDescriptor mFD;
    @BindView(R.id.ll_signature_kehu)
    LinearLayout llSignatureKehu;
    @BindView(R.id.iv_signature_kehu)
    ImageView ivSignatureKehu;
    @BindView(R.id.iv_signature_weixiufang)
    ImageView ivSignatureWeixiufang;
    @BindView(R.id.iv_signature_wuye)
    ImageView ivSignatureWuye;
    @BindView(R.id.ll_signature)
    LinearLayout llSignature;
    @BindView(R.id.ll_signature_weixiufang)
    LinearLayout llSignatureWeixiufang;
    @BindView(R.id.ll_signature_wuye)
    LinearLayout llSignatureWuye;

    @Override
    protected void initData() {
        // Binding must come first because every later step in this method touches the bound views.
        ButterKnife.bind(this);

        repairModel = new RepairModel();
        // The three extras set by startIntent. have_duty_company defaults to false when absent,
        // which hides and skips all signature handling.
        intentOperateId = getIntent().getStringExtra("intentOperateId");
        intentWorkorderCode = getIntent().getStringExtra("intentWorkorderCode");
        have_duty_company = getIntent().getBooleanExtra("have_duty_company", false);

        // Default title; each matching branch below overwrites it and shows only the rows that
        // operation needs.
        tvTitle.setText("工单操作");
        //66提交处理进度 8无效报修  14延期处理  15同意  16驳回 7转派工单  9无法处理  11暂不处理  4退回工单
        if ("66".equals(intentOperateId)) {
            // The progress row appears only for operation 66; its picker decides between the done
            // and doing progress types.
            llOperationProgress.setVisibility(View.VISIBLE);

            tvTitle.setText("提交处理进度");
            etOperationDescription.setHint("请输入进度描述");

            // Initial state of the signature section. The progress picker later hides it for
            // "正在处理中" and shows it again for "完成处理" when have_duty_company is set.
            if (have_duty_company) {
                llSignature.setVisibility(View.VISIBLE);
            } else {
                llSignature.setVisibility(View.GONE);
            }
        } else if ("8".equals(intentOperateId)) {
            llInvalid.setVisibility(View.VISIBLE);
            tvTitle.setText("无效报修");
        } else if ("14".equals(intentOperateId)) {
            llDelayTime.setVisibility(View.VISIBLE);
            tvTitle.setText("延期处理");
        } else if ("15".equals(intentOperateId)) {
            // For operation 15 all four attachment entries and their dividers are hidden, so only
            // the description remains. The description is prefilled, so the required-description
            // check passes without typing.
            llAddPic.setVisibility(View.GONE);
            vAddPic.setVisibility(View.GONE);
            llAddVideo.setVisibility(View.GONE);
            vAddVideo.setVisibility(View.GONE);
            llAddVoice.setVisibility(View.GONE);
            vAddVoice.setVisibility(View.GONE);
            llAddFile.setVisibility(View.GONE);
            vAddFile.setVisibility(View.GONE);

            etOperationDescription.setText("同意");
            tvTitle.setText("同意");
        } else if ("16".equals(intentOperateId)) {
            // Operation 16 hides the same attachment entries but leaves the description empty, so
            // the user must write the reason.
            llAddPic.setVisibility(View.GONE);
            vAddPic.setVisibility(View.GONE);
            llAddVideo.setVisibility(View.GONE);
            vAddVideo.setVisibility(View.GONE);
            llAddVoice.setVisibility(View.GONE);
            vAddVoice.setVisibility(View.GONE);
            llAddFile.setVisibility(View.GONE);
            vAddFile.setVisibility(View.GONE);

            tvTitle.setText("驳回工单");
        } else if ("7".equals(intentOperateId)) {
            tvTitle.setText("转派工单");
        } else if ("9".equals(intentOperateId)) {
            tvTitle.setText("无法处理");
        } else if ("11".equals(intentOperateId)) {
            tvTitle.setText("暂不处理");
        } else if ("4".equals(intentOperateId)) {
            tvTitle.setText("退回工单");
        } else if ("32".equals(intentOperateId)) {//协同工单
            tvTitle.setText("协同工单");
            // Only operation 32 shows the helper-department row; tapping it opens
            // RepairOperateHelpActivity for a GET_ORG result.
            llOperateHelp.setVisibility(View.VISIBLE);
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initAddMediaListener();

        // Pictures scroll horizontally in one row under the description.
        rvXinzengImage.setLayoutManager(new LinearLayoutManager(RepairOperateActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvXinzengImage.setItemAnimator(new DefaultItemAnimator());
        agentRepairsAdapter = new NewAgentRepairsAdapter(RepairOperateActivity.this, oldPicList);
        // Matches the default limitCount of 8; the two values are set separately and must be kept
        // equal.
        agentRepairsAdapter.setMaxSize(8);
        rvXinzengImage.setAdapter(agentRepairsAdapter);
        agentRepairsAdapter.setmOnPicClickListener(new NewAgentRepairsAdapter.OnPicClickListener() {
            @Override
            public void onClickPic(String pic, int position) {
                // Passes the path list, not the Photo list. The position lines up because the two
                // lists are parallel.
                lookBigPic(oldPicPathList, position);
            }

            @Override
            public void onDelete(int position) {
                // Removes the same index from both lists to keep them aligned, then refreshes the
                // adapter. The row is hidden once no pictures remain, and it is shown again by the
                // next photo result.
                oldPicList.remove(position);
                oldPicPathList.remove(position);

                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();

                if (oldPicList == null || oldPicList.size() == 0 || oldPicPathList == null || oldPicPathList.size() == 0) {
                    rvXinzengImage.setVisibility(View.GONE);
                }
            }
        });

        llInvalid.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Invalid reasons are fetched from the server on every tap, not cached between
                // taps.
                repairModel.queryInvalid(RepairOperateActivity.this, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        showInvalidOptions((QueryInvalidBean) o);
                    }

                    private void showInvalidOptions(QueryInvalidBean queryBean) {
                        final ArrayList<String> options2Items = new ArrayList<>();

                        // A null response or an empty result list opens no picker, so
                        // choose_QueryInvalidBean stays unset and commit for operation 8 will
                        // refuse.
                        if (queryBean == null || queryBean.getResult().size() <= 0) {
                            return;
                        }

                        for (QueryInvalidBean.ResultBean resultBean : queryBean.getResult()) {
                            options2Items.add(resultBean.getInvalidName());
                        }

                        OptionPicker.show(RepairOperateActivity.this, options2Items, new OptionPicker.ItemSelectListener() {
                            @Override
                            public void onItemSelected(View v, int position) {
                                // options2Items was built in the same order as getResult(), so the
                                // picker position selects the matching bean. Example: picking
                                // position 2 stores getResult().get(2) and shows its name.
                                choose_QueryInvalidBean = queryBean.getResult().get(position);
                                tvInvalid.setText(choose_QueryInvalidBean.getInvalidName());
                            }
                        });
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showToast(errMsg);
                    }
                });
            }
        });

        llDelayTime.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Builds the labels "1天" to "30天" (i runs from 1 to 30). On commit the "天" is
                // stripped, so "7天" is sent as statusExplain "7".
                ArrayList<String> options2Items = new ArrayList<>();
                for (int i = 1; i < 31; i++) {
                    options2Items.add(i + "天");
                }

                OptionPicker.show(RepairOperateActivity.this, options2Items, new OptionPicker.ItemSelectListener() {
                    @Override
                    public void onItemSelected(View v, int position) {
                        tvDelayTime.setText(options2Items.get(position));
                    }
                });
            }
        });

        llOperationProgress.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The wait dialog covers the count request and is dismissed on both success and
                // error.
                showCommenWaitDialog();
                repairModel.countTeamWorkOrderNum(RepairOperateActivity.this, intentWorkorderCode, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onCountLoaded((CountTeamWorkOrderNumBean) o);
                    }

                    public void onCountLoaded(CountTeamWorkOrderNumBean bean) {
                        dismissCommenWaitDialog();

                        final ArrayList<String> options2Items = new ArrayList<>();
                        // "完成处理" is offered only when the returned count equals the string "0";
                        // any other value, such as "2", leaves "正在处理中" as the sole option.
                        if ("0".equals(bean.getResult().getNum())) {
                            options2Items.add("完成处理");
                        }

                        options2Items.add("正在处理中");

                        OptionPicker.show(RepairOperateActivity.this, options2Items, new OptionPicker.ItemSelectListener() {
                            @Override
                            public void onItemSelected(View v, int position) {
                                tvOperationProgress.setText(options2Items.get(position));

                                // The chosen label decides the progress type. Done shows the
                                // signature section only for duty-company orders; doing always
                                // hides it.
                                if (options2Items.get(position).equals("完成处理")) {
                                    repairprogress = RepairModel.RepaircateType.REPAIROPERATIONPROGRESSTYPE_HAVEDONE;

                                    if (have_duty_company) {
                                        llSignature.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    repairprogress = RepairModel.RepaircateType.REPAIROPERATIONPROGRESSTYPE_DOING;
                                    llSignature.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String errMsg) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(errMsg);
                    }
                });
            }
        });


        // Checks run in a fixed order, and each failure shows a toast and returns before any
        // upload starts.
        btnCommit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if ("66".equals(intentOperateId)) {
                    // Operation 66 cannot be submitted until a progress type with a non-empty
                    // value has been picked.
                    if (repairprogress == null || TextUtils.isEmpty(repairprogress.getValue())) {
                        ToastUtils.showToast("请选择处理进度");
                        return;
                    }

                    //是否完成处理:需要 签字 判断
                    if (have_duty_company && repairprogress == RepairModel.RepaircateType.REPAIROPERATIONPROGRESSTYPE_HAVEDONE) {
                        // Marking done on a duty-company order requires all three signatures,
                        // checked in the order customer, repair party, property. The first missing
                        // one is reported.
                        if (TextUtils.isEmpty(signature_path_QiNiu_kehu.toString())) {
                            ToastUtils.showToast("请客户签字");
                            return;
                        }
                        if (TextUtils.isEmpty(signature_path_QiNiu_weixiufang.toString())) {
                            ToastUtils.showToast("请维修方签字");
                            return;
                        }
                        if (TextUtils.isEmpty(signature_path_QiNiu_wuye.toString())) {
                            ToastUtils.showToast("请物业签字");
                            return;
                        }
                    }
                }

                // Operation 8 needs both a chosen reason bean and non-empty reason text.
                if ("8".equals(intentOperateId) && (choose_QueryInvalidBean == null || TextUtils.isEmpty(tvInvalid.getText().toString()))) {
                    ToastUtils.showToast("请选择无效报修原因");
                    return;
                }

                if ("14".equals(intentOperateId) && TextUtils.isEmpty(tvDelayTime.getText().toString())) {
                    ToastUtils.showToast("请选择延期处理时间");
                    return;
                }

                // Operation 32 needs a picked department, and that department must carry a leader
                // employee id.
                if ("32".equals(intentOperateId)) {
                    if (selectedOrg == null) {
                        ToastUtils.showToast("请选择协同部门");
                        return;
                    } else if (TextUtils.isEmpty(selectedOrg.getOrgLeaderEmployeeId())) {
                        ToastUtils.showToast("此协同部门无负责人");
                        return;
                    }
                }

                // Every operation requires a description; for 15 it is already prefilled.
                if (TextUtils.isEmpty(etOperationDescription.getText().toString())) {
                    ToastUtils.showToast("请输入处理描述");
                    return;
                }

                // The dialog stays up across the whole upload chain and the final request. Every
                // error callback dismisses it.
                showCommenWaitDialog();

                // Clears the results of any earlier attempt so the joined paths reflect only this
                // commit.
                VideoPath_QiNiu.setLength(0);
                VoicePath_QiNiu.setLength(0);
                PicPath_QiNiu.setLength(0);
                FilePath_QiNiu.setLength(0);

                // Pictures are uploaded first, then video, voice and document. Each stage starts
                // only from the previous stage's onComplete, so an error at any stage ends the
                // chain there and repairOperate is never called.
                uploadQiNiuUtils.uploadFiles(oldPicPathList, new QiniuUploader.UploadCallback() {

                    @Override
                    public void onComplete(List<String> uploadedPaths) {
                        for (String filePath : uploadedPaths) {
                            // Each remote path gets a trailing ";". Example: paths "a" and "b"
                            // give "a;b;", which is trimmed to "a;b" before sending.
                            PicPath_QiNiu.append(filePath + ";");
                        }

                        uploadQiNiuUtils.uploadAll(selectedVideoFilePath, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onComplete(List<String> uploadedPaths) {
                                for (String filePath : uploadedPaths) {
                                    VideoPath_QiNiu.append(filePath + ";");
                                }

                                uploadQiNiuUtils.uploadAll(selectedVoiceFilePath, new QiniuUploader.UploadCallback() {
                                    @Override
                                    public void onComplete(List<String> uploadedPaths) {
                                        for (String filePath : uploadedPaths) {
                                            VoicePath_QiNiu.append(filePath + ";");
                                        }

                                        uploadQiNiuUtils.uploadAll(selectedNormalFilePath, new QiniuUploader.UploadCallback() {
                                            @Override
                                            public void onComplete(List<String> uploadedPaths) {
                                                for (String filePath : uploadedPaths) {
                                                    FilePath_QiNiu.append(filePath + ";");
                                                }

                                                String pic = PicPath_QiNiu.toString();
                                                String video = VideoPath_QiNiu.toString();
                                                String voice = VoicePath_QiNiu.toString();
                                                String file = FilePath_QiNiu.toString();

                                                // Drops the single trailing separator. An empty
                                                // buffer stays an empty string, which is what is
                                                // sent when there is no attachment of that kind.
                                                if (pic.length() > 0 && pic.endsWith(";")) {
                                                    pic = pic.substring(0, pic.length() - 1);
                                                }
                                                if (video.length() > 0 && video.endsWith(";")) {
                                                    video = video.substring(0, video.length() - 1);
                                                }
                                                if (voice.length() > 0 && voice.endsWith(";")) {
                                                    voice = voice.substring(0, voice.length() - 1);
                                                }
                                                if (file.length() > 0 && file.endsWith(";")) {
                                                    file = file.substring(0, file.length() - 1);
                                                }

                                                // The id is sent as the operation type, except for
                                                // 66, where the progress value replaces it.
                                                // statusExplain carries the reason id for 8 and the
                                                // day count for 14, and stays empty otherwise.
                                                String operateType = intentOperateId;
                                                //66提交处理进度 8无效报修  14延期处理  15同意  16驳回 7转派工单  9无法处理  11暂不处理  4退回工单
                                                String statusExplain = "";
                                                if ("66".equals(intentOperateId)) {
                                                    operateType = repairprogress.getValue();
                                                } else if ("8".equals(intentOperateId)) {
                                                    statusExplain = choose_QueryInvalidBean.getInvalidId();
                                                } else if ("14".equals(intentOperateId)) {
                                                    llDelayTime.setVisibility(View.VISIBLE);
                                                    statusExplain = tvDelayTime.getText().toString().replace("天", "");
                                                }

                                                // The three signature buffers and selectedOrg are
                                                // passed for every operation; outside their use
                                                // cases they are empty strings or null.
                                                repairModel.repairOperate(RepairOperateActivity.this, intentWorkorderCode, operateType, "", statusExplain, etOperationDescription.getText().toString(), "", video, pic, voice, file, signature_path_QiNiu_kehu.toString(), signature_path_QiNiu_weixiufang.toString(), signature_path_QiNiu_wuye.toString(), selectedOrg, new ResultCallback() {

                                                    @Override
                                                    public void onSuccess(Object o) {
                                                        onRepairSubmitted((ResponseBean) o);
                                                    }

                                                    public void onRepairSubmitted(ResponseBean bean) {
                                                        dismissCommenWaitDialog();
                                                        // Posts a "refreshActivity" event tagged with this
                                                        // screen's name so other event subscribers can
                                                        // reload, then closes and shows the server message.
                                                        EventBus.getDefault().post(new MessageEvent("refreshActivity", "RepairOperateActivity"));
                                                        finish();
                                                        ToastUtils.showToast(bean.getMsg());
                                                    }

                                                    @Override
                                                    public void onError(String errMsg) {
                                                        dismissCommenWaitDialog();
                                                        ToastUtils.showToast(errMsg);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError3(int action, String errMsg) {
                                                dismissCommenWaitDialog();
                                                ToastUtils.showToast(errMsg);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError3(int action, String errMsg) {
                                        ToastUtils.showToast(errMsg);
                                        dismissCommenWaitDialog();
                                    }

                                });
                            }

                            @Override
                            public void onError3(int action, String errMsg) {
                                ToastUtils.showToast(errMsg);
                                dismissCommenWaitDialog();
                            }
                        });
                    }

                    @Override
                    public void onError3(int action, String errMsg) {
                        ToastUtils.showToast(errMsg);
                        dismissCommenWaitDialog();
                    }

                });
            }
        });

        // Created at the end of initData. This still comes before any commit click, because clicks
        // are handled only after this method returns.
        uploadQiNiuUtils = new QiniuUploader(this);

        // Caps the description at 300 characters and shows the count in tvCount.
        EditTextLimiter editTextLimiter = new EditTextLimiter(etOperationDescription, tvCount, 300, RepairOperateActivity.this, EditTextLimiter.LimitType.TYPE_COUNT);
        etOperationDescription.addTextChangedListener(editTextLimiter);

        // For duty-company progress submissions, signatures already saved on the server are
        // loaded. A signature found there counts toward the commit check without signing again.
        if ("66".equals(intentOperateId) && have_duty_company) {
            EqModel eqModel = new EqModel();
            eqModel.querySignInfo(RepairOperateActivity.this, intentWorkorderCode, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    showSignatures((SignInfoQueryBean) o);
                }

                public void showSignatures(SignInfoQueryBean bean) {
                    // Each of the three fields is applied only when it is non-empty, so a missing
                    // signature leaves its buffer and image as they were.
                    if (bean.getResult() != null) {
                        if (!TextUtils.isEmpty(bean.getResult().getKh())) {
                            signature_path_QiNiu_kehu.setLength(0);
                            signature_path_QiNiu_kehu.append(bean.getResult().getKh());
                            Glide.with(RepairOperateActivity.this)
                                    .load(bean.getResult().getKh())
                                    .into(ivSignatureKehu);
                        }

                        if (!TextUtils.isEmpty(bean.getResult().getWx())) {
                            signature_path_QiNiu_weixiufang.setLength(0);
                            signature_path_QiNiu_weixiufang.append(bean.getResult().getWx());
                            Glide.with(RepairOperateActivity.this)
                                    .load(bean.getResult().getWx())
                                    .into(ivSignatureWeixiufang);
                        }

                        if (!TextUtils.isEmpty(bean.getResult().getWy())) {
                            signature_path_QiNiu_wuye.setLength(0);
                            signature_path_QiNiu_wuye.append(bean.getResult().getWy());
                            Glide.with(RepairOperateActivity.this)
                                    .load(bean.getResult().getWy())
                                    .into(ivSignatureWuye);
                        }
                    }
                }

                // A failed query is ignored, and the signatures simply have to be taken on the
                // pad.
                @Override
                public void onError(String errMsg) {

                }
            });
        }

        llOperateHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(RepairOperateActivity.this, RepairOperateHelpActivity.class), GET_ORG);
            }
        });
    }

    //初始化新增图/视频/语音的监听事件
    private void initAddMediaListener() {
        // Adding pictures needs storage and camera permission. The limit is checked once
        // permission is granted, before the camera or gallery choice is offered.
        llAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RxPermissions(RepairOperateActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Action1() {
                    @Override
                    public void call(Object aBoolean) {
                        onPermissionResult((Boolean) aBoolean);
                    }

                    public void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            // At the limit the user is told the maximum count and no chooser
                            // opens.
                            if (oldPicList.size() < limitCount) {
                                AppDialogs.showPicChooseDialog(RepairOperateActivity.this, new AppDialogs.PicChooseListener() {
                                    @Override
                                    public void onCameraClick() {
                                        try {
                                            if (captureManager == null) {
                                                captureManager = new ImageCaptureManager(RepairOperateActivity.this);
                                            }
                                            Intent intent = captureManager.dispatchTakePictureIntent();
                                            // The camera result comes back with request code 1 and
                                            // is read through captureManager.
                                            startActivityForResult(intent, 1);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast("无法打开相机");
                                        }
                                    }

                                    @Override
                                    public void onPhotoClick() {
                                        NewPhotoPickerIntent intent = new NewPhotoPickerIntent(RepairOperateActivity.this);
                                        // The picker may return only the remaining room; with 3
                                        // pictures already chosen it allows 5 more. The current
                                        // pictures are passed in so the picker marks them as
                                        // chosen.
                                        intent.setPhotoCount(limitCount - oldPicList.size());
                                        intent.setChosenPhotos(oldPicList);
                                        intent.setShowCamera(false);
                                        startActivityForResult(intent, 99);
                                    }
                                });
                            } else {
                                ToastUtils.showToast("您最多选择" + limitCount + "张图片，请删除后再试！");
                            }
                        } else {
                            ToastUtils.showToast("请在设置中授权应用权限");
                        }
                    }
                });
            }
        });

        llAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RxPermissions(RepairOperateActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Action1() {
                    @Override
                    public void call(Object aBoolean) {
                        onPermissionResult((Boolean) aBoolean);
                    }

                    public void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            // Opens the video picker with camera capture allowed, a single video
                            // and no folder list. The result arrives with request code 512.
                            Intent intent = new Intent(RepairOperateActivity.this, VideoPickActivity.class);
                            intent.putExtra("IsNeedCamera", true);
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

        llAddVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RxPermissions(RepairOperateActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Action1() {
                    @Override
                    public void call(Object aBoolean) {
                        onPermissionResult((Boolean) aBoolean);
                    }

                    public void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            RecordVoiceDialog recordVoiceDialog = new RecordVoiceDialog(RepairOperateActivity.this);
                            // A new recording replaces the previous one: the path list is cleared
                            // and refilled with the single new file path. The label shows the last
                            // path segment after "/".
                            recordVoiceDialog.setListener(new RecordVoiceDialog.RecordVoiceListener() {
                                @Override
                                public void onRecorded(File recordFile) {
                                    selectedVoiceFile = recordFile;
                                    ivVoice.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice_content));
                                    String[] split = recordFile.getAbsolutePath().split("/");
                                    tvVoice.setText(split[split.length - 1]);
                                    llVoice.setVisibility(View.VISIBLE);

                                    selectedVoiceFilePath.clear();
                                    selectedVoiceFilePath.add(recordFile.getAbsolutePath());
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

        // Tapping the voice row plays the most recent recording.
        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVoice(selectedVoiceFile);
            }
        });

        // Removes the video from the next submission by clearing its path list and hiding the row.
        // selectedVideoFile itself is kept until another video is picked.
        ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llVideo.setVisibility(View.GONE);
                ivVideo.setImageBitmap(null);
                tvVideo.setText("");
                tvVideoType.setText("");
                selectedVideoFilePath.clear();
            }
        });

        // Besides clearing the row and the path list, this resets the player to stop any playback
        // and deletes the recorded file from disk.
        ivDeleteVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llVoice.setVisibility(View.GONE);
                ivVoice.setImageBitmap(null);
                tvVoice.setText("");

                selectedVoiceFilePath.clear();

                if (mp != null) {
                    mp.reset();
                }
                if (selectedVoiceFile.exists()) {//文件存在
                    selectedVoiceFile.delete();//直接删除文件
                }
            }
        });

        llAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RxPermissions(RepairOperateActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1() {
                    @Override
                    public void call(Object aBoolean) {
                        onPermissionResult((Boolean) aBoolean);
                    }

                    public void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            // Lets the user pick one document with one of the listed extensions.
                            // The result arrives with request code 1024.
                            com.dorvirio.FilePicker.from(RepairOperateActivity.this).chooseFiles().setMaxCount(1).setFileTypes("docx", "pptx", "xlsx", "txt", "pdf").requestCode(1024).start();
                        } else {
                            ToastUtils.showToast("请在设置中授权应用权限");
                        }
                    }
                });
            }
        });

        ivDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llFile.setVisibility(View.GONE);
                ivFile.setImageBitmap(null);
                tvFile.setText("");
                tvFileType.setText("");
                selectedNormalFilePath.clear();
            }
        });

        // All three signature entries open SignaturePadActivity and differ only in the title, the
        // type key and the request code. The keys "kh", "wx" and "wy" match the getKh, getWx and
        // getWy fields read by querySignInfo.
        llSignatureKehu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(RepairOperateActivity.this, SignaturePadActivity.class).putExtra("title", "客户签字").putExtra("signature_type", "kh").putExtra("intentWorkorderCode", intentWorkorderCode), GETSIGNATURE_KEHU);
            }
        });

        llSignatureWeixiufang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(RepairOperateActivity.this, SignaturePadActivity.class).putExtra("title", "维修方签字").putExtra("signature_type", "wx").putExtra("intentWorkorderCode", intentWorkorderCode), GETSIGNATURE_WEIXIUFANG);
            }
        });

        llSignatureWuye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(RepairOperateActivity.this, SignaturePadActivity.class).putExtra("title", "物业签字").putExtra("signature_type", "wy").putExtra("intentWorkorderCode", intentWorkorderCode), GETSIGNATURE_WUYE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; a cancelled picker, camera or pad leaves every field
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The captured photo is added to the gallery and wrapped in a Photo whose id
                    // is the path's hashCode. It is appended to both lists only while they are
                    // below the limit, but the adapter refresh and the visible row happen either
                    // way.
                    captureManager.galleryAddPic();
                    String photoPath = captureManager.getCurrentPhotoPath();
                    Photo photo = new Photo(photoPath.hashCode(), photoPath);
                    if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                        oldPicList.add(photo);
                        oldPicPathList.add(photoPath);
                    }

                    agentRepairsAdapter.setDataList(oldPicList);
                    agentRepairsAdapter.notifyDataSetChanged();

                    rvXinzengImage.setVisibility(View.VISIBLE);
                    break;

                case 99:
                    if (null == data) {
                        return;
                    }

                    Bundle bundle = data.getExtras();
                    // The picker returns its picks under "SELECTED_PHOTO". A missing or empty list
                    // ends handling before any list or view changes.
                    List<Photo> _data = (List<Photo>) bundle.get("SELECTED_PHOTO");
                    if (_data == null || _data.isEmpty()) {
                        return;
                    }

                    // The whole batch is appended when the current size is below the limit. The
                    // count the picker was told to allow is what keeps the total near limitCount.
                    if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                        oldPicList.addAll(_data);
                        for (int i = 0; i < _data.size(); i++) {
                            oldPicPathList.add(_data.get(i).getPath());
                        }
                    }
                    agentRepairsAdapter.setDataList(oldPicList);
                    agentRepairsAdapter.notifyDataSetChanged();

                    rvXinzengImage.setVisibility(View.VISIBLE);
                    break;

                case 512:// 视频选择返回结果
                    if (data == null) {
                        return;
                    }

                    // A new video result first clears the previous selection and path, then uses
                    // the first picked video.
                    llVideo.setVisibility(View.VISIBLE);
                    selectedVideoFile = null;
                    selectedVideoFilePath.clear();

                    ArrayList<VideoFile> pickedVideos = data.getParcelableArrayListExtra("ResultPickVideo");
                    StringBuilder sb = new StringBuilder();
                    for (VideoFile file : pickedVideos) {
                        sb.append(file.getPath() + "\n");
                    }

                    selectedVideoFile = pickedVideos.get(0);
                    ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_content));

                    // The extension is everything from the last "." in the path. Example: path
                    // "/sd/clip.mp4" with name "clip" shows ".mp4" as the type and gives the
                    // player title "clip.mp4".
                    int lastIndexV = selectedVideoFile.getPath().lastIndexOf(".");
                    final String videoName = selectedVideoFile.getName() + selectedVideoFile.getPath().substring(lastIndexV, selectedVideoFile.getPath().length());
                    tvVideo.setText(selectedVideoFile.getName());
                    tvVideoType.setText(selectedVideoFile.getPath().substring(lastIndexV, selectedVideoFile.getPath().length()));
                    Logger.e(selectedVideoFile.getPath());

                    selectedVideoFilePath.add(selectedVideoFile.getPath());

                    llVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String source1 = selectedVideoFile.getPath();
                            if (!selectedVideoFile.getPath().startsWith("http")) {
                                source1 = "file://" + selectedVideoFile.getPath();
                            }
                            com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(RepairOperateActivity.this, llVideo, source1, videoName);
                        }
                    });

                    break;

                case 1024://选择文件返回结果
                    if (data == null) {
                        return;
                    }

                    // A new document result clears the previous selection and path, then uses the
                    // first file under "ResultPickFILE".
                    llFile.setVisibility(View.VISIBLE);
                    selectedNormalFile = null;
                    selectedNormalFilePath.clear();

                    ArrayList<EssFile> pickedFiles = data.getParcelableArrayListExtra("ResultPickFILE");

                    selectedNormalFile = pickedFiles.get(0);

                    //只取最后一个点后面的字符串
                    int lastIndex = selectedNormalFile.getAbsolutePath().lastIndexOf(".");
                    // The display name is the file name plus its extension. Example: name "report"
                    // with path ending ".pdf" gives "report.pdf", which is used for the icon
                    // choice and when opening the file.
                    final String fileName = selectedNormalFile.getName() + selectedNormalFile.getAbsolutePath().substring(lastIndex, selectedNormalFile.getAbsolutePath().length());//需要填写后缀名称的

                    // The icon is chosen by substring tests on the lower-cased name in the order
                    // pdf, ppt, xls, doc, txt, and the first match wins. Any other name gets the
                    // generic file icon.
                    if (fileName.toLowerCase().contains(".pdf")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
                    } else if (fileName.toLowerCase().contains(".ppt") || fileName.toLowerCase().contains(".pptx")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
                    } else if (fileName.toLowerCase().contains(".xls") || fileName.toLowerCase().contains(".xlsx")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
                    } else if (fileName.toLowerCase().contains(".doc") || fileName.toLowerCase().contains(".docx")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
                    } else if (fileName.toLowerCase().contains(".txt")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
                    } else {
                        ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
                    }

                    tvFile.setText(selectedNormalFile.getName());
                    tvFileType.setText(selectedNormalFile.getAbsolutePath().substring(lastIndex, selectedNormalFile.getAbsolutePath().length()));
                    Logger.e(selectedNormalFile.getAbsolutePath());

                    selectedNormalFilePath.add(selectedNormalFile.getAbsolutePath());

                    // Tapping the document row opens the current file through openFile, which
                    // first asks for storage permission.
                    llFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openFile(selectedNormalFile.getAbsolutePath(), fileName);
                        }
                    });
                    break;

                case GETSIGNATURE_KEHU://客户签字返回
                    // The pad returns its image path under "signature_imagePath". A non-empty path
                    // replaces both the customer image and its buffer, which satisfies the
                    // customer check on commit.
                    String path = data.getStringExtra("signature_imagePath");
                    if (!path.isEmpty()) {
                        Glide.with(RepairOperateActivity.this)
                                .load(path)
                                .into(ivSignatureKehu);

                        signature_path_QiNiu_kehu.setLength(0);
                        signature_path_QiNiu_kehu.append(path);
                    }
                    break;

                case GETSIGNATURE_WEIXIUFANG://维修方签字返回
                    // Same handling as the customer case, for the repair-party signature image and
                    // buffer.
                    String path2 = data.getStringExtra("signature_imagePath");
                    if (!path2.isEmpty()) {
                        Glide.with(RepairOperateActivity.this)
                                .load(path2)
                                .into(ivSignatureWeixiufang);

                        signature_path_QiNiu_weixiufang.setLength(0);
                        signature_path_QiNiu_weixiufang.append(path2);
                    }
                    break;

                case GETSIGNATURE_WUYE://物业签字返回
                    // Same handling as the customer case, for the property signature image and
                    // buffer.
                    String path3 = data.getStringExtra("signature_imagePath");
                    if (!path3.isEmpty()) {
                        Glide.with(RepairOperateActivity.this)
                                .load(path3)
                                .into(ivSignatureWuye);

                        signature_path_QiNiu_wuye.setLength(0);
                        signature_path_QiNiu_wuye.append(path3);
                    }
                    break;

                case GET_ORG://协同部门选择返回
                    // The chosen department arrives as a serializable "org" extra. Its name is
                    // shown, and the department's leader is checked on commit.
                    selectedOrg = (OrgTreeBean.DataBean) data.getSerializableExtra("org");

                    tvOperateHelp.setText(selectedOrg.getOrgName());
                    break;
            }
        }
    }

    //查看大图
    public void lookBigPic(ArrayList<String> listPhotoUrls, int position) {
        // Opens the full-screen viewer on the given path list, starting at the tapped index.
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", listPhotoUrls);
        startActivity(intent);
    }

    /**
     * Asks for storage permission on each call and shows the file in FileDisplayActivity only if
     * permission is granted.
     */
    public void openFile(final String path, final String name) {
        new RxPermissions(RepairOperateActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1() {
            @Override
            public void call(Object aBoolean) {
                onPermissionResult((Boolean) aBoolean);
            }

            public void onPermissionResult(Boolean aBoolean) {
                if (aBoolean) {
                    FileDisplayActivity.show(RepairOperateActivity.this, path, name);
                } else {
                    ToastUtils.showToast("请在手机设置中打开手机存储权限");
                }
            }
        });
    }

    public void playVoice(File recordFile) {
        // Nothing happens when the file no longer exists, for example after the voice delete
        // handler removed it.
        if (recordFile.exists()) {
            ToastUtils.showToast("开始播放录音");

            try {
                // Resetting first returns the player to its idle state, so a second tap restarts
                // playback from a fresh data source.
                mp.reset();
                mFIS = new FileInputStream(recordFile);
                mFD = mFIS.getFD();
                mp.setDataSource(mFD);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频
                // prepare is synchronous, so the player is prepared before this line returns. The
                // stream is closed in the finally block once setup ends or fails.
                mp.prepare();
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                //播放完成监听
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Resetting on completion leaves the player idle, ready for the next
                        // playVoice call.
                        mediaPlayer.reset();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mFIS != null) {
                    try {
                        mFIS.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mp != null) {
            // Stops any playback when the screen is no longer visible; the player object is kept
            // for reuse.
            mp.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mp != null) {
            // Frees the player's resources. The field is then set to null, and the null checks in
            // onStop and the voice delete handler allow for that.
            mp.release();
            mp = null;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseActivity; every @BindView id above must exist in it.
        return R.layout.activity_24_repair_operation;
    }

    public static void startIntent(Activity activity, String workorderCode, String operateId, Boolean have_duty_company) {
        // Sets the three extras that initData reads: operation id, work order code and the
        // duty-company flag.
        activity.startActivity(new Intent(activity, RepairOperateActivity.class).putExtra("intentOperateId", operateId).putExtra("intentWorkorderCode", workorderCode).putExtra("have_duty_company", have_duty_company));
    }

}
