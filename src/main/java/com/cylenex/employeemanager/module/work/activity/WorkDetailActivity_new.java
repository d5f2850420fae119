/*
 * Shows one work item and how it was carried out, after loading it from the server. initData binds
 * the views, hides the media and attachment sections, marks a push message read if one was passed
 * in, and then calls getWorkDetail with the job serial and request id taken from the launching
 * intent. When the request succeeds, the response is stored in workDetailInfoBean_new and
 * initWorkDetailData fills the screen from it. That screen has two parallel blocks: the task
 * content and the execution result. Each block has a mixed video/picture strip, a single
 * attachment row that opens a file viewer, contact rows with call buttons, and a status derived
 * from the job status code. The activity registers with EventBus while it is alive, and when it is
 * destroyed it broadcasts a refresh event.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.work.adapter.VideoPictureAdapter;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.WorkDetailInfoBean_new;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;

import okhttp3.RequestBody;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 工作详情
 */
public class WorkDetailActivity_new extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.sc_workTodo)
    NestedScrollView scWorkTodo;
    @BindView(R.id.tv_jobDesc)
    TextView tvJobDesc;
    @BindView(R.id.rv_daiban_contentImage)
    RecyclerView rvDaibanContentImage;
    @BindView(R.id.tv_contentFile)
    TextView tvContentFile;
    @BindView(R.id.iv_contentFile)
    ImageView ivContentFile;
    @BindView(R.id.tv_contentFileType)
    TextView tvContentFileType;
    @BindView(R.id.ll_contentFile)
    LinearLayout llContentFile;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_createName)
    TextView tvCreateName;
    @BindView(R.id.iv_createPhone)
    ImageView ivCreatePhone;
    @BindView(R.id.tv_empName)
    TextView tvEmpName;
    @BindView(R.id.iv_executePhone)
    ImageView ivExecutePhone;
    @BindView(R.id.tv_planOverTime)
    TextView tvPlanOverTime;
    @BindView(R.id.tv_auditerName)
    TextView tvAuditerName;
    @BindView(R.id.iv_auditerPhone)
    ImageView ivAuditerPhone;
    @BindView(R.id.tv_jobStatus)
    TextView tvJobStatus;
    @BindView(R.id.tv_doTime)
    TextView tvDoTime;
    @BindView(R.id.tv_doStatus)
    TextView tvDoStatus;
    @BindView(R.id.tv_checkStatus)
    TextView tvCheckStatus;
    @BindView(R.id.ll_zhixingqingkuang)
    LinearLayout llZhixingqingkuang;
    @BindView(R.id.rv_zhixing_image)
    RecyclerView rvZhixingImage;
    @BindView(R.id.iv_zhixingFile)
    ImageView ivZhixingFile;
    @BindView(R.id.tv_zhixingFile)
    TextView tvZhixingFile;
    @BindView(R.id.tv_zhixingFileType)
    TextView tvZhixingFileType;
    @BindView(R.id.ll_zhixingFile)
    LinearLayout llZhixingFile;

    /**
     * Holds the last successful detail response. initWorkDetailData reads it, and so do the phone
     * click listeners, which read it at tap time rather than at render time.
     */
    private WorkDetailInfoBean_new workDetailInfoBean_new;


    //待办信息
    private ArrayList<RecyclerDataTypeBean> imageDaiBanList = new ArrayList<>();
    //转string
    private ArrayList<String> imageDaiBanStringList = new ArrayList<>();
    //视频转string
    private ArrayList<String> videoDaiBanStringList = new ArrayList<>();
    /**
     * Created on the first render that has task media. Its item list is imageDaiBanList, with
     * videos added before pictures so that click positions can be mapped back to the per-type
     * string lists.
     */
    private VideoPictureAdapter mDaiBanAdapter;
    //执行情况
    private ArrayList<RecyclerDataTypeBean> imageZhiXingList = new ArrayList<>();
    //转string
    private ArrayList<String> imageZhiXingStringList = new ArrayList<>();
    //视频转string
    private ArrayList<String> videoZhiXingStringList = new ArrayList<>();
    /**
     * Works like mDaiBanAdapter, but over imageZhiXingList for the execution-result media.
     */
    private VideoPictureAdapter mZhiXingAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_myworkorderdetail_new;
    }

    @Override
    protected void initData() {
        // Binding has to happen first, because every step below touches the injected views.
        ButterKnife.bind(this);
        // The isRegistered guard stops a second register call from throwing if initData runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvTitle.setText("工作详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All four optional sections start hidden. initWorkDetailData makes each one visible only
        // when the response has content for it.
        llContentFile.setVisibility(View.GONE);
        llZhixingFile.setVisibility(View.GONE);
        rvDaibanContentImage.setVisibility(View.GONE);
        rvZhixingImage.setVisibility(View.GONE);

        String mJpushId = getIntent().getStringExtra("jpushId");
        // The call runs only for a non-empty extra.
        if (!TextUtils.isEmpty(mJpushId)) {
            jpushIsRead(mJpushId);
        }
        // Both values come straight from intent extras and may be null if the caller did not
        // supply them. They are sent as they are.
        getWorkDetail(getJobSerial(), getRequestId());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets other screens listening for the "refresh" control reload after this detail screen
        // closes.
        EventBus.getDefault().post(new MessageEvent("refresh", "WorkDetailActivity_new"));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 名称：获取工作详情
     */
    public void getWorkDetail(String jobSerial, String requestId) {
        // The wait dialog is dismissed on both the success path and the failure path, so it never
        // stays up after the request finishes.
        showCommenWaitDialog();
        RequestBody body = NetUtils.buildRequestBody(
                "jobSerial", jobSerial,
                "requestId", requestId);
        // Results are delivered on the scheduler set up by RxSchedulers. bindToLifecycle stops
        // delivery once the activity's lifecycle ends, so the callbacks below do not touch views
        // after destruction.
        RetrofitClient.createService(ApiService.class)
                .getJobDetail(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The observer hands back an untyped result, so it is cast here to the
                        // detail bean that getJobDetail returns.
                        handleWorkDetail((WorkDetailInfoBean_new) o);
                    }

                    public void handleWorkDetail(WorkDetailInfoBean_new bean) {
                        dismissCommenWaitDialog();
                        // Stored before rendering, because initWorkDetailData and the later phone
                        // clicks read only this field.
                        workDetailInfoBean_new = bean;
                        //初始化数据
                        initWorkDetailData();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCommenWaitDialog();
                        // Shows the exception's own message as the user-facing error.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }


    /**
     * 初始化工作详情数据
     */
    public void initWorkDetailData() {
        // The guard leaves the screen in its initial hidden state if no response has been stored
        // yet.
        if (workDetailInfoBean_new == null) {
            return;
        }
        //1.工作内容描述
        tvJobDesc.setText(workDetailInfoBean_new.getResult().getJobDesc());

        //2.待办内容图片
        rvDaibanContentImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip becomes visible when at least one of the two lists, videos or pictures, has
        // entries.
        if (!(workDetailInfoBean_new.getResult().getImgList() == null || workDetailInfoBean_new.getResult().getImgList().isEmpty())
                || !(workDetailInfoBean_new.getResult().getVideoList() == null || workDetailInfoBean_new.getResult().getVideoList().isEmpty())) {
            rvDaibanContentImage.setVisibility(View.VISIBLE);

            // Videos are appended before pictures. With 2 videos and 3 pictures, imageDaiBanList
            // holds the videos at positions 0–1 and the pictures at positions 2–4. The click
            // handler depends on this order.
            if (!(workDetailInfoBean_new.getResult().getVideoList() == null || workDetailInfoBean_new.getResult().getVideoList().isEmpty())) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getVideoList().size(); i++) {
                    RecyclerDataTypeBean bean = new RecyclerDataTypeBean();
                    bean.setUrl(workDetailInfoBean_new.getResult().getVideoList().get(i).getImageUrl());
                    bean.setType(1);
                    imageDaiBanList.add(bean);
                    videoDaiBanStringList.add(workDetailInfoBean_new.getResult().getVideoList().get(i).getImageUrl());
                }
            }
            if (!(workDetailInfoBean_new.getResult().getImgList() == null || workDetailInfoBean_new.getResult().getImgList().isEmpty())) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getImgList().size(); i++) {
                    RecyclerDataTypeBean bean = new RecyclerDataTypeBean();
                    bean.setUrl(workDetailInfoBean_new.getResult().getImgList().get(i).getImageUrl());
                    bean.setType(0);
                    imageDaiBanList.add(bean);
                    imageDaiBanStringList.add(workDetailInfoBean_new.getResult().getImgList().get(i).getImageUrl());
                }
            }
            // The adapter is built once and wraps the same list object, so a later render only has
            // to notify it after the list has been appended to.
            if (mDaiBanAdapter == null) {
                // Type 1 items get the video view type and every other type gets 0. The click
                // handler also relies on this mapping to tell videos from pictures.
                mDaiBanAdapter = new VideoPictureAdapter(this, imageDaiBanList) {
                    @Override
                    public int getItemViewType(int position) {
                        if (imageDaiBanList.get(position).getType() == 1) {
                            return 1;
                        }
                        return 0;
                    }
                };

                rvDaibanContentImage.setAdapter(mDaiBanAdapter);
            } else {
                mDaiBanAdapter.notifyDataSetChanged();
            }
            //图片、视频点击事件
            mDaiBanAdapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Equal sizes mean the strip holds no videos, so the tapped position is
                    // already a valid index into the picture URL list.
                    if (imageDaiBanList.size() == imageDaiBanStringList.size()) {
                        lookBigPic(imageDaiBanStringList, position);
                    } else {
                        if (mDaiBanAdapter.getItemViewType(position) == 1) {
                            String url = imageDaiBanList.get(position).getUrl();
                            try {
                                url = URLDecoder.decode(imageDaiBanList.get(position).getUrl(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The title is the last path segment of the decoded URL. For example,
                            // ".../files/clip%201.mp4" gives the title "clip 1.mp4".
                            String title = url.substring(url.lastIndexOf("/") + 1);

                            com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(WorkDetailActivity_new.this, view,
                                    url,
                                    title);
                        } else {
                            // Pictures sit after all the videos, so the video count is subtracted.
                            // With 2 videos, a tap at position 3 opens picture index 1.
                            lookBigPic(imageDaiBanStringList, position - videoDaiBanStringList.size());
                        }
                    }
                }
            });

        }

        //3.待办内容-附件
        if (workDetailInfoBean_new.getResult().getFileList() == null || workDetailInfoBean_new.getResult().getFileList().size() == 0) {
            llContentFile.setVisibility(View.GONE);
        } else {
            llContentFile.setVisibility(View.VISIBLE);
            // Only the first attachment in the list is shown and opened.
            String url = workDetailInfoBean_new.getResult().getFileList().get(0).getImageUrl();
            String fileName = workDetailInfoBean_new.getResult().getFileList().get(0).getFileName();
            // When the server gives no file name, the name is taken from the URL's last segment
            // before decoding, and only the URL is decoded. For example, ".../my%20plan.pdf" gives
            // the name "my%20plan.pdf" and the URL ".../my plan.pdf". When a name is supplied, the
            // URL is used as it is.
            if (TextUtils.isEmpty(fileName)) {
                try {
                    fileName = url.substring(url.lastIndexOf("/") + 1);
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The checks use substring matching on the lowercased name, tested in order, and the
            // first match wins. "report.docx" contains ".doc" and gets the Word icon, and ".pptx"
            // is already caught by ".ppt". A name such as "a.pdf.txt" would show the PDF icon.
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
            //文件名可能没有扩展名
            if (fileName.lastIndexOf(".") >= 0) {
                tvContentFile.setText(fileName.substring(0, fileName.lastIndexOf(".")));
                tvContentFileType.setText(fileName.substring(fileName.lastIndexOf("."), fileName.length()));
            } else {
                tvContentFile.setText(fileName);
            }

            // These copies are effectively final, so the anonymous listener can capture them. url
            // and fileName are reassigned above and cannot be captured directly.
            String finalUrl = url;
            String finalFileName = fileName;
            llContentFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(finalUrl, finalFileName);
                }
            });
        }

        //4.联系信息
        tvCreateTime.setText(workDetailInfoBean_new.getResult().getCreateTime());
        // Shows the dispatcher's name followed by "(org)" only when an organisation name is
        // present. An empty or null org leaves the bare name.
        tvCreateName.setText(
                workDetailInfoBean_new.getResult().getDisEmpName() +
                        (TextUtils.isEmpty(workDetailInfoBean_new.getResult().getCreateOrgName())
                                ? "" : "(" + workDetailInfoBean_new.getResult().getCreateOrgName() + ")"));
        ivCreatePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read from the stored bean when the button is tapped.
                ActivityUtils.callPhone(WorkDetailActivity_new.this
                        , workDetailInfoBean_new.getResult().getDisEmpPhone());
            }
        });
        // The executor's name uses the same "name(org)" pattern, with the executor's own
        // organisation field.
        tvEmpName.setText(
                workDetailInfoBean_new.getResult().getEmpName() +
                        (TextUtils.isEmpty(workDetailInfoBean_new.getResult().getOrgName())
                                ? "" : "(" + workDetailInfoBean_new.getResult().getOrgName() + ")"));
        ivExecutePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the executor's phone, again read from the stored bean at tap time.
                ActivityUtils.callPhone(WorkDetailActivity_new.this
                        , workDetailInfoBean_new.getResult().getEmpPhone());
            }
        });
        tvPlanOverTime.setText(workDetailInfoBean_new.getResult().getPlanOverTime());
        // The auditor's name uses the same "name(org)" pattern with the auditor organisation
        // field.
        tvAuditerName.setText(
                workDetailInfoBean_new.getResult().getAuditerName() +
                        (TextUtils.isEmpty(workDetailInfoBean_new.getResult().getAuditerOrgName())
                                ? "" : ("(" + workDetailInfoBean_new.getResult().getAuditerOrgName() + ")")));
        ivAuditerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.callPhone(WorkDetailActivity_new.this
                        , workDetailInfoBean_new.getResult().getAuditerPhone());
            }
        });

        //5.执行情况描述
        tvJobStatus.setText(TextUtils.isEmpty(workDetailInfoBean_new.getResult().getJobSummary()) ? "无" : workDetailInfoBean_new.getResult().getJobSummary());
        // Shows the actual completion time as the server sent it, even if it is empty.
        tvDoTime.setText(workDetailInfoBean_new.getResult().getOverTime());

        //6.执行情况-图片
        rvZhixingImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The execution-result strip follows the same rules as the task strip: it is shown when
        // either finished list has entries, and videos are added before pictures.
        if (!(workDetailInfoBean_new.getResult().getImgFinishedList() == null || workDetailInfoBean_new.getResult().getImgFinishedList().isEmpty())
                || !(workDetailInfoBean_new.getResult().getVideoFinishedList() == null || workDetailInfoBean_new.getResult().getVideoFinishedList().isEmpty())) {
            rvZhixingImage.setVisibility(View.VISIBLE);

            if (!(workDetailInfoBean_new.getResult().getVideoFinishedList() == null || workDetailInfoBean_new.getResult().getVideoFinishedList().isEmpty())) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getVideoFinishedList().size(); i++) {
                    RecyclerDataTypeBean bean = new RecyclerDataTypeBean();
                    bean.setUrl(workDetailInfoBean_new.getResult().getVideoFinishedList().get(i).getImageUrl());
                    bean.setType(1);
                    imageZhiXingList.add(bean);
                    videoZhiXingStringList.add(workDetailInfoBean_new.getResult().getVideoFinishedList().get(i).getImageUrl());
                }
            }
            if (!(workDetailInfoBean_new.getResult().getImgFinishedList() == null || workDetailInfoBean_new.getResult().getImgFinishedList().isEmpty())) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getImgFinishedList().size(); i++) {
                    RecyclerDataTypeBean bean = new RecyclerDataTypeBean();
                    bean.setUrl(workDetailInfoBean_new.getResult().getImgFinishedList().get(i).getImageUrl());
                    bean.setType(0);
                    imageZhiXingList.add(bean);
                    imageZhiXingStringList.add(workDetailInfoBean_new.getResult().getImgFinishedList().get(i).getImageUrl());
                }
            }
            // Built once over imageZhiXingList. Later renders only notify it, as with the task
            // adapter.
            if (mZhiXingAdapter == null) {

                mZhiXingAdapter = new VideoPictureAdapter(this, imageZhiXingList) {
                    @Override
                    public int getItemViewType(int position) {
                        if (imageZhiXingList.get(position).getType() == 1) {
                            return 1;
                        }
                        return 0;
                    }
                };
                rvZhixingImage.setAdapter(mZhiXingAdapter);
            } else {
                mZhiXingAdapter.notifyDataSetChanged();
            }

            //图片、视频点击事件
            mZhiXingAdapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Equal sizes mean there are no finished videos, so the position maps directly
                    // into imageZhiXingStringList.
                    if (imageZhiXingList.size() == imageZhiXingStringList.size()) {
                        lookBigPic(imageZhiXingStringList, position);
                    } else {
                        if (mZhiXingAdapter.getItemViewType(position) == 1) {
                            String url = imageZhiXingList.get(position).getUrl();

                            try {
                                // If decoding fails, the undecoded URL is kept, and the title is
                                // then taken from whichever URL remains.
                                url = URLDecoder.decode(imageZhiXingList.get(position).getUrl(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String title = url.substring(url.lastIndexOf("/") + 1);
                            com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(WorkDetailActivity_new.this, view,
                                    url,
                                    title);
                        } else {
                            // Subtracting the finished-video count turns the strip position into a
                            // picture index. With 1 video, a tap at position 1 opens picture 0.
                            lookBigPic(imageZhiXingStringList, position - videoZhiXingStringList.size());
                        }
                    }
                }
            });

        }
        //7.执行情况-附件
        if (workDetailInfoBean_new.getResult().getFileFinishedList() == null || workDetailInfoBean_new.getResult().getFileFinishedList().size() == 0) {
            llZhixingFile.setVisibility(View.GONE);
        } else {
            llZhixingFile.setVisibility(View.VISIBLE);
            // As with the task attachment, only the first finished file is used, and the URL is
            // decoded only when the name had to be derived from it.
            String url = workDetailInfoBean_new.getResult().getFileFinishedList().get(0).getImageUrl();
            String fileName = workDetailInfoBean_new.getResult().getFileFinishedList().get(0).getFileName();
            if (TextUtils.isEmpty(fileName)) {
                try {
                    fileName = url.substring(url.lastIndexOf("/") + 1);
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Same ordered substring test as the task attachment, applied to the execution-result
            // icon.
            if (fileName.toLowerCase().contains(".pdf")) {

                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
            } else if (fileName.toLowerCase().contains(".ppt") || fileName.toLowerCase().contains(".pptx")) {

                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
            } else if (fileName.toLowerCase().contains(".xls") || fileName.toLowerCase().contains(".xlsx")) {

                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
            } else if (fileName.toLowerCase().contains(".doc") || fileName.toLowerCase().contains(".docx")) {

                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
            } else if (fileName.toLowerCase().contains(".txt")) {

                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
            } else {

                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
            }
            //文件名可能没有扩展名
            if (fileName.lastIndexOf(".") >= 0) {
                tvZhixingFile.setText(fileName.substring(0, fileName.lastIndexOf(".")));
                tvZhixingFileType.setText(fileName.substring(fileName.lastIndexOf("."), fileName.length()));
            } else {
                tvZhixingFile.setText(fileName);
            }

            // Effectively final copies so that the click listener can capture the values computed
            // above.
            String finalUrl = url;
            String finalFileName = fileName;
            llZhixingFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(finalUrl, finalFileName);
                }
            });
        }

        //8.判断完成与否
        if ("0".equals(workDetailInfoBean_new.getResult().getJobStatus())) {
            // Status "0" means not finished and awaiting review.
            tvDoStatus.setText("未完成");
            tvCheckStatus.setText("待审核");
        } else if ("1".equals(workDetailInfoBean_new.getResult().getJobStatus())
                || "2".equals(workDetailInfoBean_new.getResult().getJobStatus())) {
            // Codes "1" and "2" both count as finished. "1" is still awaiting review, while "2"
            // has passed review.
            tvDoStatus.setText("已完成");
            if("1".equals(workDetailInfoBean_new.getResult().getJobStatus())){
                tvCheckStatus.setText("待审核");
            }else if("2".equals(workDetailInfoBean_new.getResult().getJobStatus())){
                tvCheckStatus.setText("审核通过");
            }

            // An isDelay value of "3" overrides the finished text to say it was completed late.
            // The review text set just above is kept.
            if("3".equals(workDetailInfoBean_new.getResult().getIsDelay())){
                tvDoStatus.setText("超时完成");
            }
        } else if ("98".equals(workDetailInfoBean_new.getResult().getJobStatus())) {
            // Code "98" is closed on timeout. Code "99" below is closed manually. Both show the
            // review text as pending.
            tvDoStatus.setText("超时关闭");
            tvCheckStatus.setText("待审核");
        } else if ("99".equals(workDetailInfoBean_new.getResult().getJobStatus())) {
            tvDoStatus.setText("手动关闭");
            tvCheckStatus.setText("待审核");
        } else {
            // Any other code, including null, falls back to not finished and pending review.
            tvDoStatus.setText("未完成");
            tvCheckStatus.setText("待审核");
        }

    }


    /**
     * 确认已读
     */
    public void jpushIsRead(String jpushId) {
        // Fire-and-forget: the success and error callbacks are both empty, so a failed read-mark
        // has no visible effect.
        RequestBody body = NetUtils.buildRequestBody("jpushId", jpushId);
        RetrofitClient.createService(ApiService.class)
                .markJpushRead(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(bean -> {
                }, error -> {
                });

    }

    /**
     * 待办事宜的工作编号
     */
    public String getJobSerial() {
        // Returns null if the launching intent did not set this extra.
        return getIntent().getStringExtra("jobSerial");
    }


    /**
     * @return 入参（某个节点 requestId）
     */
    public String getRequestId() {
        return getIntent().getStringExtra("requestId");
    }

    public String getComeFrom() {
        return getIntent().getStringExtra("comeFrom");
    }


    /**
     * 查看大图
     */
    public void lookBigPic(ArrayList<String> list, int position) {
        // position must be a valid index into list. The viewer receives the whole list together
        // with the starting index.
        Logger.e(list.get(position));
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", list);
        startActivity(intent);

    }

    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        String ctrl = event.ctrl;

    }

    //打开文件
    public void openFile(String url, String nameStr) {
        // Both storage permissions must already be granted before the viewer is opened.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // When a permission is missing, it is requested with code 10086 and this call returns
            // without opening the file.
            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！",
                    10086, perms);
            return;
        }
        FileDisplayActivity.show(this, url, nameStr);
    }
}
