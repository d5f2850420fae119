/*
 * Shows the detail of one assigned job, fetched from the server, and lets the user report it as
 * finished or ask for a delay, adding photos, one video and one file to a finish report. initData
 * binds views, hides the attachment widgets, wires the pickers and the uploader, and requests the
 * detail. initWorkDetailData then fills the screen and wires the confirm button. Confirm runs a
 * chain: photos are uploaded first, then the video, then the file, each stage started from the
 * callback of the one before. The last stage calls commitWork, which sends finishWork or
 * delayWork. The dealed* strings carry the joined upload results between these callbacks, and
 * onActivityResult fills the selected-photo, video and file lists the chain reads.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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

import butterknife.BindView;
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
import com.cylenex.yasinframe.utils.DateUtil;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;
import com.cylenex.yasinframe.widget.pickerview.TimePickerView;

import okhttp3.RequestBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * File: WorkToDoDetailActivity
 * Description: 【待办工作】工作待办详情
 */

public class WorkToDoDetailActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.sc_work_todo)
    NestedScrollView scWorkTodo;
    @BindView(R.id.tv_job_desc)
    TextView tvJobDesc;
    @BindView(R.id.rv_daiban_content_image)
    RecyclerView rvDaibanContentImage;
    @BindView(R.id.ll_content_file)
    LinearLayout llContentFile;
    @BindView(R.id.iv_content_file)
    ImageView ivContentFile;
    @BindView(R.id.tv_content_file)
    TextView tvContentFile;
    @BindView(R.id.tv_content_file_type)
    TextView tvContentFileType;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_create_name)
    TextView tvCreateName;
    @BindView(R.id.iv_create_phone)
    ImageView ivCreatePhone;
    @BindView(R.id.tv_emp_name)
    TextView tvEmpName;
    @BindView(R.id.iv_execute_phone)
    ImageView ivExecutePhone;
    @BindView(R.id.tv_plan_over_time)
    TextView tvPlanOverTime;
    @BindView(R.id.tv_auditer_name)
    TextView tvAuditerName;
    @BindView(R.id.iv_auditer_phone)
    ImageView ivAuditerPhone;
    @BindView(R.id.ll_zhixingqingkuang)
    LinearLayout llZhixingqingkuang;
    @BindView(R.id.et_daiban_zhixing)
    ContainsEmojiEditText etDaibanZhixing;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_max_count)
    TextView tvMaxCount;
    @BindView(R.id.rv_daiban_image)
    RecyclerView rvDaibanImage;
    @BindView(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @BindView(R.id.tv_add_pic)
    TextView tvAddPic;
    @BindView(R.id.divide_pic)
    View dividePic;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_video_type)
    TextView tvVideoType;
    @BindView(R.id.iv_delete_video)
    ImageView ivDeleteVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_add_video)
    LinearLayout llAddVideo;
    @BindView(R.id.tv_add_video)
    TextView tvAddVideo;
    @BindView(R.id.divide_video)
    View divideVideo;
    @BindView(R.id.iv_file)
    ImageView ivFile;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_file_type)
    TextView tvFileType;
    @BindView(R.id.iv_delete_file)
    ImageView ivDeleteFile;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.ll_add_file)
    LinearLayout llAddFile;
    @BindView(R.id.tv_add_file)
    TextView tvAddFile;

    @BindView(R.id.ll_zhuangtai)
    LinearLayout llZhuangtai;
    @BindView(R.id.rg_daiban)
    RadioGroup rgDaiban;
    @BindView(R.id.rg_daiban_wancheng)
    RadioButton rgDaibanWancheng;
    @BindView(R.id.rg_daiban_yanshi)
    RadioButton rgDaibanYanshi;
    @BindView(R.id.tv_daiban_date)
    TextView tvDaibanDate;
    TextView tvStatus;
    @BindView(R.id.rl_yanshizhi)
    RelativeLayout rlYanshizhi;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.btDaiban_confirm)
    Button btDaibanConfirm;
    @BindView(R.id.rl_queding)
    RelativeLayout rlQueding;

    //选择时间框
    private TimePickerView timePickerView;
    //上传工具类
    private QiniuUploader uploadUtils;
    //网络返回对象
    private WorkDetailInfoBean_new workDetailInfoBean_new;

    //执行情况-显示的附件图片数据
    private ArrayList<RecyclerDataTypeBean> imageDaiBanList = new ArrayList<>();
    /**
     * Created on the first detail load only; a later load reuses it and just calls
     * notifyDataSetChanged over the same imageDaiBanList.
     */
    private VideoPictureAdapter mDaiBanAdapter;
    /**
     * Holds only the image URLs of the job content, in list order, and is the list handed to the
     * big-picture viewer when an image is tapped.
     */
    private ArrayList<String> imageDaiBanStringList = new ArrayList<>();
    /**
     * Holds the video URLs of the job content; because videos are added to imageDaiBanList before
     * images, its size is the position of the first image in that mixed list.
     */
    private ArrayList<String> videoDaiBanStringList = new ArrayList<>();

    //新增视频/照片入口：选择的视频信息
    private VideoFile selectedVideoFile = null;
    //选择的工作附件
    private EssFile selectedNormalFile = null;
    //选择的视频路径
    private List<String> selectedVideoFilePath = new ArrayList<>();
    //选择的工作附件路径
    private List<String> selectedNormalFilePath = new ArrayList<>();

    //拍照管理
    private ImageCaptureManager captureManager;
    //已选择的照片
    private ArrayList<Photo> oldPicList = new ArrayList<>();
    /**
     * Kept parallel to oldPicList: index i in both lists refers to the same photo, so every add,
     * remove and clear in this class touches both lists together.
     */
    private ArrayList<String> oldPicPathList = new ArrayList<>();
    /**
     * Adapter for the user's own picked photos; it is built over oldPicList and is refreshed with
     * setDataList after each change to that list.
     */
    private NewAgentRepairsAdapter agentRepairsAdapter;

    //照片、视频、文件处理后地址用于上传
    private String dealedVideoPath = "";
    /**
     * Together with dealedVideoPath and dealedPicPath, these hold the ';'-joined uploaded URLs
     * (and, for files, local file names) built by the upload callbacks; they are reset to ""
     * whenever the matching selection is cleared or any upload stage fails.
     */
    private String dealedFilePath = "";
    private String dealedPicPath = "";
    private String dealedFileName = "";

    /**
     * Cap on photos for one report; the camera path, the album picker's remaining count and the
     * "too many" toast all read it.
     */
    private int limitCount = 8;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_work_to_do_detail;
    }

    /**
     * Runs once as the screen starts: it binds views, registers for EventBus, hides every
     * attachment widget, sets up the delay time picker, the add/delete listeners and the uploader,
     * marks the push message as read, and finally asks the server for the job detail.
     */
    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // The guard matters because EventBus throws if the same subscriber is registered twice.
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

        //初始隐藏附件相关控件
        rvDaibanContentImage.setVisibility(View.GONE);
        // The attachment rows stay hidden until the detail arrives; initWorkDetailData then shows
        // the three "add" entries because finish mode is the default choice.
        llContentFile.setVisibility(View.GONE);
        llAddPic.setVisibility(View.GONE);
        rvDaibanImage.setVisibility(View.GONE);
        llAddVideo.setVisibility(View.GONE);
        llVideo.setVisibility(View.GONE);
        llAddFile.setVisibility(View.GONE);
        llFile.setVisibility(View.GONE);

        dividePic.setVisibility(View.GONE);
        divideVideo.setVisibility(View.GONE);

        //初始化选择时间框
        timePickerView = new TimePickerView(this, TimePickerView.TimeType.ALL);
        // The picker opens on the current time, and tvDaibanDate is preset to the same moment, so
        // the delay date field starts non-empty.
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(true);
        timePickerView.setCancelable(true);
        // The "yyyy-MM-dd HH:mm" pattern here must match the one in strToDate, because the confirm
        // check parses this text back into a Date.
        tvDaibanDate.setText(DateUtil.formatDateSafe(new Date(), "yyyy-MM-dd HH:mm"));
        rlYanshizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show();
            }
        });
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvDaibanDate.setText(DateUtil.formatDateSafe(date, "yyyy-MM-dd HH:mm"));
            }
        });
        // Both helpers must run before any tap: the add entries need their listeners, and the
        // confirm button's upload chain needs uploadUtils to exist.
        initAddMediaListener(this);
        initUploadUtil(this);
        String jpushId = getIntent().getStringExtra("jpushId");
        // The call runs only for a non-empty extra.
        if (!TextUtils.isEmpty(jpushId)) {
            //网络请求已读极光消息
            jpushIsRead(jpushId);
        }
        // The character limit is read from the counter label by removing "/", so a label "/200"
        // gives a limit of 200; any other non-digit text in that label would make parseInt throw
        // here.
        etDaibanZhixing.addTextChangedListener(new EditTextLimiter(etDaibanZhixing, tvCount, Integer.parseInt(tvMaxCount.getText().toString().replace("/", "")), this, EditTextLimiter.LimitType.TYPE_COUNT));
        // Both keys come from the launching Intent; if either extra is absent, null is sent in the
        // request body.
        getWorkDetail(getJobSerial(), getRequestId());
    }

    /**
     * The refresh event is posted on every destroy, whether the job was submitted or not, so the
     * job lists reload each time this screen closes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //页面销毁时发送通知，刷新工作列表待办列表
        EventBus.getDefault().post(new MessageEvent("refresh", "WorkToDoDetailActivity"));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

    /**
     * Shows the wait dialog, which both onSuccess and onFailure dismiss; bindToLifecycle ties the
     * request to this activity, and ioToMain delivers the result on the main thread so the views
     * can be filled directly.
     */
    public void getWorkDetail(String jobSerial, String requestId) {
        showCommenWaitDialog();
        RequestBody body = NetUtils.createBody("jobSerial", jobSerial, "requestId", requestId);
        RetrofitClient.createService(ApiService.class).getJobDetail(body)
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // ApiObserver hands over a plain Object, which is cast to the detail bean
                        // the getJobDetail call returns.
                        onWorkDetailLoaded((WorkDetailInfoBean_new) o);
                    }

                    public void onWorkDetailLoaded(WorkDetailInfoBean_new bean) {
                        dismissCommenWaitDialog();
                        workDetailInfoBean_new = bean;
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
     * Fills the read-only part of the screen from workDetailInfoBean_new, then sets up the user's
     * photo list, the finish/delay switch and the confirm button; it returns at once if no detail
     * has been stored.
     */
    public void initWorkDetailData() {
        if (workDetailInfoBean_new == null) return;
        // An empty or null job description is shown as the fixed text "无" instead of a blank line.
        tvJobDesc.setText(TextUtils.isEmpty(workDetailInfoBean_new.getResult().getJobDesc()) ? "无" : workDetailInfoBean_new.getResult().getJobDesc());
        rvDaibanContentImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The content media row is shown when either the image list or the video list holds at
        // least one entry.
        if ((workDetailInfoBean_new.getResult().getImgList() != null && !workDetailInfoBean_new.getResult().getImgList().isEmpty()) || (workDetailInfoBean_new.getResult().getVideoList() != null && !workDetailInfoBean_new.getResult().getVideoList().isEmpty())) {
            rvDaibanContentImage.setVisibility(View.VISIBLE);
            //视频部分
            if (workDetailInfoBean_new.getResult().getVideoList() != null && !workDetailInfoBean_new.getResult().getVideoList().isEmpty()) {
                for (int i = 0; i < workDetailInfoBean_new.getResult().getVideoList().size(); i++) {
                    RecyclerDataTypeBean bean = new RecyclerDataTypeBean();
                    bean.setUrl(workDetailInfoBean_new.getResult().getVideoList().get(i).getImageUrl());
                    bean.setType(1);
                    imageDaiBanList.add(bean);
                    videoDaiBanStringList.add(workDetailInfoBean_new.getResult().getVideoList().get(i).getImageUrl());
                }
            }
            //图片部分
            if (workDetailInfoBean_new.getResult().getImgList() != null && !workDetailInfoBean_new.getResult().getImgList().isEmpty()) {
                for (int j = 0; j < workDetailInfoBean_new.getResult().getImgList().size(); j++) {
                    RecyclerDataTypeBean bean = new RecyclerDataTypeBean();
                    bean.setUrl(workDetailInfoBean_new.getResult().getImgList().get(j).getImageUrl());
                    bean.setType(0);
                    imageDaiBanList.add(bean);
                    imageDaiBanStringList.add(workDetailInfoBean_new.getResult().getImgList().get(j).getImageUrl());
                }
            }
            if (mDaiBanAdapter == null) {
                // The anonymous subclass maps each bean's type straight to the RecyclerView view
                // type, so type 1 rows use the video layout and others the image layout.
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
                    // When the mixed list and the image list have the same size there are no
                    // videos, so the tapped position is already the image index.
                    if (imageDaiBanList.size() == imageDaiBanStringList.size()) {
                        lookBigPic(imageDaiBanStringList, position);
                    } else {
                        //视频和图片都有的情况下
                        if (mDaiBanAdapter.getItemViewType(position) == 1) {
                            // The stored URL is percent-decoded before playing; if decoding fails,
                            // the raw URL is kept. The name is the text after the last '/', so
                            // ".../a%20b.mp4" becomes "a b.mp4".
                            String realUrl = imageDaiBanList.get(position).getUrl();
                            try {
                                realUrl = URLDecoder.decode(imageDaiBanList.get(position).getUrl(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String realName = realUrl.substring(realUrl.lastIndexOf("/") + 1);
                            com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(WorkToDoDetailActivity.this, view, realUrl, realName);
                        } else {
                            // Images sit after the videos, so the video count is subtracted: with
                            // 2 videos and 3 images, a tap at position 3 opens image index 1.
                            lookBigPic(imageDaiBanStringList, position - videoDaiBanStringList.size());
                        }
                    }
                }
            });
        }
        // Only the first entry of the file list is shown and opened.
        if (workDetailInfoBean_new.getResult().getFileList() != null && workDetailInfoBean_new.getResult().getFileList().size() != 0) {
            llContentFile.setVisibility(View.VISIBLE);
            String realUrl = workDetailInfoBean_new.getResult().getFileList().get(0).getImageUrl();
            String realName = workDetailInfoBean_new.getResult().getFileList().get(0).getFileName();
            // When the server gives no name, the name is cut from the still-encoded URL after its
            // last '/', and only then is the URL itself decoded for opening.
            if (TextUtils.isEmpty(realName)) {
                try {
                    realName = realUrl.substring(realUrl.lastIndexOf("/") + 1);
                    realUrl = URLDecoder.decode(realUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The icon is chosen by the first substring match on the lowercased name, in the order
            // pdf, ppt, xls, doc, txt; any other name gets the generic file icon.
            if (realName.toLowerCase().contains(".pdf")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
            } else if (realName.toLowerCase().contains(".ppt") || realName.toLowerCase().contains(".pptx")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
            } else if (realName.toLowerCase().contains(".xls") || realName.toLowerCase().contains(".xlsx")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
            } else if (realName.toLowerCase().contains(".doc") || realName.toLowerCase().contains(".docx")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
            } else if (realName.toLowerCase().contains(".txt")) {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
            } else {
                ivContentFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
            }
            // The title and type are split at the last dot: "plan.v2.docx" gives "plan.v2" and
            // ".docx"; a name with no dot becomes the whole title with an empty type.
            int dotIndex = realName.lastIndexOf(".") < 0 ? realName.length() : realName.lastIndexOf(".");
            tvContentFile.setText(realName.substring(0, dotIndex));
            tvContentFileType.setText(realName.substring(dotIndex, realName.length()));
            // Copied into final locals so the click listener below can capture them.
            String finalRealUrl = realUrl;
            String finalRealName = realName;
            llContentFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(finalRealUrl, finalRealName);
                }
            });
        } else {
            llContentFile.setVisibility(View.GONE);
        }
        tvCreateTime.setText(workDetailInfoBean_new.getResult().getCreateTime());
        // The organisation is appended in parentheses only when present, e.g. a name with org
        // "Sales" shows as "Name(Sales)".
        tvCreateName.setText(workDetailInfoBean_new.getResult().getDisEmpName() + (TextUtils.isEmpty(workDetailInfoBean_new.getResult().getCreateOrgName()) ? "" : "(" + workDetailInfoBean_new.getResult().getCreateOrgName() + ")"));
        ivCreatePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read from the bean at tap time, not when the listener is
                // set.
                ActivityUtils.callPhone(WorkToDoDetailActivity.this, workDetailInfoBean_new.getResult().getDisEmpPhone());
            }
        });
        tvEmpName.setText(workDetailInfoBean_new.getResult().getEmpName() + (TextUtils.isEmpty(workDetailInfoBean_new.getResult().getOrgName()) ? "" : "(" + workDetailInfoBean_new.getResult().getOrgName() + ")"));
        ivExecutePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.callPhone(WorkToDoDetailActivity.this, workDetailInfoBean_new.getResult().getEmpPhone());
            }
        });
        tvPlanOverTime.setText(workDetailInfoBean_new.getResult().getPlanOverTime());
        tvAuditerName.setText(workDetailInfoBean_new.getResult().getAuditerName() + (!TextUtils.isEmpty(workDetailInfoBean_new.getResult().getAuditerOrgName()) ? "(" + workDetailInfoBean_new.getResult().getAuditerOrgName() + ")" : ""));
        ivAuditerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.callPhone(WorkToDoDetailActivity.this, workDetailInfoBean_new.getResult().getAuditerPhone());
            }
        });
        //照片列表部分
        rvDaibanImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));// 定义一个线性布局管理器
        rvDaibanImage.setItemAnimator(new DefaultItemAnimator());// 设置动画
        // The adapter is given the same oldPicList object that onActivityResult and the delete
        // handler change.
        agentRepairsAdapter = new NewAgentRepairsAdapter(this, oldPicList);
        rvDaibanImage.setAdapter(agentRepairsAdapter);
        agentRepairsAdapter.setmOnPicClickListener(new NewAgentRepairsAdapter.OnPicClickListener() {
            @Override
            public void onClickPic(String picPath, int position) {
                lookBigPic(oldPicPathList, position);
            }

            @Override
            public void onDelete(int position) {
                // Both parallel lists lose the same index so later taps still open the matching
                // path, and the row is hidden once no photo remains.
                oldPicList.remove(position);
                oldPicPathList.remove(position);
                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();
                if (oldPicList == null || oldPicList.size() == 0 || oldPicPathList == null || oldPicPathList.size() == 0) {
                    rvDaibanImage.setVisibility(View.GONE);
                }
            }
        });

        ((RadioButton) rgDaiban.getChildAt(0)).setChecked(true);
        rlYanshizhi.setVisibility(View.GONE);
        vLine1.setVisibility(View.GONE);
        llAddPic.setVisibility(View.VISIBLE);
        llAddVideo.setVisibility(View.VISIBLE);
        llAddFile.setVisibility(View.VISIBLE);
        dividePic.setVisibility(View.VISIBLE);
        divideVideo.setVisibility(View.VISIBLE);
        rgDaiban.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rg_daiban_wancheng:
                        rlYanshizhi.setVisibility(View.GONE);
                        vLine1.setVisibility(View.GONE);
                        //延时部分消失
                        llAddPic.setVisibility(View.VISIBLE);
                        llAddVideo.setVisibility(View.VISIBLE);
                        llAddFile.setVisibility(View.VISIBLE);
                        dividePic.setVisibility(View.VISIBLE);
                        divideVideo.setVisibility(View.VISIBLE);
                        break;
                    // Switching to delay throws away every picked photo, video and file together
                    // with any upload results, and hides the add entries, so a delay request never
                    // carries media.
                    case R.id.rg_daiban_yanshi:
                        rlYanshizhi.setVisibility(View.VISIBLE);
                        vLine1.setVisibility(View.VISIBLE);
                        //重置添加照片视频
                        oldPicList.clear();
                        oldPicPathList.clear();
                        selectedVideoFile = null;
                        selectedVideoFilePath.clear();
                        selectedNormalFile = null;
                        selectedNormalFilePath.clear();
                        dealedPicPath = "";
                        dealedVideoPath = "";
                        dealedFileName = "";
                        dealedFilePath = "";
                        agentRepairsAdapter.setDataList(oldPicList);
                        agentRepairsAdapter.notifyDataSetChanged();
                        ivVideo.setImageBitmap(null);
                        tvVideo.setText("");
                        tvVideoType.setText("");
                        ivFile.setImageBitmap(null);
                        tvFile.setText("");
                        tvFileType.setText("");
                        //隐藏添加照片、视频、文件
                        llAddPic.setVisibility(View.GONE);
                        rvDaibanImage.setVisibility(View.GONE);
                        llAddVideo.setVisibility(View.GONE);
                        llVideo.setVisibility(View.GONE);
                        llAddFile.setVisibility(View.GONE);
                        llFile.setVisibility(View.GONE);
                        dividePic.setVisibility(View.GONE);
                        divideVideo.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Confirm first checks that the summary is not blank and, in delay mode, that a date is
        // set and not earlier than the planned finish time. It then starts the upload chain at the
        // first stage with something to send: photos, else the video, else the file, else it
        // commits at once with empty strings.
        btDaibanConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(etDaibanZhixing.getText().toString().trim())) {
                    ToastUtils.showToast("请填写执行情况");
                    return;
                }
                if (rgDaibanYanshi.isChecked()) {
                    if (TextUtils.isEmpty(tvDaibanDate.getText().toString())) {
                        ToastUtils.showToast("请选择延时时间");
                        return;
                    } else {
                        if (!TextUtils.isEmpty(workDetailInfoBean_new.getResult().getPlanOverTime())) {
                            // Date.before is strict, so a delay time equal to the planned finish
                            // time passes; only an earlier time is rejected.
                            if (strToDate(tvDaibanDate.getText().toString()).before(strToDate(workDetailInfoBean_new.getResult().getPlanOverTime()))) {
                                ToastUtils.showToast("延时时间要晚于指定完成时间");
                                return;
                            }
                        }
                    }
                }
                // From here the dialog is dismissed by a request's result, by an upload failure
                // callback, or by the late-date check in commitWork.
                showCommenWaitDialog();
                if (oldPicList != null && oldPicList.size() != 0 && oldPicPathList != null && oldPicPathList.size() != 0) {
                    // Starts the photo stage with the local paths; onImageUploaded in
                    // initUploadUtil then moves on to the video and file stages.
                    uploadUtils.compressMore(oldPicPathList);
                } else {
                    dealedPicPath = "";
                    if (selectedVideoFilePath != null && selectedVideoFilePath.size() != 0) {
                        // Without photos the chain starts at the video stage, with the same
                        // arguments onImageUploaded uses when it reaches it.
                        uploadUtils.uploadFiles(selectedVideoFilePath, 3, null);
                    } else {
                        dealedVideoPath = "";
                        if (selectedNormalFilePath != null && selectedNormalFilePath.size() != 0) {
                            uploadUtils.uploadFiles(selectedNormalFilePath, 2, null);
                        } else {
                            dealedFilePath = "";
                            dealedFileName = "";
                            // No attachments were picked, so the report is sent with all four
                            // upload strings empty.
                            commitWork(dealedPicPath, dealedVideoPath, dealedFilePath, dealedFileName);
                        }
                    }
                }
            }
        });
    }

    /**
     * 工作完成
     */
    public void finishWork(String picPath, String videoPath, String filePath, String fileName) {
        // The summary text goes out as jobSummary, with the ';'-joined photo, video and file URLs
        // and the joined file names built by the upload callbacks.
        RequestBody body = NetUtils.createBody("jobSerial", workDetailInfoBean_new.getResult().getJobSerial(), "imgUrl", picPath, "jobSummary", etDaibanZhixing.getText().toString(),
                "videoUrls", videoPath, "fileName", fileName, "fileUrls", filePath);
        RetrofitClient.createService(ApiService.class).finishJob(body)
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        onWorkResponse((ResponseBean) o);
                    }

                    public void onWorkResponse(ResponseBean bean) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(bean.getMsg());
                        // On success it posts an event for the job list fragment and closes the
                        // screen; on failure the screen stays open so the user can retry.
                        EventBus.getDefault().post(new MessageEvent(null, "WorkFragment_Type2"));
                        finishActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" text, and returns the current time when parsing fails, so an
     * unreadable date is compared as "now". A fresh formatter is made per call. Because
     * DateFormat.parse(String) need not read the whole text, any extra text after the minutes,
     * such as seconds, is ignored.
     */
    public static Date strToDate(String strTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = dateFormat.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 工作延时
     */
    public void delayWork() {
        // The summary is sent as delayDesc and the displayed date text as the new planTime; no
        // media fields are included, which matches delay mode clearing every attachment.
        RequestBody body = NetUtils.createBody("jobSerial", workDetailInfoBean_new.getResult().getJobSerial(), "delayDesc",
                etDaibanZhixing.getText().toString(), "planTime", tvDaibanDate.getText().toString());
        RetrofitClient.createService(ApiService.class).requestJobDelay(body)
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        onWorkResponse((ResponseBean) o);
                    }

                    // Unlike finishWork, no list event is posted here; the list still gets the
                    // refresh event that onDestroy posts.
                    public void onWorkResponse(ResponseBean bean) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(bean.getMsg());
                        finishActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Marks the push message named by the extra as read; both handlers are empty, so the outcome
     * has no effect on the screen.
     */
    public void jpushIsRead(String jpushId) {
        RequestBody body = NetUtils.createBody("jpushId", jpushId);
        RetrofitClient.createService(ApiService.class).markJpushRead(body)
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(bean -> {
                        }, e -> {
                        }
                );
    }

    /**
     * Every successful submit leaves through here, so ActivityUtils.beforeFinish runs before the
     * activity closes.
     */
    public void finishActivity() {
        ActivityUtils.beforeFinish(WorkToDoDetailActivity.this);
        finish();
    }

    /**
     * Handles the four pickers started in initAddMediaListener: 1 for the camera, 99 for the
     * album, 512 for the video picker and 1024 for the file picker. Cancelled results (not
     * RESULT_OK) are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // captureManager was created in onCameraClick before the camera was started.
                    // The photo's id is the hash of its path.
                    captureManager.galleryAddPic();
                    String picPath = captureManager.getCurrentPhotoPath();
                    Photo photo = new Photo(picPath.hashCode(), picPath);
                    //自己再加一层判断照片数量，不超过8个
                    if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                        oldPicList.add(photo);
                        oldPicPathList.add(picPath);
                    }
                    agentRepairsAdapter.setDataList(oldPicList);
                    agentRepairsAdapter.notifyDataSetChanged();
                    rvDaibanImage.setVisibility(View.VISIBLE);
                    break;
                }
                case 99: {
                    if (data == null) return;
                    // The album was opened with room for limitCount minus the current count, so
                    // adding all returned photos stays within the cap as long as the picker keeps
                    // to that count.
                    ArrayList<Photo> photos = (ArrayList<Photo>) data.getExtras().get("SELECTED_PHOTO");
                    //自己再加一层判断照片数量，不超过8个
                    if (photos == null || photos.isEmpty()) {
                        break;
                    }
                    if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                        oldPicList.addAll(photos);
                        for (int i = 0; i < photos.size(); i++) {
                            oldPicPathList.add(photos.get(i).getPath());
                        }
                    }
                    agentRepairsAdapter.setDataList(oldPicList);
                    agentRepairsAdapter.notifyDataSetChanged();
                    rvDaibanImage.setVisibility(View.VISIBLE);
                    break;
                }
                // A new video replaces the old one: the selection is cleared first, and only the
                // first picked item is kept, so selectedVideoFilePath holds at most one path.
                case 512: {
                    if (data == null) return;
                    llVideo.setVisibility(View.VISIBLE);
                    selectedVideoFile = null;
                    selectedVideoFilePath.clear();
                    ArrayList<VideoFile> videoPathList = data.getParcelableArrayListExtra("ResultPickVideo");
                    StringBuilder videoStringBuilder = new StringBuilder();
                    for (VideoFile videoFile : videoPathList) {
                        videoStringBuilder.append(videoFile.getPath() + "\n");
                    }
                    selectedVideoFile = videoPathList.get(0);
                    ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_content));
                    int index = selectedVideoFile.getPath().lastIndexOf(".");
                    // The display name is the picked name plus the extension taken from the path
                    // after its last dot, e.g. name "clip" with path "/x/clip.mp4" gives
                    // "clip.mp4".
                    String fileName = selectedVideoFile.getName() + selectedVideoFile.getPath().substring(index, selectedVideoFile.getPath().length());
                    String finalFileName = fileName;
                    tvVideo.setText(selectedVideoFile.getName());
                    tvVideoType.setText(selectedVideoFile.getPath().substring(index, selectedVideoFile.getPath().length()));
                    //只进行本地预览，点击确认时再上传
                    Logger.e(selectedVideoFile.getPath());
                    // Only the local path is stored; the upload happens later, in the confirm
                    // chain.
                    selectedVideoFilePath.add(selectedVideoFile.getPath());
                    llVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String path = selectedVideoFile.getPath();
                            if (!selectedVideoFile.getPath().startsWith("http")) {
                                path = "file://" + selectedVideoFile.getPath();
                            }
                            com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(WorkToDoDetailActivity.this, llVideo, path, finalFileName);
                        }
                    });
                    break;
                }
                // Like the video case: any earlier file is replaced by the first picked one, the
                // icon is chosen by the same extension order as the content file, and only the
                // local path is kept for upload.
                case 1024: {
                    if (data == null) return;
                    llFile.setVisibility(View.VISIBLE);
                    selectedNormalFile = null;
                    selectedNormalFilePath.clear();
                    ArrayList<EssFile> DocpathList = data.getParcelableArrayListExtra("ResultPickFILE");
                    StringBuilder stringBuilder = new StringBuilder();
                    for (EssFile file : DocpathList) {
                        stringBuilder.append(file.getAbsolutePath() + "\n");
                    }
                    selectedNormalFile = DocpathList.get(0);
                    int index = selectedNormalFile.getAbsolutePath().lastIndexOf(".");
                    String fileName = selectedNormalFile.getName() + selectedNormalFile.getAbsolutePath().substring(index, selectedNormalFile.getAbsolutePath().length());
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
                    tvFileType.setText(selectedNormalFile.getAbsolutePath().substring(index, selectedNormalFile.getAbsolutePath().length()));
                    Logger.e(selectedNormalFile.getAbsolutePath());
                    selectedNormalFilePath.add(selectedNormalFile.getAbsolutePath());
                    llFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Captures fileName from this result, so tapping the row opens the
                            // file that was picked last.
                            openFile(selectedNormalFile.getAbsolutePath(), fileName);
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Read from the launching Intent on each call; used with getRequestId when the detail is
     * requested.
     */
    public String getJobSerial() {
        return getIntent().getStringExtra("jobSerial");
    }

    public String getRequestId() {
        return getIntent().getStringExtra("requestId");
    }

    /**
     * Opens the full-screen viewer with the whole URL list and the tapped index as the start
     * position.
     */
    public void lookBigPic(ArrayList<String> url, int position) {
        Logger.e(url.get(position));
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", url);
        startActivity(intent);
    }


    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        String ctrl = event.ctrl;
    }

    //上传图片、视频、文件信息至服务器
    private void commitWork(String picFile, String videoFile, String normalFile, String filesName) {
        if (rgDaibanWancheng.isChecked()) {
            EventBus.getDefault().post(new MessageEvent(getIntent().getStringExtra("itemPosition"), "itemPosition"));
            finishWork(picFile, videoFile, normalFile, filesName);
        } else if (rgDaibanYanshi.isChecked()) {
            if (TextUtils.isEmpty(tvDaibanDate.getText().toString())) {
                ToastUtils.showToast("请选择延时时间");
                return;
            } else {
                if (!TextUtils.isEmpty(workDetailInfoBean_new.getResult().getPlanOverTime()) && strToDate(tvDaibanDate.getText().toString()).before(strToDate(workDetailInfoBean_new.getResult().getPlanOverTime()))) {
                    dismissCommenWaitDialog();
                    ToastUtils.showToast("延时时间要晚于完成时间");
                    return;
                }
            }
            delayWork();
        }
    }

    //打开文件：本地地址或网络地址
    public void openFile(String fileUrl, String fileName) {
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (!EasyPermissions.hasPermissions(WorkToDoDetailActivity.this, perms)) {
            EasyPermissions.requestPermissions(WorkToDoDetailActivity.this, "需要访问手机存储权限！", 10086, perms);
        } else {
            FileDisplayActivity.show(this, fileUrl, fileName);
        }
    }

    /**
     * 点击事件集中实现，通过通用Dialog+自定义点击事件
     *
     * @param activity
     */
    private void initAddMediaListener(Activity activity) {
        llAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(WorkToDoDetailActivity.this);
                // RxPermissions emits one Boolean for the combined request, true only when all
                // three permissions are granted.
                rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                handlePermissionResult((Boolean) o);
                            }

                            private void handlePermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Checked before the choice dialog, so a full photo list never
                                    // opens the camera or the album.
                                    if (oldPicList.size() >= limitCount) {
                                        ToastUtils.showToast("您最多选择" + limitCount + "张图片，请删除后再试！");
                                        return;
                                    }
                                    AppDialogs.showPicChooseDialog(WorkToDoDetailActivity.this, new AppDialogs.PicChooseListener() {
                                        @Override
                                        public void onCameraClick() {
                                            // Camera takes a picture:
                                            try {
                                                // Created lazily here, and onActivityResult case 1
                                                // uses this same instance to find the photo file, so
                                                // the camera path must always pass through this
                                                // method.
                                                if (captureManager == null) {
                                                    captureManager = new ImageCaptureManager(WorkToDoDetailActivity.this);
                                                }
                                                Intent intent = captureManager.dispatchTakePictureIntent();
                                                startActivityForResult(intent, 1);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                ToastUtils.showToast("无法打开相机");
                                            }
                                        }

                                        @Override
                                        public void onPhotoClick() {
                                            // Pick photos >> 打开相册进行选择
                                            NewPhotoPickerIntent intent = new NewPhotoPickerIntent(activity);
                                            // Asks only for the free slots: with 3 photos chosen
                                            // and a cap of 8, the album allows 5 more.
                                            intent.setPhotoCount(limitCount - oldPicList.size());//设置最大可选照片
                                            intent.setChosenPhotos(oldPicList);
                                            intent.setShowCamera(false); //设置没有照相机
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
        //选择新的视频文件进行打开
        llAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoPickActivity.class);
                intent.putExtra("IsNeedCamera", true);
                // MaxNumber 1 lets the user pick a single video, which matches case 512 keeping
                // only the first item.
                intent.putExtra("MaxNumber", 1);
                intent.putExtra("isNeedFolderList", false);
                startActivityForResult(intent, 512);
            }
        });
        llAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One file at a time, limited to the listed extensions, with the result delivered
                // to onActivityResult under code 1024.
                com.dorvirio.FilePicker.from(activity)
                        .chooseFiles()
                        .setMaxCount(1)
                        .setFileTypes("docx", "pptx", "xlsx", "txt", "pdf")
                        .requestCode(1024)
                        .start();
            }
        });
        // Clearing the path list is what makes the confirm chain skip the video stage;
        // selectedVideoFile keeps its old value but the chain does not read it.
        ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llVideo.setVisibility(View.GONE);
                ivVideo.setImageBitmap(null);
                tvVideo.setText("");
                tvVideoType.setText("");
                selectedVideoFilePath.clear();
                dealedVideoPath = "";
            }
        });
        // Clearing selectedNormalFilePath makes the chain skip the file stage, so commitWork
        // receives empty file URL and name strings.
        ivDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Builds the uploader with three listeners that form the chain started by the confirm button:
     * the image callback goes on to the video or file stage, the video callback goes on to the
     * file stage, and the file callback calls commitWork. Each failure callback dismisses the
     * dialog, clears all four dealed strings and shows the message, so no report is sent.
     */
    private void initUploadUtil(Activity activity) {
        uploadUtils = new QiniuUploader(activity, new QiniuUploader.FileUploadListener() {
            @Override
            public void onFileUploaded(List<String> files) {
                if (files != null && files.size() != 0) {
                    dealedFilePath = "";
                    dealedFileName = "";
                    // File names are taken from the local paths by index, so the URL count must
                    // equal the selected-path count; on a mismatch it shows an error toast and
                    // stops without committing.
                    if (files.size() != selectedNormalFilePath.size()) {
                        ToastUtils.showToast("上传文件出现异常！");
                        return;
                    } else {
                        for (int i = 0; i < files.size(); i++) {
                            // Joins with ';' and no trailing separator: URLs ["u1","u2"] give
                            // "u1;u2", and local paths "/s/a.pdf" and "/s/b.txt" give the names
                            // "a.pdf;b.txt".
                            if (i == files.size() - 1) {
                                dealedFilePath += files.get(i);
                                dealedFileName += selectedNormalFilePath.get(i).substring(selectedNormalFilePath.get(i).lastIndexOf("/") + 1);
                            } else {
                                dealedFilePath += files.get(i) + ";";
                                dealedFileName += selectedNormalFilePath.get(i).substring(selectedNormalFilePath.get(i).lastIndexOf("/") + 1) + ";";
                            }
                        }
                    }
                } else {
                    dealedFilePath = "";
                    dealedFileName = "";
                }
                // The file stage is always last, so it hands everything collected so far to
                // commitWork.
                commitWork(dealedPicPath, dealedVideoPath, dealedFilePath, dealedFileName);
            }

            @Override
            public void onFileUploadFailed(int code, String msg) {
                dismissCommenWaitDialog();
                dealedPicPath = "";
                dealedFilePath = "";
                dealedVideoPath = "";
                dealedFileName = "";
                ToastUtils.showToast(msg);
            }
        }, new QiniuUploader.ImageUploadListener() {
            @Override
            public void onImageUploaded(List<String> imagePath) {
                // Joins the photo URLs with ';' and no trailing separator, e.g. three URLs give
                // "p1;p2;p3"; an empty or null result leaves dealedPicPath empty.
                if (imagePath != null && imagePath.size() != 0) {
                    dealedPicPath = "";
                    for (int i = 0; i < imagePath.size(); i++) {
                        if (i == imagePath.size() - 1) {
                            dealedPicPath += imagePath.get(i);
                        } else {
                            dealedPicPath += imagePath.get(i) + ";";
                        }
                    }
                } else {
                    dealedPicPath = "";
                }
                //如果需要上传视频的话，图片上传成功后开启视频上传
                if (selectedVideoFilePath != null && selectedVideoFilePath.size() != 0) {
                    Logger.e("选择的视频的地址：" + String.valueOf(selectedVideoFilePath));
                    uploadUtils.uploadFiles(selectedVideoFilePath, 3, null);
                } else {
                    dealedVideoPath = "";
                    if (selectedNormalFilePath != null && selectedNormalFilePath.size() != 0) {
                        uploadUtils.uploadFiles(selectedNormalFilePath, 2, null);
                    } else {
                        dealedFilePath = "";
                        dealedFileName = "";
                        commitWork(dealedPicPath, dealedVideoPath, dealedFilePath, dealedFileName);
                    }
                }
            }

            @Override
            public void onImageUploadFailed(int code, String msg) {
                dismissCommenWaitDialog();
                dealedPicPath = "";
                dealedFilePath = "";
                dealedVideoPath = "";
                dealedFileName = "";
                ToastUtils.showToast(msg);
            }
        }, new QiniuUploader.VideoUploadListener() {
            @Override
            public void onVideoUploaded(List<String> files) {
                // Joins the video URLs with ';' and no trailing separator, the same way the photo
                // and file stages do.
                if (files != null && files.size() != 0) {
                    dealedVideoPath = "";
                    for (int i = 0; i < files.size(); i++) {
                        if (i != files.size() - 1) {
                            dealedVideoPath += files.get(i) + ";";
                        } else {
                            dealedVideoPath += files.get(i);
                        }
                    }
                } else {
                    dealedVideoPath = "";
                }
                // The video stage passes on to the file stage when a file is selected, otherwise
                // it commits with empty file fields.
                if (selectedNormalFilePath != null && selectedNormalFilePath.size() != 0) {
                    Logger.e("选择的文件的地址：" + selectedNormalFilePath.get(0));
                    uploadUtils.uploadFiles(selectedNormalFilePath, 2, null);
                } else {
                    dealedFilePath = "";
                    dealedFileName = "";
                    commitWork(dealedPicPath, dealedVideoPath, dealedFilePath, dealedFileName);
                }
            }

            @Override
            public void onUploadVideoFailed(int code, String msg) {
                dismissCommenWaitDialog();
                dealedPicPath = "";
                dealedFilePath = "";
                dealedVideoPath = "";
                dealedFileName = "";
                ToastUtils.showToast(msg);
            }
        });
    }
}
