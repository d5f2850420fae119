/*
 * Lets a user record an inspection result for one or more equipment records handed over through
 * the launching intent. When isLot is false, the screen shows the first record's details and two
 * status buttons: btnError submits "0" and btnNormal submits "1". In batch mode only btnCommit is
 * shown, and it always submits "1". Photos from the camera (request 1) or the picker (request 99)
 * collect in two parallel lists. commitInfo uploads those photos with QiniuUploader, joins the
 * returned keys and the record IDs with commas, and sends them through EqModel. On success it
 * posts a refresh event and opens either the result page or the repair entry screen. The activity
 * registers with EventBus in initData and unregisters in onDestroy; while registered, it closes
 * itself when a repair-entry success message arrives.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.repairs.activity.AddRepairResultActivity;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.employeemanager.module.work.adapter.NewAgentRepairsAdapter;
import com.cylenex.employeemanager.newVersion.Utils.QiniuUploader;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInspectListDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;

import rx.functions.Action1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.utils.NewPhotoPickerIntent;
import me.iwf.photopicker.utils.ImageCaptureManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备巡检详情-巡检登记
 */

public class EqInspectDetailOperationActivity extends BaseActivity {

    /**
     * The view fields are filled by EqInspectDetailOperationActivity_ViewBinding when
     * ButterKnife.bind runs in initData, and unbind sets them back to null, so they must only be
     * touched between those two points.
     */
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    ContainsEmojiEditText etOperationDescription;
    TextView tvCount;
    TextView tvMaxCount;
    TextView tvAddPic;
    LinearLayout llAddPic;
    RecyclerView rvXinzengImage;
    Button btnCommit;
    TextView tvName;
    TextView tvNum;
    TextView tvCommunity;
    TextView tvPosition;
    TextView tvPlanTime;
    Button btnError;
    Button btnNormal;
    LinearLayout llOperationStatus;
    LinearLayout llEqInfo;

    /**
     * Holds the records being registered. Every record's ID is submitted, but only index 0 is
     * shown on screen and used to prefill the repair entry.
     */
    private ArrayList<EqInspectListDetailBean.ResultBean.ListBean> chooseEqs;

    /**
     * When true, one submission covers several records and no per-record status choice is offered.
     */
    private boolean isLot;
    private EqModel eqModel;
    private NewAgentRepairsAdapter agentRepairsAdapter;
    private ImageCaptureManager captureManager;//相机控件
    private QiniuUploader uploadQiNiuUtils;
    /**
     * This buffer is reused across submissions and emptied at the start of each commitInfo, so
     * keys from a failed earlier attempt are not sent twice.
     */
    private StringBuffer PicPath_QiNiu = new StringBuffer();
    /**
     * oldPicList and oldPicPathList are parallel: index i in each refers to the same picture.
     * Every add and delete must change both at the same index, or viewing and uploading will pick
     * the wrong file.
     */
    private ArrayList<Photo> oldPicList = new ArrayList<>();//已有的图片集合
    private ArrayList<String> oldPicPathList = new ArrayList<>();//所有图片的路径集合
    /**
     * The adapter is given its own limit of 8 in initData, so changing this value does not change
     * the adapter's limit.
     */
    private int limitCount = 8;//限制可以添加的图片张数


    /**
     * The list is passed as a Serializable extra. initData reads both extras back under these same
     * keys, so the key strings must stay in step.
     */
    public static void start(Activity mContext, ArrayList<EqInspectListDetailBean.ResultBean.ListBean> chooseEqs, boolean isLot) {
        Intent intent = new Intent(mContext, EqInspectDetailOperationActivity.class);
        intent.putExtra("chooseEqRecords", chooseEqs);
        intent.putExtra("isLot", isLot);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_25_inspect_list_detail_operation;
    }

    @Override
    protected void initData() {
        // Binding must come first, because every view field used below is null until it runs.
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeated initData.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isLot = getIntent().getBooleanExtra("isLot", false);
        eqModel = new EqModel();
        // Precondition: callers must go through start with a non-empty list. Single mode reads
        // element 0 and commitInfo calls size() on this list.
        chooseEqs = (ArrayList<EqInspectListDetailBean.ResultBean.ListBean>) getIntent().getSerializableExtra("chooseEqRecords");

        tvTitle.setText("设备巡检登记");
        //左边返回键
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvXinzengImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvXinzengImage.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the same oldPicList instance. Later setDataList calls pass that
        // same list again before notifying.
        agentRepairsAdapter = new NewAgentRepairsAdapter(this, oldPicList);
        //设置图片的最大张数
        agentRepairsAdapter.setMaxSize(8);
        rvXinzengImage.setAdapter(agentRepairsAdapter);
        agentRepairsAdapter.setmOnPicClickListener(new NewAgentRepairsAdapter.OnPicClickListener() {
            @Override
            public void onClickPic(String path, int pos) {
                // pos indexes the path list directly, which is correct only while the two lists
                // stay parallel.
                lookBigPic(oldPicPathList, pos);
            }

            @Override
            public void onDelete(int pos) {
                // Removes the same index from both lists to keep them aligned. Once the last
                // picture is removed, the strip is hidden.
                oldPicList.remove(pos);
                oldPicPathList.remove(pos);
                agentRepairsAdapter.setDataList(oldPicList);
                agentRepairsAdapter.notifyDataSetChanged();
                if (oldPicList == null || oldPicList.size() == 0 || oldPicPathList == null || oldPicPathList.size() == 0) {
                    rvXinzengImage.setVisibility(View.GONE);
                }
            }
        });

        // Batch mode hides the per-record info block and the two status buttons, and shows the
        // single commit button, which always sends "1".
        if (isLot) {
            llOperationStatus.setVisibility(View.GONE);
            btnCommit.setVisibility(View.VISIBLE);
            llEqInfo.setVisibility(View.GONE);
        } else {
            llOperationStatus.setVisibility(View.VISIBLE);
            btnCommit.setVisibility(View.GONE);
            llEqInfo.setVisibility(View.VISIBLE);
            // Fills the info block from the first record only.
            EqInspectListDetailBean.ResultBean.ListBean listBean = chooseEqs.get(0);
            tvName.setText(listBean.getEquipName());
            tvNum.setText(listBean.getEquipId());
            tvCommunity.setText(listBean.getOrgName());
            tvPosition.setText(listBean.getEquipArea());
            tvPlanTime.setText(listBean.getCreateTime());
        }

        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "0" takes the success path to the repair entry screen. Any other value
                // opens AddRepairResultActivity.
                commitInfo("0");
            }
        });

        btnNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitInfo("1");
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitInfo("1");
            }
        });

        // One uploader is created here and reused for every submission.
        uploadQiNiuUtils = new QiniuUploader(this);

        etOperationDescription.addTextChangedListener(new EditTextLimiter(etOperationDescription, tvCount, 300, this,
                EditTextLimiter.LimitType.TYPE_COUNT));

        llAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions emits true only when all three permissions are granted. Any single
                // denial leads to the "permission not opened" toast.
                new RxPermissions(EqInspectDetailOperationActivity.this)
                        .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                handlePermissionResult(aBoolean);
                            }

                            private void handlePermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Stops before the chooser when the limit is reached. With 8
                                    // pictures already chosen, no dialog appears.
                                    if (oldPicList.size() >= limitCount) {
                                        ToastUtils.showToast("您最多选择" + limitCount + "张图片，请删除后再试！");
                                        return;
                                    }
                                    AppDialogs.showPicChooseDialog(EqInspectDetailOperationActivity.this, new AppDialogs.PicChooseListener() {
                                        @Override
                                        public void onCameraClick() {
                                            try {
                                                // The manager is created lazily and kept. The camera
                                                // branch of onActivityResult reads the photo path
                                                // from this same instance, so it must not be
                                                // replaced between capture and result.
                                                if (captureManager == null) {
                                                    captureManager = new ImageCaptureManager(EqInspectDetailOperationActivity.this);
                                                }
                                                Intent intent = captureManager.dispatchTakePictureIntent();
                                                // Request code 1 must match the camera case in
                                                // onActivityResult.
                                                startActivityForResult(intent, 1);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                ToastUtils.showToast("无法打开相机");
                                            }
                                        }

                                        @Override
                                        public void onPhotoClick() {
                                            NewPhotoPickerIntent intent = new NewPhotoPickerIntent(EqInspectDetailOperationActivity.this);
                                            // Asks only for the remaining slots. For example, with
                                            // 3 pictures chosen, the picker allows 8 − 3 = 5 more.
                                            intent.setPhotoCount(limitCount - oldPicList.size());
                                            intent.setChosenPhotos(oldPicList);
                                            intent.setShowCamera(false);
                                            // Request code 99 must match the gallery case in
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
    }

    /*提交数据*/
    private void commitInfo(String state) {

        // Both checks run before the wait dialog is shown, so an early return needs no dismissal.
        if (chooseEqs.size() <= 0) {
            ToastUtils.showToast("请选择设备");
            return;
        }

        if (TextUtils.isEmpty(etOperationDescription.getText().toString())) {
            ToastUtils.showToast("请输入设备运行情况");
            return;
        }

        // Builds "id," for each record, which leaves a trailing comma. For example, IDs 12 and 15
        // give "12,15,".
        StringBuffer operationCodes = new StringBuffer();
        for (EqInspectListDetailBean.ResultBean.ListBean listBean : chooseEqs) {
            operationCodes.append(listBean.getRecordId() + ",");
        }

        // Every later exit must dismiss this dialog: onSuccess, onError and onFailure each do so.
        showCommenWaitDialog();

        //清空图片路径StringBuffer
        PicPath_QiNiu.setLength(0);
        //上传图片到七牛，并上传数据到服务器
        uploadQiNiuUtils.uploadFiles(oldPicPathList, new QiniuUploader.UploadCallback() {
            @Override
            public void onComplete(List<String> successfulKeyList) {
                //上传成功的图片路径
                for (String existedStr : successfulKeyList) {
                    PicPath_QiNiu.append(existedStr + ",");
                }

                String path = PicPath_QiNiu.toString();
                //判断最后一个是否为"，"，替换掉最后一个逗号
                if (path.length() > 0 && path.endsWith(",")) {
                    path = path.substring(0, path.length() - 1);
                }
                String allPicPaths = path + "";

                // Safe because the size check above guarantees at least one record. For example,
                // "12,15," of length 6 becomes substring(0, 5), which is "12,15".
                String strOperationCode = operationCodes.substring(0, operationCodes.toString().length() - 1);

                eqModel.inspectDetailOperation(EqInspectDetailOperationActivity.this,
                        strOperationCode,
                        state,
                        etOperationDescription.getText().toString(),
                        allPicPaths,
                        new ResultCallback<ResponseBean>() {
                            @Override
                            public void onSuccess(ResponseBean responseBean) {
                                dismissCommenWaitDialog();
                                ToastUtils.showToast(responseBean.getMsg());
                                EventBus.getDefault().post(new MessageEvent("refreshEqInspectDetailActivity", "EqInspectDetailOperationActivity"));//通知巡检详情页刷新
                                // Status "0" only comes from btnError, which is visible only in
                                // single mode. So chooseEqs.get(0) here is the one record on
                                // screen, and it is copied into the bean handed to the repair
                                // entry screen.
                                if (state.equals("1")) {
                                    startActivity(new Intent(EqInspectDetailOperationActivity.this, AddRepairResultActivity.class));
                                } else {
                                    //跳转到新增报修
                                    EqInspectListDetailBean.ResultBean.ListBean listBean = chooseEqs.get(0);
                                    EqListBean.ResultBean.ListBean eqBean = new EqListBean.ResultBean.ListBean();
                                    eqBean.setEquipName(listBean.getEquipName());
                                    eqBean.setEquipId(listBean.getEquipId());
                                    eqBean.setEquipModel(null);
                                    eqBean.setOrgId(listBean.getOrgName());
                                    eqBean.setEquipArea(listBean.getEquipArea());
                                    startActivity(new Intent(EqInspectDetailOperationActivity.this, EqAddFixActivity.class).putExtra("eqBean", eqBean));
                                }
                                // Runs after either target screen has been started, so the back
                                // button does not return to this form.
                                finish();
                            }

                            @Override
                            public void onError(String msg) {
                                dismissCommenWaitDialog();
                                ToastUtils.showToast(msg);
                            }
                        });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // An upload failure leaves the description and photo lists untouched, so the user
                // can submit again.
                ToastUtils.showToast(msg);
                dismissCommenWaitDialog();//取消加载对话框
            }
        });
    }

    /**
     * 查看大图
     */
    public void lookBigPic(ArrayList<String> picPaths, int position) {
        // Passes the whole path list plus the tapped index, so the viewer opens at the tapped
        // picture.
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", picPaths);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored and
        // the lists are left unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 99://相册
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    // Reads the picker's result list under "SELECTED_PHOTO". A null or empty list
                    // leaves everything unchanged.
                    ArrayList<Photo> photoList = (ArrayList<Photo>) bundle.get("SELECTED_PHOTO");
                    if (null != photoList && !photoList.isEmpty()) {
                        // The check uses the count before the batch is added, and then the whole
                        // batch is appended. The batch size is bounded by the setPhotoCount value
                        // given when the picker opened.
                        if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                            // Appends photos and paths in the same order, which keeps the two
                            // lists parallel.
                            oldPicList.addAll(photoList);
                            for (int i = 0; i < photoList.size(); i++) {
                                Photo photo = photoList.get(i);
                                oldPicPathList.add(photo.getPath());
                            }
                        }
                        agentRepairsAdapter.setDataList(oldPicList);
                        agentRepairsAdapter.notifyDataSetChanged();
                        rvXinzengImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1://拍照
                    // Relies on the captureManager created when the camera was opened. It supplies
                    // the path of the picture just taken.
                    captureManager.galleryAddPic();
                    String photoPath = captureManager.getCurrentPhotoPath();
                    // The path's hashCode serves as the Photo id.
                    Photo photo = new Photo(photoPath.hashCode(), photoPath);
                    if (oldPicList.size() < limitCount && oldPicPathList.size() < limitCount) {
                        oldPicList.add(photo);
                        oldPicPathList.add(photoPath);
                    }
                    agentRepairsAdapter.setDataList(oldPicList);
                    agentRepairsAdapter.notifyDataSetChanged();
                    rvXinzengImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * 收到消息
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程（UI线程）中执行
    public void onMessageEvent(MessageEvent eventNotification) {
        //新增报修成功后关闭本页面
        if ("EqAddFixActivity".equals(eventNotification.ctrl)) {
            // Reacts only to a message from EqAddFixActivity whose payload is the string
            // "AddFixSuccess". The cast assumes that this sender's payload is always a String.
            if (((String) eventNotification.getMessage()).equals("AddFixSuccess")) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so events are not delivered to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
