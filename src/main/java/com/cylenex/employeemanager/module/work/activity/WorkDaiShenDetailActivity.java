/*
 * Shows one job that is waiting for review and sends the reviewer's decision to the server.
 * initData reads jobSerial, jobType and requestId from the launching intent, hides the optional
 * sections and calls getWorkDetail. getWorkDetail stores the response in workDetailInfoBean_new
 * and renders it through initWorkDetailData. That method fills in the description, both media
 * strips, the first attached files and the people involved. It then uses jobType to reveal the
 * matching section and wires the two bottom buttons to two of the six action requests. Each
 * action, on success, toasts the server message and closes the screen through finishActivity;
 * onDestroy then posts a refresh MessageEvent.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.GlideUtils;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.work.adapter.VideoPictureAdapter;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SelectStaffListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.WorkDetailInfoBean_new;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import okhttp3.RequestBody;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The view fields below are filled by ButterKnife.bind in initData, so none of them may be touched
 * before that call. The media lists and adapters are fields, so they persist across calls to
 * initWorkDetailData.
 */
public class WorkDaiShenDetailActivity extends BaseActivity {


    @BindView(R.id.rv_daiban_content_image)
    RecyclerView rvDaibanContentImage;
    @BindView(R.id.iv_auditer_phone)
    ImageView ivAuditerPhone;


    @BindView(R.id.iv_create_phone)
    ImageView ivCreatePhone;
    @BindView(R.id.iv_execute_phone)
    ImageView ivExecutePhone;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_left)
    TextView tvLeft;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.sc_work_todo)
    NestedScrollView scWorkTodo;
    @BindView(R.id.tv_job_desc)
    TextView tvJobDesc;

    @BindView(R.id.tv_createtime)
    TextView tvCreateTime;
    @BindView(R.id.tv_create_name)
    TextView tvCreateName;

    @BindView(R.id.tv_planovertime)
    TextView tvPlanOverTime;


    @BindView(R.id.tv_emp_name)
    TextView tvEmpName;

    @BindView(R.id.tv_auditer_name)
    TextView tvAuditerName;

    @BindView(R.id.tv_do_status)
    TextView tvDoStatus;
    @BindView(R.id.tv_do_time)
    TextView tvDoTime;

    @BindView(R.id.tv_job_status)
    TextView tvJobStatus;

    @BindView(R.id.rv_zhixing_image)
    RecyclerView rvZhixingImage;

    @BindView(R.id.rv_xinzeng_yuangong)
    RecyclerView rvXinzengYuangong;

    @BindView(R.id.bt_work_detail_false)
    TextView btWorkDetailFalse;
    @BindView(R.id.bt_work_detail_true)
    TextView btWorkDetailTrue;

    /**
     * Holds the two action buttons. initWorkDetailData sets their labels and click handlers
     * according to jobType.
     */
    @BindView(R.id.ll_work_detail_trueorfalse)
    LinearLayout llWorkDetailTrueOrFalse;

    /*********文件***********/
    @BindView(R.id.ll_content_file)
    LinearLayout llContentFile;
    @BindView(R.id.tv_content_file)
    TextView tvContentFile;
    @BindView(R.id.tv_content_file_type)
    TextView tvContentFileType;
    @BindView(R.id.iv_content_file)
    ImageView ivContentFile;

    @BindView(R.id.ll_zhixing_file)
    LinearLayout llZhixingFile;
    @BindView(R.id.tv_zhixing_file)
    TextView tvZhixingFile;
    @BindView(R.id.tv_zhixing_file_type)
    TextView tvZhixingFileType;
    @BindView(R.id.iv_zhixing_file)
    ImageView ivZhixingFile;
    /*********文件***********/

    /*********延时信息***********/
    @BindView(R.id.ll_work_detail_yanshi_info)
    LinearLayout llWorkDetailYanshiInfo;

    @BindView(R.id.ll_work_detail_yanshichuli)
    LinearLayout llWorkDetailYanshichuli;
    @BindView(R.id.tv_work_detail_jiedanren)
    TextView tvWorkDetailJiedanren;
    @BindView(R.id.tv_work_detail_phone)
    TextView tvWorkDetailPhone;
    @BindView(R.id.tv_work_detail_shenqingshijian)
    TextView tvWorkDetailShenqingshijian;

    @BindView(R.id.iv_work_detail_phone)
    ImageView ivWorkDetailPhone;

    /**
     * These delay-request rows are revealed only for jobType "11".
     */
    @BindView(R.id.ll_yanshiqingkuang)
    LinearLayout llYanshiqingkuang;
    @BindView(R.id.tv_yanshi_jobstatus)
    TextView tvYanshiJobStatus;
    @BindView(R.id.tv_yanshi_status)
    TextView tvYanshiStatus;
    @BindView(R.id.tv_yanshi_time)
    TextView tvYanshiTime;

    /**
     * The execution section is revealed only for jobType "12".
     */
    @BindView(R.id.ll_zhixingqingkuang)
    LinearLayout llZhixingqingkuang;

    /**
     * The staff grid container is revealed only for jobType "13", where it feeds the reassign
     * button.
     */
    @BindView(R.id.ll_xinzeng_yuangong)
    LinearLayout llXinzengYuangong;
    /*********延时信息***********/

    private static final int SELECTIONSTAFF = 1001;

    /**
     * jobSerial, jobType and requestId are set from intent extras in initData. jobSerial goes into
     * every request; requestId is sent only by the "11" detail request and the two delay actions.
     */
    private String jobSerial;
    private String jobType;
    private String requestId;
    private WorkDetailInfoBean_new workDetailInfoBean_new;

    /**
     * Staff chosen for reassignment. It ends with a null entry, kept last by selectEmployees and
     * onActivityResult, which the grid draws as the add tile, so real staff occupy positions 0 to
     * size-2.
     */
    List<SelectStaffListBean.Staff> mchooseStaffList;
    BaseRecyclerAdapter mchooseStaffAdapter;
    /**
     * A reused buffer of staff image URLs, cleared and rebuilt on each tap of a staff tile.
     */
    ArrayList<String> imagelist_staff = new ArrayList<>();


    /**
     * Content media strip: imageDaiBanList holds every tile, videos first and then images, while
     * the two string lists hold the URLs of each kind alone. Click handling relies on that order
     * to map a tile position to an image index.
     */
    private ArrayList<RecyclerDataTypeBean> imageDaiBanList = new ArrayList<>();
    private ArrayList<String> imageDaiBanStringList = new ArrayList<>();
    private ArrayList<String> videoDaiBanStringList = new ArrayList<>();
    private VideoPictureAdapter mDaiBanAdapter;

    /**
     * The execution media strip uses the same three-list layout, filled from the finished video
     * and image lists.
     */
    private ArrayList<RecyclerDataTypeBean> imageZhiXingList = new ArrayList<>();
    private ArrayList<String> imageZhiXingStringList = new ArrayList<>();
    private ArrayList<String> videoZhiXingStringList = new ArrayList<>();
    private VideoPictureAdapter mZhiXingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_work_dai_shen_detail;
    }

    @Override
    protected void initData() {
        // Binding must come first, because every @BindView field stays null until this runs.
        ButterKnife.bind(this);
        // The guard prevents a second registration, which EventBus rejects with an exception.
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

        // When the screen is opened with a push id extra, the server is told that push was read;
        // other launches skip the call.
        String jpushId =getIntent().getStringExtra("jpushId");
        if (!TextUtils.isEmpty(jpushId)){
            jpushIsRead(jpushId);
        }

        // Every optional section starts hidden, and initWorkDetailData reveals only those that the
        // loaded data and jobType call for.
        llXinzengYuangong.setVisibility(View.GONE);
        llWorkDetailYanshiInfo.setVisibility(View.GONE);
        llZhixingqingkuang.setVisibility(View.GONE);
        llContentFile.setVisibility(View.GONE);
        llZhixingFile.setVisibility(View.GONE);
        rvDaibanContentImage.setVisibility(View.GONE);
        rvZhixingImage.setVisibility(View.GONE);

        // The staff grid is built before the request, so mchooseStaffList already exists when the
        // reassign button of a timeout job reads it.
        selectEmployees();
        // These extras must be read before getWorkDetail runs, because it builds its request body
        // from them.
        jobSerial = getIntent().getStringExtra("jobSerial");
        requestId = getIntent().getStringExtra("requestId");
        jobType = getIntent().getStringExtra("jobType");
        getWorkDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is posted on every close, whether or not an action succeeded. The activity is still
        // registered at this point, so its own onMessageEvent also receives the event and ignores
        // it.
        EventBus.getDefault().post(new MessageEvent("refresh", "WorkDaiShenDetailActivity"));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows the wait dialog and requests the job detail; both success and failure dismiss the
     * dialog. Delay requests ("11") are looked up by jobSerial plus requestId, and every other
     * type by jobType plus jobSerial.
     */
    public void getWorkDetail() {

        showCommenWaitDialog();

        RequestBody body = NetUtils.getRequestBody("jobType", jobType,
                "jobSerial", jobSerial
        );
        RequestBody body2;
        if ("11".equals(jobType)) {
            body2 = NetUtils.getRequestBody("jobSerial", jobSerial,
                    "requestId", requestId
            );
        } else {
            body2 = body;
        }

        // bindToLifecycle ties the subscription to this activity, so a response that arrives after
        // the activity is destroyed does not reach the views.
        RetrofitClient.create(ApiService.class)
                .getJobDetail(body2)
                .compose(RxSchedulers.ioMain())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object bean) {
                        // The cast assumes the observer passes a WorkDetailInfoBean_new; any other
                        // type throws ClassCastException here.
                        handleWorkDetail((WorkDetailInfoBean_new) bean);
                    }

                    public void handleWorkDetail(WorkDetailInfoBean_new workDetailInfoBean_new) {
                        dismissCommenWaitDialog();

                        // The detail is stored in the field before rendering, because
                        // initWorkDetailData and the phone-call listeners read it from there.
                        WorkDaiShenDetailActivity.this.workDetailInfoBean_new = workDetailInfoBean_new;

                        initWorkDetailData();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCommenWaitDialog();
                        // On failure the screen stays open, with the optional sections still
                        // hidden.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Renders workDetailInfoBean_new into the views and returns at once when no detail has been
     * stored. getResult() is dereferenced throughout without a null check, so the response must
     * carry a result.
     */
    public void initWorkDetailData() {
        if (workDetailInfoBean_new == null) {
            return;
        }

        tvJobDesc.setText(workDetailInfoBean_new.getResult().getJobDesc());

        /*********待办内容图片***********/
        rvDaibanContentImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip is shown when either list has entries, so a job with only videos or only
        // images still gets it.
        if ((workDetailInfoBean_new.getResult().getImgList() != null && !workDetailInfoBean_new.getResult().getImgList().isEmpty())||
                (workDetailInfoBean_new.getResult().getVideoList() != null && !workDetailInfoBean_new.getResult().getVideoList().isEmpty())) {
            rvDaibanContentImage.setVisibility(View.VISIBLE);

            // Videos are appended before images, and the click handler's index arithmetic depends
            // on this order.
            if (workDetailInfoBean_new.getResult().getVideoList() != null && !workDetailInfoBean_new.getResult().getVideoList().isEmpty()) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getVideoList().size(); i++) {
                    RecyclerDataTypeBean recyclerDataTypeBean = new RecyclerDataTypeBean();
                    recyclerDataTypeBean.setUrl(workDetailInfoBean_new.getResult().getVideoList().get(i).getImageUrl());
                    // Type 1 marks a video tile and type 0 an image tile; the getItemViewType
                    // override below returns this value as the view type.
                    recyclerDataTypeBean.setType(1);
                    imageDaiBanList.add(recyclerDataTypeBean);
                    videoDaiBanStringList.add(workDetailInfoBean_new.getResult().getVideoList().get(i).getImageUrl());
                }
            }

            if (workDetailInfoBean_new.getResult().getImgList() != null && !workDetailInfoBean_new.getResult().getImgList().isEmpty()) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getImgList().size(); i++) {
                    RecyclerDataTypeBean dataTypeBean = new RecyclerDataTypeBean();
                    dataTypeBean.setUrl(workDetailInfoBean_new.getResult().getImgList().get(i).getImageUrl());
                    dataTypeBean.setType(0);
                    imageDaiBanList.add(dataTypeBean);
                    imageDaiBanStringList.add(workDetailInfoBean_new.getResult().getImgList().get(i).getImageUrl());
                }
            }

            // The adapter is created only on the first call; later calls refresh the existing
            // adapter instead of replacing it.
            if(mDaiBanAdapter==null){

                mDaiBanAdapter = new VideoPictureAdapter(this, imageDaiBanList) {
                    @Override
                    public int getItemViewType(int position) {
                        // The view type is read from the item at that position, so video and image
                        // tiles can be told apart after the list is filled.
                        if (imageDaiBanList.get(position).getType() == 1) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                };
                rvDaibanContentImage.setAdapter(mDaiBanAdapter);

            }else {
                mDaiBanAdapter.notifyDataSetChanged();
            }


            // Example: 2 videos and 3 images give the tiles [v,v,i,i,i]. With no videos the two
            // list sizes match and the position is used directly. Otherwise, tapping position 3
            // hits an image and opens imageDaiBanStringList at 3 - 2 = 1, while positions 0 and 1
            // play a video.
            mDaiBanAdapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (imageDaiBanList.size() == imageDaiBanStringList.size()) {
                        lookBigPic(imageDaiBanStringList, position);
                    } else {
                        if (mDaiBanAdapter.getItemViewType(position) == 1) {
                            // s keeps the raw URL if decoding fails, so playback still receives a
                            // string. The title is the text after the last slash, or the whole
                            // string when there is no slash, because lastIndexOf returns -1.
                            String s = imageDaiBanList.get(position).getUrl();
                            try {
                                s = URLDecoder.decode(imageDaiBanList.get(position).getUrl(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            String title = s.substring(s.lastIndexOf("/") + 1);

                            VideoPlayer.play(WorkDaiShenDetailActivity.this, view,
                                    s,
                                    title);
                        } else {
                            lookBigPic(imageDaiBanStringList, position - videoDaiBanStringList.size());
                        }
                    }
                }
            });
        }

        /*********文件***********/
        if (workDetailInfoBean_new.getResult().getFileList() != null && workDetailInfoBean_new.getResult().getFileList().size() != 0) {
            // Only the first entry of the file list is shown and opened.
            llContentFile.setVisibility(View.VISIBLE);
            String url = workDetailInfoBean_new.getResult().getFileList().get(0).getImageUrl();
            String ahh = workDetailInfoBean_new.getResult().getFileList().get(0).getFileName();
            // When the server sends no file name, the name is taken from the last path segment of
            // the URL. Only in this case is the URL percent-decoded before it is handed to
            // openFile.
            if (TextUtils.isEmpty(ahh)) {
                try {
                    ahh = url.substring(url.lastIndexOf("/") + 1);
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            //根据文件名获取类型
            if (ahh.toLowerCase().contains(".pdf")) {
                // Icons are chosen by substring match on the lowercased name, checked in this
                // order. A name such as "a.pdf.txt" therefore gets the PDF icon, and anything
                // unmatched falls back to the generic file icon.
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
            } else if (ahh.toLowerCase().contains(".ppt") || ahh.toLowerCase().contains(".pptx")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
            } else if (ahh.toLowerCase().contains(".xls") || ahh.toLowerCase().contains(".xlsx")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
            } else if (ahh.toLowerCase().contains(".doc") || ahh.toLowerCase().contains(".docx")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
            } else if (ahh.toLowerCase().contains(".txt")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
            } else {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
            }
            // Splits the name at the last dot: "plan.v2.xlsx" shows "plan.v2" as the title and
            // ".xlsx" as the type. With no dot the whole name becomes the title and the type text
            // is empty.
            int dot = ahh.lastIndexOf(".") < 0 ? ahh.length() : ahh.lastIndexOf(".");
            tvContentFile.setText(ahh.substring(0, dot));
            tvContentFileType.setText(ahh.substring(dot, ahh.length()));
            // These copies are needed because url and ahh may be reassigned above, and an
            // anonymous listener may only capture effectively final locals.
            String url_final = url;
            String ahh_final = ahh;
            llContentFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(url_final, ahh_final);
                }
            });
        } else {
            llContentFile.setVisibility(View.GONE);
        }
        /*********文件***********/

        tvCreateTime.setText(workDetailInfoBean_new.getResult().getCreateTime());
        // Shows the getDisEmpName value followed by the creating org in parentheses, as in
        // "Name(Org)", or the name alone when the org is empty. The executor and auditor lines
        // below follow the same pattern.
        tvCreateName.setText(workDetailInfoBean_new.getResult().getDisEmpName() + (TextUtils.isEmpty(workDetailInfoBean_new.getResult().getCreateOrgName()) ? "" : "(" + workDetailInfoBean_new.getResult().getCreateOrgName() + ")"));

        // The phone number is read from the field at tap time rather than captured now, so it
        // reflects the most recently loaded detail.
        ivCreatePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.callPhone(WorkDaiShenDetailActivity.this, workDetailInfoBean_new.getResult().getDisEmpPhone());
            }
        });
        tvEmpName.setText(workDetailInfoBean_new.getResult().getEmpName() + (TextUtils.isEmpty(workDetailInfoBean_new.getResult().getOrgName()) ? "" : "(" + workDetailInfoBean_new.getResult().getOrgName() + ")"));
        ivExecutePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.callPhone(WorkDaiShenDetailActivity.this, workDetailInfoBean_new.getResult().getEmpPhone());
            }
        });
        tvPlanOverTime.setText(workDetailInfoBean_new.getResult().getPlanOverTime());
        tvAuditerName.setText(workDetailInfoBean_new.getResult().getAuditerName() +(TextUtils.isEmpty(workDetailInfoBean_new.getResult().getAuditerOrgName()) ? "" : "(" + workDetailInfoBean_new.getResult().getAuditerOrgName() + ")"));
        ivAuditerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.callPhone(WorkDaiShenDetailActivity.this, workDetailInfoBean_new.getResult().getAuditerPhone());
            }
        });


        // An empty summary shows the placeholder 无 instead of leaving the line blank.
        tvJobStatus.setText(TextUtils.isEmpty(workDetailInfoBean_new.getResult().getJobSummary()) ? "无" : workDetailInfoBean_new.getResult().getJobSummary());
        tvDoTime.setText(workDetailInfoBean_new.getResult().getOverTime());

        // The execution media strip uses the same construction and click mapping as the content
        // strip, fed by the finished video and image lists.
        rvZhixingImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if ((workDetailInfoBean_new.getResult().getImgFinishedList() != null && !workDetailInfoBean_new.getResult().getImgFinishedList().isEmpty())||
                (workDetailInfoBean_new.getResult().getVideoFinishedList() != null && !workDetailInfoBean_new.getResult().getVideoFinishedList().isEmpty())) {
            rvZhixingImage.setVisibility(View.VISIBLE);

            if (workDetailInfoBean_new.getResult().getVideoFinishedList() != null && !workDetailInfoBean_new.getResult().getVideoFinishedList().isEmpty()) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getVideoFinishedList().size(); i++) {
                    RecyclerDataTypeBean recyclerDataTypeBean = new RecyclerDataTypeBean();
                    recyclerDataTypeBean.setUrl(workDetailInfoBean_new.getResult().getVideoFinishedList().get(i).getImageUrl());
                    recyclerDataTypeBean.setType(1);
                    imageZhiXingList.add(recyclerDataTypeBean);
                    videoZhiXingStringList.add(workDetailInfoBean_new.getResult().getVideoFinishedList().get(i).getImageUrl());
                }
            }

            if (workDetailInfoBean_new.getResult().getImgFinishedList() != null && !workDetailInfoBean_new.getResult().getImgFinishedList().isEmpty()) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getImgFinishedList().size(); i++) {
                    RecyclerDataTypeBean dataTypeBean = new RecyclerDataTypeBean();
                    dataTypeBean.setUrl(workDetailInfoBean_new.getResult().getImgFinishedList().get(i).getImageUrl());
                    dataTypeBean.setType(0);
                    imageZhiXingList.add(dataTypeBean);
                    imageZhiXingStringList.add(workDetailInfoBean_new.getResult().getImgFinishedList().get(i).getImageUrl());
                }
            }

            if(mZhiXingAdapter==null){
                mZhiXingAdapter = new VideoPictureAdapter(this, imageZhiXingList) {
                    @Override
                    public int getItemViewType(int position) {
                        if (imageZhiXingList.get(position).getType() == 1) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                };
                rvZhixingImage.setAdapter(mZhiXingAdapter);
            }else {
                mZhiXingAdapter.notifyDataSetChanged();
            }
            mZhiXingAdapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Example: 1 video and 2 images give the tiles [v,i,i], and tapping position 2
                    // opens imageZhiXingStringList at 2 - 1 = 1.
                    if (imageZhiXingList.size() == imageZhiXingStringList.size()) {
                        lookBigPic(imageZhiXingStringList, position);
                    } else {
                        if (mZhiXingAdapter.getItemViewType(position) == 1) {
                            String s = imageZhiXingList.get(position).getUrl();
                            try {
                                s = URLDecoder.decode(imageZhiXingList.get(position).getUrl(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            String title = s.substring(s.lastIndexOf("/") + 1);

                            VideoPlayer.play(WorkDaiShenDetailActivity.this, view, s, title);
                        } else {
                            lookBigPic(imageZhiXingStringList, position - videoZhiXingStringList.size());
                        }
                    }
                }
            });
        }


        // Applies the same first-file handling to the finished file list and fills the execution
        // file row.
        if (workDetailInfoBean_new.getResult().getFileFinishedList() != null && workDetailInfoBean_new.getResult().getFileFinishedList().size() != 0) {
            llZhixingFile.setVisibility(View.VISIBLE);
            String url = workDetailInfoBean_new.getResult().getFileFinishedList().get(0).getImageUrl();
            String ahh = workDetailInfoBean_new.getResult().getFileFinishedList().get(0).getFileName();
            if (TextUtils.isEmpty(ahh)) {
                try {
                    ahh = url.substring(url.lastIndexOf("/") + 1);
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            //根据文件名获取类型
            if (ahh.toLowerCase().contains(".pdf")) {
                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
            } else if (ahh.toLowerCase().contains(".ppt") || ahh.toLowerCase().contains(".pptx")) {
                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
            } else if (ahh.toLowerCase().contains(".xls") || ahh.toLowerCase().contains(".xlsx")) {
                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
            } else if (ahh.toLowerCase().contains(".doc") || ahh.toLowerCase().contains(".docx")) {
                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
            } else if (ahh.toLowerCase().contains(".txt")) {
                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
            } else {
                ivZhixingFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
            }
            int dot = ahh.lastIndexOf(".") < 0 ? ahh.length() : ahh.lastIndexOf(".");
            tvZhixingFile.setText(ahh.substring(0, dot));
            tvZhixingFileType.setText(ahh.substring(dot, ahh.length()));
            String url_final = url;
            String ahh_final = ahh;
            llZhixingFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(url_final, ahh_final);
                }
            });
        } else {
            llZhixingFile.setVisibility(View.GONE);
        }

        // Delay-request review: reveals the delay section and labels the buttons to return or
        // agree. They are wired to jobDelayRefuse and jobDelayApply, both of which also send
        // requestId.
        if ("11".equals(jobType)) {//工作延时申请
            llXinzengYuangong.setVisibility(View.GONE);
            llWorkDetailYanshiInfo.setVisibility(View.VISIBLE);
            llZhixingqingkuang.setVisibility(View.GONE);
            llYanshiqingkuang.setVisibility(View.VISIBLE);
            btWorkDetailFalse.setText("退回");
            btWorkDetailTrue.setText("同意");
            btWorkDetailFalse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobDelayRefuse();
                }
            });
            btWorkDetailTrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobDelayApply();
                }
            });

            tvWorkDetailJiedanren.setText(workDetailInfoBean_new.getResult().getEmpName());
            tvWorkDetailPhone.setText(workDetailInfoBean_new.getResult().getEmpPhone());
            tvWorkDetailShenqingshijian.setText(workDetailInfoBean_new.getResult().getRequestTime());
            tvYanshiJobStatus.setText(workDetailInfoBean_new.getResult().getDelayDesc());
            tvYanshiTime.setText(workDetailInfoBean_new.getResult().getDelayTime());
            tvYanshiStatus.setText("延时待审核");
        } else if ("12".equals(jobType)) {//工作完成审核
            // Completion review: reveals the execution section and maps jobStatus codes to a
            // status label. A code outside the five listed leaves tvDoStatus unchanged.
            llXinzengYuangong.setVisibility(View.GONE);
            llWorkDetailYanshiInfo.setVisibility(View.GONE);
            llZhixingqingkuang.setVisibility(View.VISIBLE);
            llYanshiqingkuang.setVisibility(View.GONE);

            if ("0".equals(workDetailInfoBean_new.getResult().getJobStatus())) {
                tvDoStatus.setText("待处理");
            } else if ("1".equals(workDetailInfoBean_new.getResult().getJobStatus())) {
                tvDoStatus.setText("完成未审核");
            } else if ("2".equals(workDetailInfoBean_new.getResult().getJobStatus())) {
                tvDoStatus.setText("完成已审核");
            } else if ("98".equals(workDetailInfoBean_new.getResult().getJobStatus())) {
                tvDoStatus.setText("自动关闭");
            } else if ("99".equals(workDetailInfoBean_new.getResult().getJobStatus())) {
                tvDoStatus.setText("手动关闭");
            }

            // Return calls jobFinishedCheckNotPass and agree calls jobFinishedCheckPass; each
            // sends jobSerial only.
            btWorkDetailFalse.setText("退回");
            btWorkDetailTrue.setText("同意");
            btWorkDetailFalse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobFinishedCheckNotPass();
                }
            });
            btWorkDetailTrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobFinishedCheckPass();
                }
            });
        } else if ("13".equals(jobType)) {//超时任务
            // Timeout job: reveals the staff grid so a new assignee can be chosen. The left button
            // closes the job and the right button reassigns it.
            llXinzengYuangong.setVisibility(View.VISIBLE);
            llWorkDetailYanshiInfo.setVisibility(View.GONE);
            llZhixingqingkuang.setVisibility(View.GONE);
            llYanshiqingkuang.setVisibility(View.GONE);
            btWorkDetailFalse.setText("关闭");
            btWorkDetailTrue.setText("重派");
            btWorkDetailFalse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobTimoutClose();
                }
            });
            btWorkDetailTrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the id list from non-null staff, skipping the trailing add tile. For
                    // example, rids 5 and 8 give "5;8;", and the final semicolon is deleted to
                    // send "5;8". An empty buffer means nobody was chosen, so only a toast is
                    // shown.
                    StringBuffer stringBuffer = new StringBuffer("");
                    for (int i = 0; i < mchooseStaffList.size(); i++) {
                        if (null != mchooseStaffList.get(i)) {
                            stringBuffer.append(mchooseStaffList.get(i).getRid() + ";");
                        }
                    }
                    if (TextUtils.isEmpty(stringBuffer.toString())) {
                        ToastUtils.showToast("请选择指定人员");
                    } else {
                        StringBuffer stringBuffer1 = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        jobTimoutAssign(stringBuffer1.toString());
                    }
                }
            });
        }
    }


    /**
     * Each action request below follows one pattern. On success it toasts the server message and
     * closes through finishActivity; on failure it toasts the error and the screen stays open.
     * This one rejects the completion and sends only jobSerial.
     */
    public void jobFinishedCheckNotPass() {

        RequestBody requestBody = NetUtils.getRequestBody("jobSerial", jobSerial);

        RetrofitClient.create(ApiService.class)
                .rejectJobFinishedCheck(requestBody).compose(RxSchedulers.ioMain()).compose(this.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleResponse((ResponseBean) bean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        ToastUtils.showToast(responseBean.getMsg());
                        finishActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }


    /**
     * Approves the completion and sends only jobSerial.
     */
    public void jobFinishedCheckPass() {

        RequestBody requestBody = NetUtils.getRequestBody("jobSerial", jobSerial);

        RetrofitClient.create(ApiService.class)
                .approveJobFinishedCheck(requestBody).compose(RxSchedulers.ioMain()).compose(this.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleResponse((ResponseBean) bean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        ToastUtils.showToast(responseBean.getMsg());
                        finishActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Refuses the delay request. The body carries requestId from the launching intent alongside
     * jobSerial.
     */
    public void jobDelayRefuse() {

        RequestBody requestBody = NetUtils.getRequestBody("jobSerial", jobSerial, "requestId", requestId);

        RetrofitClient.create(ApiService.class)
                .refuseJobDelay(requestBody).compose(RxSchedulers.ioMain()).compose(this.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleResponse((ResponseBean) bean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        ToastUtils.showToast(responseBean.getMsg());
                        finishActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Grants the delay request, using the same jobSerial and requestId body as the refusal.
     */
    public void jobDelayApply() {

        RequestBody requestBody = NetUtils.getRequestBody("jobSerial", jobSerial, "requestId", requestId);

        RetrofitClient.create(ApiService.class)
                .applyJobDelay(requestBody).compose(RxSchedulers.ioMain()).compose(this.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleResponse((ResponseBean) bean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        ToastUtils.showToast(responseBean.getMsg());
                        finishActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Closes a timeout job, keyed by jobSerial only.
     */
    public void jobTimoutClose() {

        RequestBody requestBody = NetUtils.getRequestBody("jobSerial", jobSerial);

        RetrofitClient.create(ApiService.class)
                .closeTimeoutJob(requestBody).compose(RxSchedulers.ioMain()).compose(this.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleResponse((ResponseBean) bean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        ToastUtils.showToast(responseBean.getMsg());
                        finishActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * assignEmpId is the semicolon-joined rid list built by the reassign button. It is never empty
     * here, because that button checks for an empty list first.
     */
    public void jobTimoutAssign(String assignEmpId) {

        RequestBody requestBody = NetUtils.getRequestBody("jobSerial", jobSerial, "assignEmpId", assignEmpId);

        RetrofitClient.create(ApiService.class)
                .assignTimeoutJob(requestBody).compose(RxSchedulers.ioMain()).compose(this.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleResponse((ResponseBean) bean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        ToastUtils.showToast(responseBean.getMsg());
                        finishActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Fire-and-forget: both callbacks are empty, so neither the result nor an error has any
     * visible effect.
     */
    public void jpushIsRead(String jpushId) {
        RequestBody body = NetUtils.getRequestBody("jpushId", jpushId
        );
        RetrofitClient.create(ApiService.class)
                .markJpushRead(body)
                .compose(RxSchedulers.ioMain())
                .compose(this.bindToLifecycle())
                .subscribe(bean -> {}, e -> {});
    }

    /**
     * Sets up the four-column staff grid used by timeout jobs, starting with only the null add
     * tile.
     */
    public void selectEmployees() {
        rvXinzengYuangong.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mchooseStaffList = new ArrayList<SelectStaffListBean.Staff>();
        // The null entry is the add tile and must stay last. The click handler treats the last
        // position as the add action, and the reassign button skips nulls.
        mchooseStaffList.add(null);
        mchooseStaffAdapter = new BaseRecyclerAdapter<SelectStaffListBean.Staff>(this, mchooseStaffList) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final SelectStaffListBean.Staff staff) {
                ImageView touxiang = holder.getView(R.id.iv_yuangong_touxiang);
                ImageView delete = holder.getView(R.id.iv_touxiang_status);
                TextView name = holder.getView(R.id.tv_yuangong_name);

                if (null != staff) {
                    GlideUtils.loadCircleImage(mContext, staff.getEmpImage(), touxiang);
                    name.setText(staff.getEmpName());
                    delete.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(mContext).load(R.drawable.image_add_staff).into(touxiang);
                    name.setText("添加");
                    delete.setVisibility(View.GONE);
                }
                // 删除工作成员
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is looked up at tap time instead of using the bound position,
                        // because earlier removals shift items without rebinding them. The add
                        // tile never matches, since its delete icon is hidden and the staff null
                        // check fails.
                        int index = mchooseStaffList.indexOf(staff);
                        if (null != staff && index >= 0) {
                            mchooseStaffList.remove(index);
                            notifyItemRemoved(index);
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_work_yuangong_new;
            }
        };

        rvXinzengYuangong.setAdapter(mchooseStaffAdapter);
        mchooseStaffAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last position is the add tile: it opens SelectionOfStaffActivity with the
                // current list, placeholder included, and waits for the SELECTIONSTAFF result.
                if (position == mchooseStaffList.size() - 1) {//跳转到选择员工页面
                    Intent intent = new Intent(WorkDaiShenDetailActivity.this, SelectionOfStaffActivity.class)
                            .putExtra("staffList", (Serializable) mchooseStaffList)
                            .putExtra("rid", "");
                    startActivityForResult(intent, SELECTIONSTAFF);
                } else {
                    // Because the add tile is last, each staff tile's position equals its index in
                    // imagelist_staff; tapping position 1, for example, opens the second staff
                    // image.
                    imagelist_staff.clear();
                    for (SelectStaffListBean.Staff s : mchooseStaffList) {
                        if (null != s) {
                            imagelist_staff.add(s.getEmpImage());
                        }
                    }
                    lookBigPic(imagelist_staff, position);
                }
            }

        });
    }


    /**
     * Only a RESULT_OK reply with data is used. The returned list replaces the current selection
     * entirely, and the add tile is appended again so it stays last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 先判断返回码
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (null != data) {
            switch (requestCode) {
                case SELECTIONSTAFF://添加员工
                    mchooseStaffList.clear();
                    mchooseStaffList.addAll((List<SelectStaffListBean.Staff>) data.getSerializableExtra("mChoosedDataList"));
                    mchooseStaffList.add(mchooseStaffList.size(), null);
                    mchooseStaffAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }
    /**
     * Called after every successful action; ActivityUtils.beforeFinish runs before the activity
     * closes.
     */
    public void finishActivity() {
        ActivityUtils.beforeFinish(this);
        finish();
    }

    /**
     * Opens the full-screen viewer at position. position must be a valid index of imagelist,
     * because the log call reads it first and throws IndexOutOfBoundsException otherwise.
     */
    public void lookBigPic(ArrayList<String> imagelist, int position) {
        Logger.e(imagelist.get(position));
        Intent picture = new Intent(this, FraBigPicActivity.class);
        picture.putExtra("position", position);
        picture.putExtra("list", (ArrayList<String>) imagelist);
        startActivity(picture);
    }

    /**
     * Receives every MessageEvent posted while this activity is registered, including the refresh
     * event from onDestroy. It reads ctrl and does nothing further.
     */
    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        String ctrl = event.ctrl;
    }
    /**
     * The file viewer opens only when both storage permissions are already held. Otherwise they
     * are requested under code 10086, this tap opens nothing, and the user must tap the file row
     * again after granting them.
     */
    public void openFile(String url,String title){
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！", 10086, perms);
        } else {
            FileDisplayActivity.show(WorkDaiShenDetailActivity.this,
                    url,
                    title);

        }
    }
}
