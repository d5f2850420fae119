/*
 * Shows the details of one work item, fetched by the jobSerial and requestId extras, and lets the
 * user submit an execution summary with pictures, one video and one document. initData binds the
 * views, registers with EventBus, hides the media areas, wires the pickers and the uploader, and
 * requests the detail. The response fills the content media, the attachment, the contact rows and
 * the confirm button. Confirm runs a chain: pictures, then video, then document, each uploaded
 * only when present, with the resulting keys kept in the dealed* fields. The last step calls
 * commitWork, which posts an event and sends finishJob. Picker results come back through
 * onActivityResult under request codes 1, 99, 512 and 1024, which this class issues itself.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvirio.model.EssFile;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.Utils.QiniuUploader;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.employeemanager.module.work.adapter.NewAgentRepairsAdapter;
import com.cylenex.employeemanager.module.work.adapter.VideoPictureAdapter;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.WorkDetailInfoBean_new;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;

import okhttp3.RequestBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.NewPhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * initData and getLayoutId override hooks declared by BaseActivity. bindToLifecycle and the
 * wait-dialog helpers are inherited from it as well.
 */
public class WorkOverTimeDetailActivity extends BaseActivity {


    NestedScrollView scWorkTodo;

    TextView tvJobDesc;

    RecyclerView rvDaibanContentImage;

    LinearLayout llZhuangtai;

    LinearLayout llZhixingqingkuang;

    RadioGroup rgDaiban;

    RadioButton rgDaibanWancheng;

    LinearLayout llVideo;

    ImageView ivVideo;

    TextView tvVideo;

    TextView tvVideoType;

    ImageView ivDeleteVideo;

    View vLine2;

    LinearLayout llFile;

    ImageView ivFile;

    TextView tvFile;

    TextView tvFileType;

    ImageView ivDeleteFile;

    ContainsEmojiEditText etDaibanZhixing;

    TextView tvCount;

    /**
     * The text of this view, with every "/" removed, is parsed in initData as the character limit
     * for the execution notes; for example, a text of "/200" gives a limit of 200.
     */
    TextView tvMaxCount;

    RecyclerView rvDaibanImage;

    LinearLayout llAddPic;

    TextView tvAddPic;

    View dividePic;

    LinearLayout llAddVideo;

    TextView tvAddVideo;

    View divideVideo;

    LinearLayout llAddFile;

    TextView tvAddFile;

    LinearLayout llContentFile;

    ImageView ivContentFile;

    TextView tvContentFile;

    TextView tvContentFileType;

    Button btDaibanConfirm;

    TextView tvCreateName;

    ImageView ivCreatePhone;

    TextView tvEmpName;

    ImageView ivExecutePhone;

    TextView tvPlanOverTime;

    TextView tvAuditerName;

    ImageView ivAuditerPhone;

    TextView tvCreateTime;
    /**
     * Set once in initData to the screen title.
     */
    TextView tvTitle;

    ImageView ivRight;

    TextView tvRight;

    RelativeLayout rlQueding;


    TextView tvLeft;

    /**
     * Adapter list for the work item's own media: all videos come first with type 1, then all
     * images with type 0. For example, 2 videos and 3 images give videos at positions 0–1 and
     * images at positions 2–4.
     */
    private ArrayList<RecyclerDataTypeBean> imageDaiBanList = new ArrayList<>();
    /**
     * Image entry i here sits at position videoCount + i in imageDaiBanList, so clicks on images
     * subtract the video count.
     */
    private ArrayList<String> imageDaiBanStringList = new ArrayList<>();//图片详细信息
    /**
     * Only its size is used when clicked, as the offset between adapter positions and image
     * indexes.
     */
    private ArrayList<String> videoDaiBanStringList = new ArrayList<>();//视频详细信息

    /**
     * Null until getWorkDetail succeeds. The phone and confirm listeners read it when clicked, not
     * when they are created.
     */
    private WorkDetailInfoBean_new workDetailInfoBean_new;
    private VideoPictureAdapter mDaiBanAdapter;
    private NewAgentRepairsAdapter agentRepairsAdapter;

    private VideoFile selectedVideoFile = null;//选择的视频（目前为一张）
    private EssFile selectedNormalFile = null;//选择的普通文件（目前为一张）
    /**
     * Holds at most one path, because each video pick clears it first. Whether it is empty decides
     * if the confirm chain runs the video upload step.
     */
    private List<String> selectedVideoFilePath = new ArrayList<>();//选择的视频存放地址
    /**
     * Cleared before each document pick, like the video list. Whether it is empty decides if the
     * document step runs, and onFileUploaded compares its size with the returned key count.
     */
    private List<String> selectedNormalFilePath = new ArrayList<>();//选择的普通文件存放地址

    /**
     * Created on the first camera choice and then reused, so the request-code-1 result reads the
     * photo path that this same instance prepared.
     */
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Built in initUploadUtil. Its listeners carry the submit chain from one upload step to the
     * next.
     */
    private QiniuUploader uploadUtils;


    /**
     * Kept in step with oldPicPathList: every add and every delete touches both lists at the same
     * index, so a path and the thumbnail at the same position match.
     */
    private ArrayList<Photo> oldPicList = new ArrayList<>();//修复添加的图片源
    private ArrayList<String> oldPicPathList = new ArrayList<>();//修复添加的图片路径源

    /**
     * The four dealed* fields hold each upload step's keys joined by ";". Any upload failure
     * resets all of them to "", so pressing confirm again starts from empty results.
     */
    private String dealedVideoPath = "";//处理好的视频地址
    private String dealedFilePath = "";//处理好的文件路径地址
    private String dealedPicPath = "";//处理好的图片路径地址
    private String dealedFileName = "";//处理好的文件名称


    /**
     * Checked before camera shots and gallery picks are added. The photo picker is also given only
     * the room that remains under this number.
     */
    private int limitCount = 8;//图片最多选择张数


    /**
     * Runs the setup in order: bind views, register for events, set the title, hide the media
     * areas, wire the listeners and uploader, mark the push message read, then load the detail.
     */
    @Override
    protected void initData() {


        // Binding comes first because every following line touches view fields.
        ButterKnife.bind(this);
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        tvTitle.setText("工作详情");

        // The left title button closes the screen without submitting anything.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        // The work item's media strip and attachment row stay hidden until initWorkDetailData
        // finds content for them.
        rvDaibanContentImage.setVisibility(View.GONE);
        llContentFile.setVisibility(View.GONE);


        // The answer-side picture strip and the three add buttons start hidden. Adding a picture
        // makes rvDaibanImage visible again.
        rvDaibanImage.setVisibility(View.GONE);
        llAddPic.setVisibility(View.GONE);
        llAddVideo.setVisibility(View.GONE);
        llAddFile.setVisibility(View.GONE);

        // Both are wired before the detail request, so the uploader already exists when the
        // confirm button gets its listener.
        initAddMediaListener(this);
        initUploadUtil(this);



        String jpushId = getIntent().getStringExtra("jpushId");
        // The call runs only for a non-empty extra.
        if (!TextUtils.isEmpty(jpushId)) {
            jpushIsRead(jpushId);
        }
        // Integer.parseInt throws NumberFormatException if tvMaxCount holds anything other than
        // digits once the slashes are removed.
        etDaibanZhixing.addTextChangedListener(new EditTextLimiter(etDaibanZhixing, tvCount,
                Integer.parseInt(tvMaxCount.getText().toString().replace("/", "")),
                this, EditTextLimiter.LimitType.TYPE_COUNT));
        // The detail request goes out last. Its callback fills the screen and wires the confirm
        // button.
        getWorkDetail(getJobSerial(), getRequestId());

    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen.
        return R.layout.activity_my_work_overtime_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new MessageEvent("refresh", "WorkOverTimeDetailActivity"));
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取工作详细信息接口
     *
     * @param jobSerial
     * @param requestId
     */
    public void getWorkDetail(String jobSerial, String requestId) {
        // Shows the wait dialog and posts both ids to getJobDetail. Success and failure both
        // dismiss the dialog, and bindToLifecycle ties the subscription to this activity's
        // lifecycle.
        showCommenWaitDialog();
        RequestBody requestBody = NetUtils.createRequestBody("jobSerial", jobSerial, "requestId", requestId);
        RetrofitClient.createService(ApiService.class)
                .getJobDetail(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(
                        new com.cylenex.yasinframe.mvpframe.data.net.ApiObserver() {
                            @Override
                            public void onSuccess(Object workDetailInfoBean_new) {
                                handleDetail((WorkDetailInfoBean_new) workDetailInfoBean_new);
                            }

                            // Stores the bean in the field before calling initWorkDetailData,
                            // because that method reads only the field.
                            public void handleDetail(WorkDetailInfoBean_new workDetailInfoBean_new) {
                                dismissCommenWaitDialog();
                                WorkOverTimeDetailActivity.this.workDetailInfoBean_new = workDetailInfoBean_new;
                                initWorkDetailData();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                dismissCommenWaitDialog();
                                ToastUtils.showToast(e.getMessage());
                            }
                        });
    }

    /**
     * Fills the screen from the loaded detail: the description, the media strip, the first
     * attachment, the creator, executor and auditor rows, the answer picture strip, and the
     * confirm handler. It needs workDetailInfoBean_new to be set first and returns early when it
     * is null.
     */
    public void initWorkDetailData() {
        if (workDetailInfoBean_new == null) {
            return;
        }
        // An empty description shows a placeholder instead of a blank line.
        tvJobDesc.setText(TextUtils.isEmpty(this.workDetailInfoBean_new.getResult().getJobDesc()) ? "无" : this.workDetailInfoBean_new.getResult().getJobDesc());

        rvDaibanContentImage.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        // The strip becomes visible when either the video list or the image list has at least one
        // entry.
        if ((workDetailInfoBean_new.getResult().getImgList() != null && !workDetailInfoBean_new.getResult().getImgList().isEmpty()) || (workDetailInfoBean_new.getResult().getVideoList() != null && !workDetailInfoBean_new.getResult().getVideoList().isEmpty())) {
            rvDaibanContentImage.setVisibility(View.VISIBLE);
            // Videos are appended before images. This order is what the click handler relies on
            // when it turns a position into an image index.
            if (workDetailInfoBean_new.getResult().getVideoList() != null && !workDetailInfoBean_new.getResult().getVideoList().isEmpty()) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getVideoList().size(); i++) {
                    RecyclerDataTypeBean bean = new RecyclerDataTypeBean();
                    bean.setUrl(workDetailInfoBean_new.getResult().getVideoList().get(i).getImageUrl());
                    bean.setType(1);
                    imageDaiBanList.add(bean);
                    videoDaiBanStringList.add(workDetailInfoBean_new.getResult().getVideoList().get(i).getImageUrl());
                }
            }
            if (workDetailInfoBean_new.getResult().getImgList() != null && !workDetailInfoBean_new.getResult().getImgList().isEmpty()) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getImgList().size(); i++) {
                    RecyclerDataTypeBean bean = new RecyclerDataTypeBean();
                    bean.setUrl(workDetailInfoBean_new.getResult().getImgList().get(i).getImageUrl());
                    bean.setType(0);
                    imageDaiBanList.add(bean);
                    imageDaiBanStringList.add(workDetailInfoBean_new.getResult().getImgList().get(i).getImageUrl());
                }
            }

            // The adapter is created once. Its getItemViewType maps type 1 to view type 1 and
            // everything else to 0. Later calls reuse the same list object, so
            // notifyDataSetChanged is enough.
            if (mDaiBanAdapter == null) {

                mDaiBanAdapter = new VideoPictureAdapter(this, imageDaiBanList) {

                    @Override
                    public int getItemViewType(int position) {
                        if (imageDaiBanList.get(position).getType() == 1) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                };
                rvDaibanContentImage.setAdapter(mDaiBanAdapter);
            } else {
                mDaiBanAdapter.notifyDataSetChanged();
            }
            mDaiBanAdapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {


                    //大图浏览
                    if (imageDaiBanList.size() == imageDaiBanStringList.size()) {
                        // When there are no videos, both lists have the same size and a position
                        // maps straight into the image URL list.
                        lookBigPic(imageDaiBanStringList, position);
                    } else {
                        // A video URL is decoded as UTF-8 and everything after the last "/"
                        // becomes the title. For example, ".../a%20b.mp4" plays with the name "a
                        // b.mp4". If decoding fails, the raw URL is kept.
                        if (mDaiBanAdapter.getItemViewType(position) == 1) {//是视频
                            String videoUrl = imageDaiBanList.get(position).getUrl();
                            try {
                                videoUrl = URLDecoder.decode(imageDaiBanList.get(position).getUrl(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String videoName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);

                            com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(WorkOverTimeDetailActivity.this, view, videoUrl, videoName);

                        } else {
                            // Images follow the videos, so the video count is subtracted. With 2
                            // videos, position 3 opens image index 1.
                            lookBigPic(imageDaiBanStringList, position - videoDaiBanStringList.size());
                        }
                    }


                }
            });

        }

        // Only the first entry of the file list is shown and opened.
        if (workDetailInfoBean_new.getResult().getFileList() != null && workDetailInfoBean_new.getResult().getFileList().size() != 0) {
            llContentFile.setVisibility(View.VISIBLE);
            String filePath = workDetailInfoBean_new.getResult().getFileList().get(0).getImageUrl();
            String fileName = workDetailInfoBean_new.getResult().getFileList().get(0).getFileName();
            // With no name from the server, the name is cut from the still-encoded URL tail, and
            // then only the path is decoded. When a name is given, the path is used as it is.
            if (TextUtils.isEmpty(fileName)) {
                try {
                    fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    filePath = URLDecoder.decode(filePath, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Icons are chosen by substring tests in this order: pdf, ppt, xls, doc, txt, then a
            // generic icon. Because contains is used, ".pptx" already matches ".ppt", and
            // "report.xlsx" gets the Excel icon.
            if (fileName.toLowerCase().contains(".pdf")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
            } else if (fileName.toLowerCase().contains(".ppt") || fileName.toLowerCase().contains(".pptx")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
            } else if (fileName.toLowerCase().contains(".xls") || fileName.toLowerCase().contains(".xlsx")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
            } else if (fileName.toLowerCase().contains(".doc") || fileName.toLowerCase().contains(".docx")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
            } else if (fileName.toLowerCase().contains(".txt")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
            } else {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
            }
            // Split at the last '.'; a name without one shows whole with no type.
            // For example, "report.v2.docx" shows as "report.v2" plus ".docx".
            int dotIndex = fileName.lastIndexOf(".") < 0 ? fileName.length() : fileName.lastIndexOf(".");
            tvContentFile.setText(fileName.substring(0, dotIndex));
            tvContentFileType.setText(fileName.substring(dotIndex, fileName.length()));
            // Final copies are needed because the anonymous click listener captures them.
            final String finalFilePath = filePath;
            final String finalFileName = fileName;
            llContentFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFile(finalFilePath, finalFileName);
                }
            });

        } else {
            // No attachment keeps the row hidden.
            llContentFile.setVisibility(View.GONE);
        }


        tvCreateTime.setText(workDetailInfoBean_new.getResult().getCreateTime());
        // Each person row shows the name, followed by the organisation in parentheses when it is
        // non-empty. For example, name "A" with organisation "B" shows "A(B)", and with no
        // organisation just "A".
        tvCreateName.setText(workDetailInfoBean_new.getResult().getDisEmpName() + (TextUtils.isEmpty(workDetailInfoBean_new.getResult().getCreateOrgName()) ? "" : "(" + workDetailInfoBean_new.getResult().getCreateOrgName() + ")"));
        // The phone number is read from the detail when the icon is clicked.
        ivCreatePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.callPhone(WorkOverTimeDetailActivity.this, workDetailInfoBean_new.getResult().getDisEmpPhone());
            }
        });
        tvEmpName.setText(workDetailInfoBean_new.getResult().getEmpName() + (TextUtils.isEmpty(workDetailInfoBean_new.getResult().getOrgName()) ? "" : "(" + workDetailInfoBean_new.getResult().getOrgName() + ")"));
        ivExecutePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.callPhone(WorkOverTimeDetailActivity.this, workDetailInfoBean_new.getResult().getEmpPhone());
            }
        });
        tvPlanOverTime.setText(workDetailInfoBean_new.getResult().getPlanOverTime());
        tvAuditerName.setText(workDetailInfoBean_new.getResult().getAuditerName() + (TextUtils.isEmpty(workDetailInfoBean_new.getResult().getAuditerOrgName()) ? "" : "(" + workDetailInfoBean_new.getResult().getAuditerOrgName() + ")"));
        ivAuditerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.callPhone(WorkOverTimeDetailActivity.this, workDetailInfoBean_new.getResult().getAuditerPhone());
            }
        });


        // Horizontal strip for the pictures the user attaches to the answer.
        rvDaibanImage.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        rvDaibanImage.setItemAnimator(new DefaultItemAnimator());


        // The adapter gets the same oldPicList object that later setDataList calls pass back, so
        // additions and deletions show after a notify.
        agentRepairsAdapter = new NewAgentRepairsAdapter(this, oldPicList);
        rvDaibanImage.setAdapter(agentRepairsAdapter);
        agentRepairsAdapter.setmOnPicClickListener(new NewAgentRepairsAdapter.OnPicClickListener() {
            @Override
            public void onClickPic(String s, int position) {
                // The string argument is ignored. The viewer opens over the path list at the
                // clicked position, and this works because both lists share their indexes.
                lookBigPic(oldPicPathList, position);
            }

            @Override
            public void onDelete(int position) {
                // The same index is removed from both lists to keep them in step. The strip is
                // hidden once they are empty.
                oldPicList.remove(position);
                oldPicPathList.remove(position);
                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();
                if (oldPicList == null || oldPicList.size() == 0
                        || oldPicPathList == null || oldPicPathList.size() == 0) {
                    rvDaibanImage.setVisibility(View.GONE);
                }
            }
        });


        ((RadioButton) rgDaiban.getChildAt(0)).setChecked(true);
        // Rejects a blank summary (spaces only also counts as blank). Otherwise it shows the wait
        // dialog and starts the chain with the first step that has content: pictures, else video,
        // else document, else an immediate commit with all four values empty. For example, with no
        // pictures, one video and no document: the video upload, then onVideoUploaded, then
        // commitWork("", videoKey, "", "").
        btDaibanConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(etDaibanZhixing.getText().toString().trim())) {
                    ToastUtils.showToast("请填写执行情况");
                    return;
                }
                showCommenWaitDialog();
                if (oldPicList == null || oldPicList.size() == 0
                        || oldPicPathList == null || oldPicPathList.size() == 0) {
                    dealedPicPath = "";
                    if (selectedVideoFilePath == null || selectedVideoFilePath.size() == 0) {
                        dealedVideoPath = "";
                        if (selectedNormalFilePath == null || selectedNormalFilePath.size() == 0) {
                            dealedFilePath = "";
                            dealedFileName = "";
                            commitWork(dealedPicPath, dealedVideoPath, dealedFilePath, dealedFileName);
                        } else {
                            uploadUtils.uploadFiles(selectedNormalFilePath, 2, null);
                        }
                    } else {
                        uploadUtils.uploadFiles(selectedVideoFilePath, 3, null);
                    }
                } else {


                    // With pictures present, the paths go to the uploader, and the chain continues
                    // from the image listener set in initUploadUtil.
                    uploadUtils.compressMore(oldPicPathList);
                }
            }
        });
    }

    /**
     * 任务完工处理
     *
     * @param filePaths
     * @param videoPaths
     * @param normalFilePaths
     * @param fileNames
     */
    public void finishWork(final String filePaths, String videoPaths, final String normalFilePaths, final String fileNames) {
        // jobSerial is taken from the loaded detail, not from the intent. filePaths carries the
        // picture keys sent as imgUrl and normalFilePaths carries the document keys sent as
        // fileUrls. The summary is read untrimmed when the request is built.
        RequestBody requestBody = NetUtils.createRequestBody("jobSerial", workDetailInfoBean_new.getResult().getJobSerial(),
                "imgUrl", filePaths,
                "jobSummary", etDaibanZhixing.getText().toString(),
                "videoUrls", videoPaths, "fileName", fileNames, "fileUrls", normalFilePaths);

        RetrofitClient.createService(ApiService.class)
                .finishJob(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(
                        new ApiObserver() {
                            @Override
                            public void onSuccess(Object response) {
                                handleResponse((ResponseBean) response);
                            }

                            // On success it dismisses the dialog, shows the server message, posts
                            // an event tagged "WorkFragment_Type2" with a null control value, and
                            // then closes the screen.
                            public void handleResponse(ResponseBean response) {
                                dismissCommenWaitDialog();
                                ToastUtils.showToast(response.getMsg());
                                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(null, "WorkFragment_Type2"));

                                finishActivity();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // On failure the dialog closes and the screen stays open, so the
                                // user can press confirm again, which repeats every upload.
                                dismissCommenWaitDialog();
                                ToastUtils.showToast(e.getMessage());
                            }
                        });
    }

    //推送消息已读
    public void jpushIsRead(String jpushId) {
        // Fire and forget: both callbacks are empty, so neither the result nor a failure changes
        // the screen.
        RequestBody requestBody = NetUtils.createRequestBody("jpushId", jpushId);
        RetrofitClient.createService(ApiService.class)
                .markJpushRead(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(
                        new com.cylenex.yasinframe.mvpframe.data.net.ApiObserver() {
                            @Override
                            public void onSuccess(Object bean) {
                                handleResponse((ResponseBean) bean);
                            }

                            public void handleResponse(ResponseBean bean) {

                            }

                            @Override
                            public void onFailure(Throwable e) {

                            }
                        });
    }


    public void finishActivity() {
        // ActivityUtils.beforeFinish runs before finish, while the activity is still alive.
        ActivityUtils.beforeFinish(this);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The request codes are the ones this class starts: 1
        // for the camera, 99 for the photo picker, 512 for the video picker and 1024 for the file
        // picker.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:

                    // The shot is registered with the gallery, then wrapped as a Photo whose id is
                    // the hash code of its path.
                    captureManager.galleryAddPic();
                    String photoPath = captureManager.getCurrentPhotoPath();
                    Photo photo = new Photo(photoPath.hashCode(), photoPath);
                    // The shot is added to both lists only while each is below limitCount. The
                    // strip is refreshed and shown either way.
                    if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                        oldPicList.add(photo);
                        oldPicPathList.add(photoPath);
                    }
                    agentRepairsAdapter.setDataList(oldPicList);
                    agentRepairsAdapter.notifyDataSetChanged();
                    rvDaibanImage.setVisibility(View.VISIBLE);
                    break;
                case 99:
                    if (data == null) {
                        return;
                    }
                    // Picks arrive under the "SELECTED_PHOTO" extra. A null or empty list leaves
                    // everything unchanged.
                    ArrayList<Photo> photos = (ArrayList<Photo>) data.getExtras().get("SELECTED_PHOTO");
                    if (photos == null || photos.isEmpty()) {

                    } else {
                        // The size check runs once, before the whole batch is appended. The picker
                        // was already limited to the remaining room by setPhotoCount in
                        // onPhotoClick.
                        if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {

                            oldPicList.addAll(photos);
                            for (int i = 0; i < photos.size(); i++) {
                                oldPicPathList.add(photos.get(i).getPath());
                            }
                        }
                        agentRepairsAdapter.setDataList(oldPicList);
                        agentRepairsAdapter.notifyDataSetChanged();
                        rvDaibanImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case 512:
                    if (data == null) {
                        return;
                    }
                    // A new pick replaces the previous video: the path list is cleared and only
                    // the first returned item is kept.
                    llVideo.setVisibility(View.VISIBLE);
                    selectedVideoFile = null;
                    selectedVideoFilePath.clear();
                    ArrayList<VideoFile> videoFiles = data.getParcelableArrayListExtra("ResultPickVideo");
                    StringBuilder videoBuilder = new StringBuilder();
                    for (VideoFile file : videoFiles) {
                        videoBuilder.append(file.getPath() + "\n");
                    }
                    selectedVideoFile = videoFiles.get(0);
                    ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_content));
                    int index = selectedVideoFile.getPath().lastIndexOf(".");
                    // The display name is the picker's name plus the extension from the path. For
                    // example, name "clip" with path "/x/clip.mp4" gives "clip.mp4".
                    final String videoName = selectedVideoFile.getName() + selectedVideoFile.getPath().substring(index, selectedVideoFile.getPath().length());
                    tvVideo.setText(selectedVideoFile.getName());
                    tvVideoType.setText(selectedVideoFile.getPath().substring(index, selectedVideoFile.getPath().length()));
                    Logger.e(selectedVideoFile.getPath());
                    selectedVideoFilePath.add(selectedVideoFile.getPath());

                    llVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = selectedVideoFile.getPath();
                            if (!selectedVideoFile.getPath().startsWith("http")) {
                                url = "file://" + selectedVideoFile.getPath();
                            }
                            com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(WorkOverTimeDetailActivity.this, llVideo, url, videoName);
                        }
                    });
                    break;
                case 1024:
                    if (data == null) {
                        return;
                    }
                    // A new pick replaces the previous document, keeping only the first item, with
                    // the same icon rules as the work item's attachment row.
                    llFile.setVisibility(View.VISIBLE);
                    selectedNormalFile = null;
                    selectedNormalFilePath.clear();
                    ArrayList<EssFile> normalFiles = data.getParcelableArrayListExtra("ResultPickFILE");
                    StringBuilder builder = new StringBuilder();
                    for (EssFile p : normalFiles) {
                        builder.append(p.getAbsolutePath() + "\n");
                    }
                    selectedNormalFile = normalFiles.get(0);
                    int position = selectedNormalFile.getAbsolutePath().lastIndexOf(".");
                    final String fileName = selectedNormalFile.getName() + selectedNormalFile.getAbsolutePath().substring(position, selectedNormalFile.getAbsolutePath().length());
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
                    tvFileType.setText(selectedNormalFile.getAbsolutePath().substring(position, selectedNormalFile.getAbsolutePath().length()));
                    Logger.e(selectedNormalFile.getAbsolutePath());
                    selectedNormalFilePath.add(selectedNormalFile.getAbsolutePath());

                    llFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the picked local file through openFile, so the storage
                            // permission check applies here too.
                            openFile(selectedNormalFile.getAbsolutePath(), fileName);
                        }
                    });
                    break;
            }
        }
    }

    public String getJobSerial() {
        // Read from the launching intent each time it is called. A missing extra gives null.
        return getIntent().getStringExtra("jobSerial");
    }

    public String getRequestId() {
        return getIntent().getStringExtra("requestId");

    }

    /**
     * 大图浏览模式集合
     */
    public void lookBigPic(ArrayList<String> pictures, int position) {
        Logger.e(pictures.get(position));

        Intent startImageDetailIntent = new Intent(WorkOverTimeDetailActivity.this, FraBigPicActivity.class);
        startImageDetailIntent.putExtra("position", position);
        startImageDetailIntent.putExtra("list", pictures);
        WorkOverTimeDetailActivity.this.startActivity(startImageDetailIntent);
    }

    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        String command = event.ctrl;
    }

    /**
     * 打开文件
     *
     * @param path 地址
     * @param fileName 名称
     */
    public void openFile(String path, String fileName) {
        String[] perms4 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms4)) {
            EasyPermissions.requestPermissions(this,
                    "需要访问手机存储权限！",
                    10086, perms4);
        } else {
            FileDisplayActivity.show(this, path, fileName);
        }
    }

    /**
     * The activity argument serves as the context for the pickers that need one.
     */
    private void initAddMediaListener(final Activity activity) {

        llAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加图片的地方
                RxPermissions rxPermissions = new RxPermissions(WorkOverTimeDetailActivity.this);
                // RxPermissions emits one boolean, which is true only when all three permissions
                // are granted. A denial shows a toast and opens no chooser.
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                handlePermission((Boolean) o);
                            }

                            public void handlePermission(Boolean success) {
                                if (success) {
                                    // Adding stops once limitCount pictures are already attached.
                                    if (oldPicList.size() >= limitCount) {
                                        ToastUtils.showToast("您最多选择" + limitCount + "张图片，请删除后再试！");
                                        return;
                                    }
                                    AppDialogs.showPicChooseDialog(WorkOverTimeDetailActivity.this, new AppDialogs.PicChooseListener() {
                                        @Override
                                        public void onCameraClick() {
                                            try {

                                                if (captureManager == null) {
                                                    captureManager = new ImageCaptureManager(WorkOverTimeDetailActivity.this);
                                                }
                                                Intent intent1 = captureManager.dispatchTakePictureIntent();
                                                // An IOException from preparing the capture starts no
                                                // camera and only shows a toast.
                                                startActivityForResult(intent1, 1);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                ToastUtils.showToast("无法打开相机");
                                            }
                                        }

                                        @Override
                                        public void onPhotoClick() {
                                            // The picker gets the remaining room. For example,
                                            // with 3 pictures attached it allows 5 more, and the
                                            // current pictures are passed as already chosen.
                                            NewPhotoPickerIntent intent = new NewPhotoPickerIntent(activity);

                                            intent.setPhotoCount(limitCount - oldPicList.size());  //已选择图片加入过滤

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

        // Opens the video picker with a camera option, no folder list and at most one item. The
        // result returns under 512.
        llAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent3 = new Intent(activity, VideoPickActivity.class);
                intent3.putExtra("IsNeedCamera", true);
                intent3.putExtra("MaxNumber", 1);
                intent3.putExtra("isNeedFolderList", false);
                startActivityForResult(intent3, 512);
            }
        });

        llAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the file picker for one file of the listed types. The result returns under
                // 1024.
                com.dorvirio.FilePicker.from(activity)
                        .chooseFiles()
                        .setMaxCount(1)
                        .setFileTypes("docx", "pptx", "xlsx", "txt", "pdf")
                        .requestCode(1024)
                        .start();
            }
        });

        ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the path list and dealedVideoPath is what makes the next confirm skip
                // the video step. selectedVideoFile itself is left as it is.
                llVideo.setVisibility(View.GONE);
                ivVideo.setImageBitmap(null);
                tvVideo.setText("");
                tvVideoType.setText("");
                selectedVideoFilePath.clear();
                dealedVideoPath = "";
            }
        });

        ivDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the path list and both document results makes the next confirm skip the
                // document step.
                llFile.setVisibility(View.GONE);
                ivFile.setImageBitmap(null);
                tvFile.setText("");
                tvFileType.setText("");
                selectedNormalFilePath.clear();
                dealedFileName = "";
                dealedFilePath = "";
            }
        });
    }

    /**
     * Builds the uploader with three pairs of callbacks. Each success callback joins the keys with
     * ";" and moves on to the next step that has content. Each failure callback clears all four
     * results, shows the tip, closes the dialog and stops the chain without committing.
     */
    private void initUploadUtil(Activity activity) {
        uploadUtils = new QiniuUploader(activity, new QiniuUploader.FileUploadListener() {
            @Override
            public void onFileUploaded(List<String> keys) {
                if (keys == null || keys.size() == 0) {
                    dealedFilePath = "";
                    dealedFileName = "";
                } else {

                    dealedFilePath = "";
                    dealedFileName = "";
                    // The returned key count has to equal the number of selected documents, or the
                    // chain stops with a toast and nothing is committed.
                    if (keys.size() != selectedNormalFilePath.size()) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast("上传文件出现异常！");
                        return;
                    }
                    // Keys and local file names are joined in the same order. For example, keys
                    // [k1, k2] with paths ["/a/x.pdf", "/b/y.txt"] give "k1;k2" and "x.pdf;y.txt".
                    for (int i = 0; i < keys.size(); i++) {
                        if (i == keys.size()-1) {
                            dealedFilePath = dealedFilePath + keys.get(i);
                            dealedFileName = dealedFileName +selectedNormalFilePath.get(i).substring(selectedNormalFilePath.get(i).lastIndexOf("/")+1);
                        }else {
                            dealedFilePath = dealedFilePath + keys.get(i) + ";";
                            dealedFileName = dealedFileName + selectedNormalFilePath.get(i).substring(selectedNormalFilePath.get(i).lastIndexOf("/")+1) + ";";
                        }
                    }
                }
                // The document step is always last, so it commits even when no keys came back.
                commitWork(dealedPicPath, dealedVideoPath, dealedFilePath,dealedFileName);
            }

            @Override
            public void onFileUploadFailed(int code, String tips) {
                dealedPicPath = "";
                dealedFilePath = "";
                dealedVideoPath = "";
                dealedFileName = "";
                ToastUtils.showToast(tips);
                dismissCommenWaitDialog();
            }
        }, new QiniuUploader.ImageUploadListener() {
            @Override
            public void onImageUploaded(List<String> keys) {
                if (keys == null || keys.size() == 0) {
                    dealedPicPath = "";
                } else {
                    dealedPicPath = "";
                    // Keys are joined with ";" and no trailing separator. For example, [a, b, c]
                    // gives "a;b;c".
                    for (int i = 0; i < keys.size(); i++) {
                        if (i == keys.size()-1) {
                            dealedPicPath = dealedPicPath+ keys.get(i);
                        }else {
                            dealedPicPath = dealedPicPath + keys.get(i) + ";";
                        }
                    }
                }
                // After the pictures, the chain runs the video step if a video is chosen, else the
                // document step, else it commits.
                if (selectedVideoFilePath == null || selectedVideoFilePath.size() == 0) {
                    dealedVideoPath = "";
                    if (selectedNormalFilePath == null || selectedNormalFilePath.size() == 0) {
                        dealedFilePath = "";
                        dealedFileName = "";
                        commitWork(dealedPicPath, dealedVideoPath, dealedFilePath, dealedFileName);
                    } else {
                        uploadUtils.uploadFiles(selectedNormalFilePath, 2, null);
                    }
                } else {
                    uploadUtils.uploadFiles(selectedVideoFilePath, 3, null);
                }
            }

            @Override
            public void onImageUploadFailed(int code, String tips) {
                dealedPicPath = "";
                dealedFilePath = "";
                dealedVideoPath = "";
                dealedFileName = "";
                ToastUtils.showToast(tips);
                dismissCommenWaitDialog();
            }

        }, new QiniuUploader.VideoUploadListener() {
            @Override
            public void onVideoUploaded(List<String> keys) {
                if (keys == null || keys.size() == 0) {
                    dealedVideoPath = "";
                } else {
                    dealedVideoPath = "";
                    // Same joining as the image keys. After that the chain runs the document step
                    // or commits.
                    for (int i = 0; i < keys.size(); i++) {
                        if (i != keys.size() - 1) {
                            dealedVideoPath = dealedVideoPath + keys.get(i) + ";";
                        } else {
                            dealedVideoPath = dealedVideoPath + keys.get(i);
                        }
                    }
                }
                if (selectedNormalFilePath == null || selectedNormalFilePath.size() == 0) {
                    dealedFilePath = "";
                    dealedFileName = "";
                    commitWork(dealedPicPath, dealedVideoPath, dealedFilePath,dealedFileName);
                } else {
                    uploadUtils.uploadFiles(selectedNormalFilePath, 2, null);
                }
            }

            @Override
            public void onUploadVideoFailed(int code, String tips) {
                dealedPicPath = "";
                dealedFilePath = "";
                dealedVideoPath = "";
                dealedFileName = "";
                ToastUtils.showToast(tips);
                dismissCommenWaitDialog();
            }
        });
    }

    private void commitWork(final String filePaths, String videoPaths, final String normalFilePaths,final String fileNames) {
        // The intent's itemPosition extra is posted before finishJob is sent, so the event goes
        // out even if that request then fails.
        EventBus.getDefault().post(new MessageEvent(getIntent().getStringExtra("itemPosition"), "itemPosition"));
        finishWork(filePaths, videoPaths, normalFilePaths,fileNames);
    }


}
