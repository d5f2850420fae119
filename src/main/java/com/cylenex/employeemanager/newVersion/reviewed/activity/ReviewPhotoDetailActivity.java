/*
 * Shows one face-photo submission and, while it is still pending, lets the reviewer pass or refuse
 * it. initData reads the row and status from the intent, closes at once if the row is missing, and
 * otherwise fills the photo and text fields. It then chooses between the result line and the
 * button row. Each button goes through confirmCheck's dialog before faceCheck sends the decision.
 * faceCheck keeps a wait dialog up until the callback arrives. On error it reports the message and
 * stays; on success it closes.
 */
package com.cylenex.employeemanager.newVersion.reviewed.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.reviewed.model.ReviewModel;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ReviewListBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * des:人脸照片审核详情。Extras: reviewListBean (the row from ReviewListFragment) and checkStatus
 * ("1" still to be reviewed: the pass / refuse buttons show; otherwise the result shows).
 * A decision goes to ReviewModel.faceCheck; on success the list is told to reload and this closes.
 */
public class ReviewPhotoDetailActivity extends BaseActivity {

    /** Sent as faceCheck's result; the list shows the pass mark for exactly "通过". */
    private static final String RESULT_PASS = "通过";
    /**
     * The refusal value sent as faceCheck's result. It also appears in the confirmation message.
     */
    private static final String RESULT_REFUSE = "不通过";

    TextView tvLeft;
    ImageView ivFacePhoto;
    TextView tvName;
    TextView tvIdentity;
    TextView tvPhone;
    TextView tvHome;
    TextView tvTime;
    TextView tvReviewResult;
    LinearLayout llReviewButtons;
    Button btnPass;
    Button btnRefuse;

    /**
     * The row passed from the list. It supplies every field shown here and the face id sent with
     * the decision.
     */
    private ReviewListBean.ResultBean.ListBean reviewListBean;
    private ReviewModel reviewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_review_photo_detail;
    }

    @Override
    protected void initData() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        ivFacePhoto = (ImageView) findViewById(R.id.iv_face_photo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIdentity = (TextView) findViewById(R.id.tv_identity);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvHome = (TextView) findViewById(R.id.tv_home);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvReviewResult = (TextView) findViewById(R.id.tv_review_result);
        llReviewButtons = (LinearLayout) findViewById(R.id.ll_review_buttons);
        btnPass = (Button) findViewById(R.id.btn_pass);
        btnRefuse = (Button) findViewById(R.id.btn_refuse);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        reviewListBean = (ReviewListBean.ResultBean.ListBean) getIntent().getSerializableExtra("reviewListBean");
        String checkStatus = getIntent().getStringExtra("checkStatus");
        // Without the row nothing can be shown or checked. The early return also leaves the model
        // and button listeners unset.
        if (reviewListBean == null) {
            finish();
            return;
        }
        // Created only once the row is known to be present. faceCheck uses it, and faceCheck is
        // reachable only through the buttons wired below.
        reviewModel = new ReviewModel();

        // The default avatar shows while the photo loads and stays if loading fails.
        Glide.with(this).load(reviewListBean.getFaceImage())
                .placeholder(R.drawable.image_default_avatar)
                .error(R.drawable.image_default_avatar)
                .into(ivFacePhoto);
        tvName.setText("姓名：" + reviewListBean.getName());
        tvIdentity.setText("身份：" + reviewListBean.getUserType());
        tvPhone.setText("电话：" + reviewListBean.getMobile());
        tvHome.setText("房屋：" + reviewListBean.getAddress());
        tvTime.setText("提交时间：" + reviewListBean.getCreateTime());

        // Only exactly "1" shows the buttons. null or any other status shows the stored result and
        // reviewer instead.
        if ("1".equals(checkStatus)) {
            tvReviewResult.setVisibility(View.GONE);
            llReviewButtons.setVisibility(View.VISIBLE);
        } else {
            tvReviewResult.setVisibility(View.VISIBLE);
            // Both values come from the row as it was passed in.
            tvReviewResult.setText("审核结果：" + reviewListBean.getResult() + "    审核人：" + reviewListBean.getCheckName());
            llReviewButtons.setVisibility(View.GONE);
        }

        btnPass.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Nothing is sent yet; the dialog must be confirmed first.
                confirmCheck(RESULT_PASS);
            }
        });
        btnRefuse.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                confirmCheck(RESULT_REFUSE);
            }
        });
    }

    /**
     * The message embeds the chosen value, for example "确定审核通过吗？". Cancel has no listener, so it
     * only closes the dialog.
     */
    private void confirmCheck(final String result) {
        new AlertDialog.Builder(this)
                .setTitle("提示: ")
                .setMessage("确定审核" + result + "吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the confirmation first, so only the wait dialog stays up during
                        // the request.
                        dialog.dismiss();
                        faceCheck(result);
                    }
                })
                .show();
    }

    private void faceCheck(String result) {
        // Both callbacks dismiss this dialog, so it stays up until one of them runs.
        showCommenWaitDialog();
        reviewModel.faceCheck(this, reviewListBean.getFaceId(), result, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissCommenWaitDialog();
                ToastUtils.showToast("审核成功");
                // ReviewListFragment reloads from page 1 on this message.
                EventBus.getDefault().post(new MessageEvent<String>("refreshPhotoList", "ReviewPhotoDetailActivity"));
                // Closes only on success. On error the screen stays open and the buttons can be
                // used again.
                finish();
            }

            @Override
            public void onError(String error) {
                dismissCommenWaitDialog();
                // The callback's error text is shown as given.
                ToastUtils.showToast(error);
            }
        });
    }
}
