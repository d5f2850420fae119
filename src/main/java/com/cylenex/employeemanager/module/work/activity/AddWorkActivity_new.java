/*
 * Builds a screen for creating a work task: the user enters a description of up to 300 characters
 * and picks a deadline that may not be earlier than the current minute. The user can attach up to
 * eight photos, one video and one document, and chooses executors and reviewers under a position
 * loaded from the server. Confirming checks the form, then uploads attachments in a fixed chain:
 * photos first, then the video, then the document. Each upload callback joins the returned URLs
 * with semicolons into the dealed fields and starts the next stage; when nothing is left, it calls
 * commitAddWork, which posts everything. The selected path lists and the dealed fields are state
 * shared by the click handler, the three upload listeners and commitAddWork, so each stage sees
 * only what earlier stages wrote. The executor and reviewer lists hold null entries that their
 * adapters draw as an add tile.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorvirio.model.EssFile;
import com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.sdk.TbsReaderView;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.Utils.QiniuUploader;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.employeemanager.module.work.adapter.NewAgentRepairsAdapter;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SelectStaffListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.YuangongListInfoBean;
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
import com.cylenex.yasinframe.widget.pickerview.pickerview.OptionPicker;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import okhttp3.RequestBody;

import rx.functions.Action1;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.NewPhotoPickerIntent;

import pub.devrel.easypermissions.EasyPermissions;

/**
 *  新增工作
 */

public class AddWorkActivity_new extends BaseActivity implements TbsReaderView.ReaderCallback {

    Button btXinzengConfirm;
    ContainsEmojiEditText etContent;
    ImageView ivRight;
    LinearLayout llAddPic;
    LinearLayout llAddVideo;
    LinearLayout llAddFile;
    TextView tvRight;
    TextView tvCount;
    TextView tvTitle;
    TextView tvLeft;
    ImageView ivVideo;
    TextView tvVideo;
    TextView tvVideoType;
    ImageView ivDeleteVideo;
    LinearLayout llVideo;
    ImageView ivFile;
    TextView tvFile;
    TextView tvFileType;
    ImageView ivDeleteFile;
    LinearLayout llFile;
    RecyclerView rvXinzengImage;
    RelativeLayout rlXinzengDate;
    TextView tvXinzengDate;
    RecyclerView rvXinzengYuangong;
    TextView tvMaxCount;
    RecyclerView rvCheck;
    TimePickerView timePickerView;
    NewAgentRepairsAdapter agentRepairsAdapter;
    /**
     * Upper bound on attached photos. The add button refuses at this count, and the gallery picker
     * is told only the remaining slots, so with 5 photos attached it may pick at most 3.
     */
    private int limitCount = 8;
    /**
     * Created on the first camera tap and then kept, because the camera result under request code
     * 1 reads the path of the photo it just wrote from this same instance.
     */
    private ImageCaptureManager captureManager;
    /**
     * Parallel lists: index i of the Photo list and index i of the path list describe the same
     * image, so every add and delete here touches both. The image adapter is built on oldPicList,
     * and the path list feeds the uploader and the big-picture viewer.
     */
    private ArrayList<Photo> oldPicList = new ArrayList<>();
    private ArrayList<String> oldPicPathList = new ArrayList<>();
    private VideoFile selectedVideoFile = null;
    private EssFile selectedNormalFile = null;
    /**
     * Each list holds at most one local path, because a new pick clears it before adding. An empty
     * list makes the upload chain skip that stage.
     */
    private List<String> selectedVideoFilePath = new ArrayList<>();
    private List<String> selectedNormalFilePath = new ArrayList<>();
    /**
     * Semicolon-joined uploaded URLs (and, for documents, file names) that carry results from one
     * upload stage to the next and finally into commitAddWork. Every upload failure callback
     * resets all four to empty.
     */
    private String dealedVideoPath = "";
    private String dealedFilePath = "";
    private String dealedPicPath = "";
    private String dealedFileName = "";
    private QiniuUploader uploadUtils;
    BaseRecyclerAdapter mchooseStaffAdapter;
    BaseRecyclerAdapter mchooseCheckAdapter;
    /**
     * Both lists are read directly by their adapters. The executor list always ends with a null
     * add tile; the reviewer list holds a null only when it has no reviewer at all.
     */
    List<SelectStaffListBean.Staff> mchooseStaffList;
    List<SelectStaffListBean.Staff> mchooseCheckList;
    /**
     * Request codes for the two launches of the staff selection screen, told apart in
     * onActivityResult.
     */
    private static final int SELECTIONSTAFF = 1001;
    private static final int SELECTIONCHECK = 1002;

    /**
     * Its rid must be non-empty before either selection screen can open, and it is sent as
     * createrid when saving.
     */
    private YuangongListInfoBean.ResultBean current_choose_job; //当前选择的岗位
    private List<YuangongListInfoBean.ResultBean> current_jobs;
    /**
     * Avatar URLs of the non-null executors, rebuilt while binding and passed to the big-picture
     * viewer. Because the add tile always sits last, an executor's adapter position is also its
     * index in this list.
     */
    ArrayList<String> imagelist_staff = new ArrayList<>();
    TextView tvAddPic;
    TextView tvAddVideo;
    TextView tvAddFile;
    /**
     * Minute-precision pattern that validateEndTime uses to parse both the chosen deadline and the
     * truncated current time.
     */
    private String format = "yyyy-MM-dd HH:mm";
    ArrayList<String> imagelist_checker = new ArrayList<>();

    TextView tvAddworkStart;
    TextView tvJobName;

    /**
     * Wires every view after ButterKnife binding. The position request is started here, so both
     * staff grids stay inert until its response sets current_choose_job.
     */
    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // Attachment rows and the photo strip start hidden and are shown only once something has
        // been picked.
        llVideo.setVisibility(View.GONE);
        llFile.setVisibility(View.GONE);
        rvXinzengImage.setVisibility(View.GONE);

        // Cyclic picker that opens at the current time. A selection reaches tvXinzengDate only
        // when validateEndTime accepts it, so a rejected time leaves the previous deadline text in
        // place.
        timePickerView = new TimePickerView(this, TimePickerView.TimeType.ALL);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(true);
        timePickerView.setCenterVisible(true);
        rlXinzengDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show();
            }
        });
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (validateEndTime(DateUtil.formatDateSafe(date, "yyyy-MM-dd HH:mm"))) {
                    tvXinzengDate.setText(DateUtil.formatDateSafe(date, "yyyy-MM-dd HH:mm"));
                }
            }
        });
        tvTitle.setText("新增工作");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.beforeFinish(AddWorkActivity_new.this);
                finish();
            }
        });
        initAddMediaListener(this);
        initUploadUtil(this);
        //8张图片
        rvXinzengImage.setLayoutManager(new LinearLayoutManager(AddWorkActivity_new.this, LinearLayoutManager.HORIZONTAL, false));
        rvXinzengImage.setItemAnimator(new DefaultItemAnimator());
        agentRepairsAdapter = new NewAgentRepairsAdapter(this, oldPicList);
        // Same value as limitCount.
        agentRepairsAdapter.setMaxSize(8);
        rvXinzengImage.setAdapter(agentRepairsAdapter);
        agentRepairsAdapter.setmOnPicClickListener(new NewAgentRepairsAdapter.OnPicClickListener() {
            @Override
            public void onClickPic(String path, int position) {
                lookBigPic(oldPicPathList, position);
            }

            @Override
            public void onDelete(int position) {
                // Removes the same index from both parallel lists so they stay aligned, then hides
                // the strip once no photos remain.
                oldPicList.remove(position);
                oldPicPathList.remove(position);
                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();
                if (oldPicList == null || oldPicList.size() == 0 || oldPicPathList == null || oldPicPathList.size() == 0) {
                    rvXinzengImage.setVisibility(View.GONE);
                }
            }
        });

        // Checks run in this order: content, deadline, executors, reviewers, and the first failure
        // stops with a toast. A staff list of size 1 holds only the add tile, so no executor is
        // chosen; the reviewer check instead looks for a lone null entry.
        btXinzengConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.showToast("请输入工作内容");
                    return;
                }
                if (TextUtils.isEmpty(tvXinzengDate.getText().toString())) {
                    ToastUtils.showToast("请选择截止时间");
                    return;
                }
                if (mchooseStaffList.size() == 1) {
                    ToastUtils.showToast("请选择指定人员");
                    return;
                }
                if (mchooseCheckList.size() == 1 && mchooseCheckList.get(0) == null) {
                    ToastUtils.showToast("请选择审核人员");
                    return;
                }

                // The wait dialog stays up through the whole upload chain. It is dismissed only by
                // an upload failure callback or by the save request's result.
                showCommenWaitDialog();
                // Starts the chain at the first non-empty stage: photos go through compressMore,
                // otherwise the video is uploaded, otherwise the document. With no attachments at
                // all, the work is saved at once with empty URL strings.
                if (oldPicList == null || oldPicList.size() == 0 || oldPicPathList == null || oldPicPathList.size() == 0) {
                    dealedPicPath = "";
                    if (selectedVideoFilePath == null || selectedVideoFilePath.size() == 0) {
                        dealedVideoPath = "";
                        if (selectedNormalFilePath == null || selectedNormalFilePath.size() == 0) {
                            dealedFilePath = "";
                            dealedFileName = "";
                            commitAddWork(dealedPicPath, dealedVideoPath, dealedFilePath, dealedFileName);
                        } else {
                            uploadUtils.uploadFiles(selectedNormalFilePath, 2, null);
                        }
                    } else {
                        uploadUtils.uploadFiles(selectedVideoFilePath, 3, null);
                    }

                } else {
                    uploadUtils.compressMore(oldPicPathList);
                }
            }
        });
        ContainsEmojiEditText containsEmojiEditText = this.etContent;
        // Counts the description against a 300-character limit and updates tvCount as the user
        // types.
        containsEmojiEditText.addTextChangedListener(new EditTextLimiter(containsEmojiEditText, this.tvCount, 300, this, EditTextLimiter.LimitType.TYPE_COUNT));

        //获取岗位信息
        getEmpPosInfo();

        //选择指定人员
        rvXinzengYuangong.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // The null entry is the add tile. It is kept last so that a click on the final position
        // means adding executors.
        mchooseStaffList = new ArrayList<>();
        mchooseStaffList.add(null);
        // Non-null entries show a circular avatar (the default image when the URL is empty), the
        // name and a delete badge. The null entry shows the add image, the label for adding and no
        // badge.
        mchooseStaffAdapter = new BaseRecyclerAdapter<SelectStaffListBean.Staff>(this, mchooseStaffList) {
            @Override
            public void bindData(final RecyclerViewHolder holder, final int position, final SelectStaffListBean.Staff bean) {
                ImageView mIvYuangongTouxiang = (ImageView) holder.getView(R.id.iv_yuangong_touxiang);
                ImageView mIvTouxiangStatus = (ImageView) holder.getView(R.id.iv_touxiang_status);
                TextView mTvYuangongName = (TextView) holder.getView(R.id.tv_yuangong_name);
                if (bean != null) {
                    Glide.with(AddWorkActivity_new.this)
                            .load(TextUtils.isEmpty(bean.getEmpImage()) ? R.drawable.image_default_avatar : bean.getEmpImage())
                            .centerCrop()
                            .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(AddWorkActivity_new.this))
                            .crossFade()
                            .into(mIvYuangongTouxiang);
                    mTvYuangongName.setText(bean.getEmpName());
                    // Rebuilt on every bind of a real entry, so the viewer list follows removals
                    // and new selections.
                    imagelist_staff.clear();
                    for (SelectStaffListBean.Staff item : mchooseStaffList) {
                        if (item != null) {
                            imagelist_staff.add(item.getEmpImage());
                        }
                    }
                    mIvTouxiangStatus.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(mContext).load(R.drawable.image_add_staff).into(mIvYuangongTouxiang);
                    mTvYuangongName.setText("添加");
                    mIvTouxiangStatus.setVisibility(View.GONE);
                }

                mIvTouxiangStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean != null) {
                            // Removes the entry at the bound position. The add tile cannot be
                            // removed this way: its badge is hidden and its bean is null.
                            mchooseStaffList.remove(position);
                            mchooseStaffAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_work_yuangong_new;
            }
        };
        rvXinzengYuangong.setAdapter(mchooseStaffAdapter);
        mchooseStaffAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last position is the add tile. Opening the chooser needs a position with a
                // rid, so a tap before getEmpPosInfo succeeds does nothing; otherwise the current
                // list is passed as staffList along with that rid.
                if (position == (mchooseStaffList.size() - 1)) {
                    //选择岗位再进入
                    if (current_choose_job != null && !TextUtils.isEmpty(current_choose_job.getRid())) {
                        startActivityForResult(new Intent(AddWorkActivity_new.this, SelectionOfStaffActivity.class)
                                .putExtra("staffList", (Serializable) mchooseStaffList)
                                .putExtra("rid", current_choose_job.getRid()), SELECTIONSTAFF);
                    }
                } else {
                    //点击放大
                    lookBigPic(imagelist_staff, position);
                }
            }
        });


        //选择审核人员
        rvCheck.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mchooseCheckList = new ArrayList<>();
        // Starts with a null add tile, which setdefualtchecker replaces with the logged-in user
        // once positions load.
        mchooseCheckList.add(null);
        mchooseCheckAdapter = new BaseRecyclerAdapter<SelectStaffListBean.Staff>(this, mchooseCheckList) {
            @Override
            public void bindData(final RecyclerViewHolder holder, final int position, final SelectStaffListBean.Staff bean) {
                ImageView mIvYuangongTouxiang = (ImageView) holder.getView(R.id.iv_yuangong_touxiang);
                ImageView mIvTouxiangStatus = (ImageView) holder.getView(R.id.iv_touxiang_status);
                TextView mTvYuangongName = (TextView) holder.getView(R.id.tv_yuangong_name);
                if (bean != null) {
                    Glide.with(AddWorkActivity_new.this)
                            .load(TextUtils.isEmpty(bean.getEmpImage()) ? R.drawable.image_default_avatar : bean.getEmpImage())
                            .centerCrop()
                            .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(AddWorkActivity_new.this))
                            .crossFade()
                            .into(mIvYuangongTouxiang);
                    mTvYuangongName.setText(bean.getEmpName());
                    imagelist_checker.clear();
                    for (SelectStaffListBean.Staff item : mchooseCheckList) {
                        if (item != null) {
                            imagelist_checker.add(item.getEmpImage());
                        }
                    }
                    mIvTouxiangStatus.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(mContext).load(R.drawable.image_add_staff).into(mIvYuangongTouxiang);
                    mTvYuangongName.setText("添加");
                    mIvTouxiangStatus.setVisibility(View.GONE);
                }

                mIvTouxiangStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean != null) {
                            // Removing the last reviewer puts a null back, so the add tile
                            // reappears and confirm can detect that no reviewer is set.
                            mchooseCheckList.remove(position);
                            if (mchooseCheckList.size() == 0) {
                                mchooseCheckList.add(null);
                            }
                            mchooseCheckAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_work_yuangong_new;
            }
        };
        rvCheck.setAdapter(mchooseCheckAdapter);
        mchooseCheckAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike the executor grid, the add tile is recognised here by a null entry rather
                // than by being last, because a selection result stores reviewers without
                // appending a null.
                if (mchooseCheckList.get(position) == null) {
                    //选择岗位再进入
                    if (current_choose_job != null && !TextUtils.isEmpty(current_choose_job.getRid())) {
                        // Same chooser as for executors, with the isChooseChecker flag added and
                        // results routed back under SELECTIONCHECK.
                        startActivityForResult(new Intent(AddWorkActivity_new.this, SelectionOfStaffActivity.class)
                                .putExtra("staffList", (Serializable) mchooseCheckList)
                                .putExtra("rid", current_choose_job.getRid())
                                .putExtra("isChooseChecker", true), SELECTIONCHECK);
                    }
                } else {
                    //点击放大
                    lookBigPic(imagelist_checker, position);
                }
            }
        });

    }

    /**
     * Creates one uploader with three listener sets. Image success moves on to the video or the
     * document, video success moves on to the document, and document success saves the work, so
     * each stage relies on the dealed fields written before it.
     */
    private void initUploadUtil(Activity activity) {
        uploadUtils = new QiniuUploader(activity, new QiniuUploader.FileUploadListener() {
            @Override
            public void onFileUploaded(List<String> picPathList) {
                if (picPathList != null && picPathList.size() != 0) {
                    dealedFilePath = "";
                    dealedFileName = "";
                    // Uploaded URLs must pair one-to-one with the local paths, because each file
                    // name is taken from the local path after its last slash. For example, x/a.pdf
                    // and x/b.txt with URLs u1 and u2 give fileUrls "u1;u2" and fileName
                    // "a.pdf;b.txt"; only the last item gets no trailing semicolon. A count
                    // mismatch shows a toast and does not save.
                    if (picPathList.size() == selectedNormalFilePath.size()) {
                        for (int i = 0; i < picPathList.size(); i++) {
                            if (i == picPathList.size() - 1) {
                                dealedFilePath = dealedFilePath + picPathList.get(i);
                                dealedFileName = dealedFileName + selectedNormalFilePath.get(i).substring(selectedNormalFilePath.get(i).lastIndexOf("/") + 1);
                            } else {
                                dealedFilePath = dealedFilePath + picPathList.get(i) + ";";
                                dealedFileName = dealedFileName + selectedNormalFilePath.get(i).substring(selectedNormalFilePath.get(i).lastIndexOf("/") + 1) + ";";
                            }
                        }
                    } else {
                        ToastUtils.showToast("上传文件出现异常！");
                        return;
                    }
                } else {
                    // An empty result still saves the work, with empty document fields.
                    dealedFilePath = "";
                    dealedFileName = "";
                }
                commitAddWork(dealedPicPath, dealedVideoPath, dealedFilePath, dealedFileName);
            }

            @Override
            public void onFileUploadFailed(int code, String errorInfo) {
                // Clears every accumulated URL so the next confirm rebuilds them from scratch, and
                // closes the dialog so the user can retry.
                dealedPicPath = "";
                dealedFilePath = "";
                dealedVideoPath = "";
                dealedFileName = "";
                dismissCommenWaitDialog();
                ToastUtils.showToast(errorInfo);
            }
        }, new QiniuUploader.ImageUploadListener() {
            @Override
            public void onImageUploaded(List<String> picPathList) {
                // Joins the image URLs with semicolons; for example, u1, u2 and u3 become
                // "u1;u2;u3".
                if (picPathList != null && picPathList.size() != 0) {
                    dealedPicPath = "";
                    for (int i = 0; i < picPathList.size(); i++) {
                        if (i == picPathList.size() - 1) {
                            dealedPicPath = dealedPicPath + picPathList.get(i);
                        } else {
                            dealedPicPath = dealedPicPath + picPathList.get(i) + ";";
                        }
                    }
                } else {
                    dealedPicPath = "";
                }
                //图片上传成功之后，才批次上传视频；视频也批次上传成功，才批次上传文件
                if (selectedVideoFilePath == null || selectedVideoFilePath.size() == 0) {
                    dealedVideoPath = "";
                    if (selectedNormalFilePath == null || selectedNormalFilePath.size() == 0) {
                        dealedFilePath = "";
                        dealedFileName = "";
                        commitAddWork(dealedPicPath, dealedVideoPath, dealedFilePath, dealedFileName);
                    } else {
                        uploadUtils.uploadFiles(selectedNormalFilePath, 2, null);
                    }
                } else {
                    Logger.e("选择的视频的地址：" + String.valueOf(selectedVideoFilePath));
                    uploadUtils.uploadFiles(selectedVideoFilePath, 3, null);
                }
            }

            @Override
            public void onImageUploadFailed(int code, String errorInfo) {
                dealedPicPath = "";
                dealedFilePath = "";
                dealedVideoPath = "";
                dealedFileName = "";
                dismissCommenWaitDialog();
                ToastUtils.showToast(errorInfo);
            }
        }, new QiniuUploader.VideoUploadListener() {
            @Override
            public void onVideoUploaded(List<String> videoPathList) {
                // Joins the video URLs the same way, then either saves or hands off to the
                // document upload, which reads dealedPicPath and dealedVideoPath later.
                if (videoPathList != null && videoPathList.size() != 0) {
                    dealedVideoPath = "";
                    for (int i = 0; i < videoPathList.size(); i++) {
                        if (i == videoPathList.size() - 1) {
                            dealedVideoPath = dealedVideoPath + videoPathList.get(i);
                        } else {
                            dealedVideoPath = dealedVideoPath + videoPathList.get(i) + ";";
                        }
                    }
                } else {
                    dealedVideoPath = "";
                }

                if (selectedNormalFilePath == null || selectedNormalFilePath.size() == 0) {
                    dealedFilePath = "";
                    dealedFileName = "";
                    commitAddWork(dealedPicPath, dealedVideoPath, dealedFilePath, dealedFileName);
                } else {
                    Logger.e("选择的文件的地址：" + selectedNormalFilePath.get(0));
                    uploadUtils.uploadFiles(selectedNormalFilePath, 2, null);
                }
            }

            @Override
            public void onUploadVideoFailed(int code, String errorInfo) {
                dealedPicPath = "";
                dealedFilePath = "";
                dealedVideoPath = "";
                dealedFileName = "";
                dismissCommenWaitDialog();
                ToastUtils.showToast(errorInfo);
            }
        });
    }

    /**
     * Each add button first requests its runtime permissions through RxPermissions, whose single
     * Boolean is true only when every requested permission was granted. Photos need storage and
     * camera, video also needs audio recording, and documents need storage only.
     */
    private void initAddMediaListener(final Activity activity) {
        llAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions requester = new RxPermissions(AddWorkActivity_new.this);
                requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                        subscribe(new Action1() {
                            @Override
                            public void call(Object result) {
                                onPermissionResult((Boolean) result);
                            }

                            private void onPermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Refuses once eight photos are attached, before any picker
                                    // opens.
                                    if (oldPicList.size() >= limitCount) {
                                        ToastUtils.showToast("您最多选择" + limitCount + "张图片，请删除后再试！");
                                        return;
                                    }
                                    AppDialogs.showPicChooseDialog(AddWorkActivity_new.this, new AppDialogs.PicChooseListener() {
                                        @Override
                                        public void onCameraClick() {
                                            try {
                                                if (captureManager == null) {
                                                    captureManager = new ImageCaptureManager(AddWorkActivity_new.this);
                                                }
                                                Intent intent = captureManager.dispatchTakePictureIntent();
                                                // The captured photo is handled under request code 1
                                                // in onActivityResult.
                                                startActivityForResult(intent, 1);
                                            } catch (IOException E) {
                                                E.printStackTrace();
                                                ToastUtils.showToast("无法打开相机");
                                            }
                                        }

                                        @Override
                                        public void onPhotoClick() {
                                            NewPhotoPickerIntent intent = new NewPhotoPickerIntent(activity);
                                            intent.setPhotoCount(limitCount - oldPicList.size());      // 最多选择照片张数
                                            intent.setChosenPhotos(oldPicList);         // 把更改记录回传
                                            intent.setShowCamera(false);      // 是否显示拍照
                                            // Selected photos come back under request code 99 as
                                            // SELECTED_PHOTO.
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
                RxPermissions requester = new RxPermissions(AddWorkActivity_new.this);
                requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).
                        subscribe(new Action1() {
                            @Override
                            public void call(Object result) {
                                onPermissionResult((Boolean) result);
                            }

                            private void onPermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Asks the video picker for at most one video, with camera
                                    // capture and no folder list; the result comes back under 512
                                    // as ResultPickVideo.
                                    Intent intent1 = new Intent(activity, VideoPickActivity.class);
                                    intent1.putExtra("IsNeedCamera", true);
                                    intent1.putExtra("MaxNumber", 1);
                                    intent1.putExtra("isNeedFolderList", false);
                                    startActivityForResult(intent1, 512);
                                } else {
                                    ToastUtils.showToast("请在设置中授权读写储存卡权限");
                                }
                            }
                        });
            }
        });

        llAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions requester = new RxPermissions(AddWorkActivity_new.this);
                requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).
                        subscribe(new Action1() {
                            @Override
                            public void call(Object result) {
                                onPermissionResult((Boolean) result);
                            }

                            private void onPermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Opens the document picker, limited to one file with one of
                                    // the listed extensions; the result comes back under 1024 as
                                    // ResultPickFILE.
                                    com.dorvirio.FilePicker.from(activity).chooseFiles().setMaxCount(1).setFileTypes("docx", "pptx", "xlsx", "txt", "pdf").requestCode(1024).start();
                                } else {
                                    ToastUtils.showToast("请在设置中授权读写储存卡权限");
                                }
                            }
                        });
            }
        });


        ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the path list is what takes the video out of the upload chain; hiding
                // the row alone would not.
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
            public void onClick(View v) {
                // Same for the document: the cleared path list makes the chain skip the document
                // stage and send empty file fields.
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

    //获取岗位列表
    private void getEmpPosInfo() {
        // On a non-empty result, the first position becomes the default, its org address plus
        // position name is shown, and the logged-in user is set as the default reviewer. An empty
        // result leaves current_choose_job null, so both selection grids stay inert.
        RequestBody body = NetUtils.createRequestBody();
        RetrofitClient.createService(ApiService.class).getEmpPosInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<YuangongListInfoBean>() {
                    @Override
                    public void onSuccess(YuangongListInfoBean bean) {
                        if (bean.getResult().size() > 0) {
                            current_jobs = bean.getResult();
                            current_choose_job = bean.getResult().get(0);
                            tvJobName.setText(current_choose_job.getOrgAddress() + current_choose_job.getPosName());
                            setdefualtchecker();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showToast(t.getMessage());
                    }
                });

    }

    /**
     * Shows a picker of all loaded positions, each labelled as org address plus position name;
     * does nothing before positions have loaded.
     */
    public void onClick() {
        ArrayList<String> list = new ArrayList<>();
        if (current_jobs != null && current_jobs.size() > 0) {
            for (YuangongListInfoBean.ResultBean item : current_jobs) {
                list.add(item.getOrgAddress() + item.getPosName());
            }
            OptionPicker.show(this, list, new OptionPicker.ItemSelectListener() {
                @Override
                public void onItemSelect(View view, int position) {
                    // Changing position discards both selections, since the chosen staff were
                    // picked under the old position's rid, then restores the default reviewer for
                    // the new position.
                    current_choose_job = current_jobs.get(position);
                    tvJobName.setText(current_choose_job.getOrgAddress() + current_choose_job.getPosName());
                    mchooseStaffList.clear();
                    mchooseStaffList.add(null);
                    mchooseStaffAdapter.notifyDataSetChanged();
                    mchooseCheckList.clear();
                    mchooseCheckList.add(null);
                    mchooseCheckAdapter.notifyDataSetChanged();
                    setdefualtchecker();
                }
            });
        }
    }

    /**
     * Replaces the reviewer list with a single entry built from the logged-in user's name and
     * avatar but carrying the selected position's rid. commitAddWork sends that rid as auditerrid.
     * Needs current_choose_job to be set.
     */
    public void setdefualtchecker() {
        SelectStaffListBean.Staff staff = new SelectStaffListBean.Staff();
        LoginInfoBean.ResultBean resultBean = LoginInfoManager.getInstance().getLoginInfo().getResult();
        staff.setEmpName(resultBean.getEmpName());
        staff.setEmpImage(resultBean.getEmpImage());
        staff.setRid(current_choose_job.getRid());
        mchooseCheckList.clear();
        mchooseCheckList.add(staff);
        mchooseCheckAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches by request code only for RESULT_OK, so a cancelled picker leaves existing
     * attachments and selections unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1024://文件选择
                    if (data == null) {
                        return;
                    }
                    llFile.setVisibility(View.VISIBLE);
                    // A new document replaces any earlier one: the path list is cleared, and only
                    // the first returned file is used.
                    selectedNormalFile = null;
                    selectedNormalFilePath.clear();
                    ArrayList<EssFile> list_file = data.getParcelableArrayListExtra("ResultPickFILE");
                    StringBuilder stringBuilder_file = new StringBuilder();
                    for (EssFile file : list_file) {
                        stringBuilder_file.append(file.getAbsolutePath() + "\n");
                    }
                    selectedNormalFile = list_file.get(0);
                    // The extension is the path tail from its last dot; for example, a/b/plan.xlsx
                    // gives .xlsx. It is appended to the picked name for display and for the
                    // viewer.
                    int start_position = selectedNormalFile.getAbsolutePath().lastIndexOf(".");
                    final String fileName = selectedNormalFile.getName() + selectedNormalFile.getAbsolutePath().substring(start_position, selectedNormalFile.getAbsolutePath().length());
                    // The icon is chosen by the first matching substring, in the order pdf, ppt,
                    // xls, doc, txt. So report.docx matches .doc and gets the word icon; anything
                    // else gets the generic file icon.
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
                    tvFileType.setText(selectedNormalFile.getAbsolutePath().substring(start_position, selectedNormalFile.getAbsolutePath().length()));
                    Logger.e(selectedNormalFile.getAbsolutePath());
                    selectedNormalFilePath.add(selectedNormalFile.getAbsolutePath());

                    // Tapping the row opens the currently selected document through openFile,
                    // which may first ask for storage permission.
                    llFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openFile(selectedNormalFile.getAbsolutePath(), fileName);
                        }
                    });
                    break;
                case 512://视频选择
                    if (data == null) {
                        return;
                    }
                    llVideo.setVisibility(View.VISIBLE);
                    // A new video replaces any earlier one; only the first returned video is kept,
                    // and its extension is found the same way as for documents.
                    selectedVideoFile = null;
                    selectedVideoFilePath.clear();
                    ArrayList<VideoFile> list_video = data.getParcelableArrayListExtra("ResultPickVideo");
                    StringBuilder stringBuilder_video = new StringBuilder();
                    for (VideoFile videoFile : list_video) {
                        stringBuilder_video.append(videoFile.getPath() + "\n");
                    }
                    selectedVideoFile = list_video.get(0);
                    ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_content));
                    int line_position = selectedVideoFile.getPath().lastIndexOf(".");
                    final String videoName = selectedVideoFile.getName() + selectedVideoFile.getPath().substring(line_position, selectedVideoFile.getPath().length());
                    tvVideo.setText(selectedVideoFile.getName());
                    tvVideoType.setText(selectedVideoFile.getPath().substring(line_position, selectedVideoFile.getPath().length()));
                    Logger.e(selectedVideoFile.getPath());
                    selectedVideoFilePath.add(selectedVideoFile.getPath());
                    llVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = selectedVideoFile.getPath();
                            if (selectedVideoFile.getPath().startsWith("http")) {
                                url = selectedVideoFile.getPath();
                            } else {
                                url = "file://" + selectedVideoFile.getPath();
                            }
                            VideoPlayer.play(AddWorkActivity_new.this, llVideo, url, videoName);
                        }
                    });
                    break;
                case 99:
                    if (data == null) {
                        return;
                    }
                    ArrayList<Photo> result = (ArrayList<Photo>) data.getExtras().get("SELECTED_PHOTO");
                    if (result == null || result.isEmpty()) {
                        return;
                    }
                    // Appends only while both lists are under the limit. The picker was told the
                    // remaining count, so with 6 photos it returns at most 2 and the total stays
                    // at 8.
                    if (((oldPicList.size() < limitCount) && (oldPicPathList.size() < limitCount))) {
                        oldPicList.addAll(result);
                        for (int i = 0; i < result.size(); i++) {
                            oldPicPathList.add(result.get(i).getPath());
                        }
                    }
                    agentRepairsAdapter.setDataList(oldPicList);
                    agentRepairsAdapter.notifyDataSetChanged();
                    rvXinzengImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // No data check here, because the photo was written to the path captureManager
                    // chose. That path is read back and registered with the gallery, and its
                    // hashCode serves as the Photo id.
                    captureManager.galleryAddPic();
                    String path = captureManager.getCurrentPhotoPath();
                    Photo photo = new Photo(path.hashCode(), path);
                    if (((oldPicList.size() < limitCount) && (oldPicPathList.size() < limitCount))) {
                        oldPicList.add(photo);
                        oldPicPathList.add(path);
                    }
                    agentRepairsAdapter.setDataList(oldPicList);
                    agentRepairsAdapter.notifyDataSetChanged();
                    rvXinzengImage.setVisibility(View.VISIBLE);
                    break;
                case SELECTIONSTAFF:
                    if (data == null) {
                        return;
                    }
                    // Replaces the executors with the returned list and appends the null add tile
                    // at the end, keeping the invariant that the grid's click handler and the
                    // confirm check rely on.
                    mchooseStaffList.clear();
                    mchooseStaffList.addAll((List<SelectStaffListBean.Staff>) data.getSerializableExtra("mChoosedDataList"));
                    mchooseStaffList.add(mchooseStaffList.size(), null);
                    mchooseStaffAdapter.notifyDataSetChanged();
                    break;
                case SELECTIONCHECK:
                    if (data == null) {
                        return;
                    }
                    // Replaces the reviewers with the returned list without a trailing null.
                    mchooseCheckList.clear();
                    mchooseCheckList.addAll((List<SelectStaffListBean.Staff>) data.getSerializableExtra("mChoosedDataList"));
                    mchooseCheckAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the big-picture viewer on the given list, starting at position.
     */
    public void lookBigPic(ArrayList<String> imagelist, int position) {
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", imagelist);
        startActivity(intent);
    }

    /**
     * Compares at minute precision: the current time is formatted and reparsed to drop its
     * seconds. At 10:30:45, a deadline of 10:30 compares equal and is accepted, while 10:29 is
     * rejected with a toast. A parse failure also returns false.
     */
    public boolean validateEndTime(String end) {
        boolean true_or_false = false;
        Calendar endtime = Calendar.getInstance();
        Calendar systime = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        Date nowdate = new Date();
        try {
            endtime.setTime(format1.parse(end));
            systime.setTime(format1.parse(format1.format(nowdate)));
        } catch (ParseException e) {
            ToastUtils.showToast("时间格式转换失败！");
            return false;
        }
        //结束时间小于当前时间
        if (endtime.compareTo(systime) < 0) {
            ToastUtils.showToast("截止时间不能小于当前系统时间！");
            true_or_false = false;
        } else {
            true_or_false = true;
        }
        return true_or_false;
    }

    /**
     * Opens the document viewer only when both storage permissions are already held. Otherwise it
     * only requests them, so the user has to tap the row again after granting.
     */
    public void openFile(String path, String filename) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！", 10086, perms);
        } else {
            FileDisplayActivity.show(this, path, filename);
        }
    }

    /**
     * Reader callback required by the TbsReaderView interface; no action is taken here.
     */
    @Override
    public void onCallBackAction(Integer action, Object t, Object redata) {

    }

    /**
     * Joins executor and reviewer rids with semicolons: rids r1 and r2 give "r1;r2;", and
     * deleteCharAt then drops the trailing semicolon. This needs at least one non-null entry in
     * each list, which the confirm checks ensure; an empty buffer would make deleteCharAt(-1)
     * throw.
     */
    public void commitAddWork(String imagepath, String videopath, String filepath, String filename) {
        StringBuffer stringBuffer = new StringBuffer();
        for (SelectStaffListBean.Staff item : mchooseStaffList) {
            if (item != null) {
                stringBuffer.append(item.getRid() + ";");
            }
        }
        StringBuffer finalstringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);

        StringBuffer stringBuffer_check = new StringBuffer();
        for (SelectStaffListBean.Staff item : mchooseCheckList) {
            if (item != null) {
                stringBuffer_check.append(item.getRid() + ";");
            }
        }
        StringBuffer finalstringBuffer_check = stringBuffer_check.deleteCharAt(stringBuffer_check.length() - 1);

        // Posts the description, the deadline text, the attachment URL strings and file names, the
        // executor and reviewer rids, and the selected position's rid as createrid.
        RequestBody body = NetUtils.createRequestBody("jobDesc", etContent.getText().toString().trim(), "planOverTime",
                tvXinzengDate.getText().toString().trim(), "imageUrls", imagepath, "executerids", finalstringBuffer.toString()
                , "createrid", current_choose_job.getRid(), "auditerrid", finalstringBuffer_check.toString(), "fileUrls",
                filepath, "videoUrls", videopath, "fileName", filename);
        RetrofitClient.createService(ApiService.class).saveJobInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean bean) {
                        // Success closes the dialog, shows the server's message and ends the
                        // screen. On failure the screen stays open, and confirming again restarts
                        // the upload chain from the still-selected local files.
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(bean.getMsg());
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(t.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addwork_new;
    }
}
