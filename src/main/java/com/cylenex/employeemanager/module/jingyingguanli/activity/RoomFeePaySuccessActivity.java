/*
 * Shows the result screen after a room-fee payment is collected, with the amount and payment
 * method taken from the launching intent. After ButterKnife binds the views, it sets the texts and
 * gives the two buttons drawn backgrounds. The binding class routes both button clicks to onClick.
 * Either way out of the screen posts a "PaySuccess" MessageEvent on the default EventBus. One
 * button goes back through onBackPressed. The other opens the payment-history screen for roomId,
 * which is kept from the intent for that purpose.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.proprietorBill.activity.LifePaymentPayHistoryActivity;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class RoomFeePaySuccessActivity extends BaseActivity {

    /**
     * Left package-private and unannotated so the generated binding class in this package can
     * assign them during ButterKnife.bind.
     */
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    TextView tvShoukuanjine;
    TextView tvShoukuanfangshi;
    Button btnGoToFangwu;
    Button btnGoToYiJiaozhangdan;

    private String roomId;
    private String roomNo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_30_room_fee_pay_success;
    }
    @Override
    protected void initData() {
        roomId = getIntent().getStringExtra("roomId");
        roomNo = getIntent().getStringExtra("roomNo");
        // Must run before any view field below is touched, or they are still null.
        ButterKnife.bind(RoomFeePaySuccessActivity.this);
        String paymoney = getIntent().getStringExtra("paymoney");
        String payway = getIntent().getStringExtra("payway");
        tvTitle.setText("收款成功");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A missing extra makes string concatenation print "null" after the currency sign.
        tvShoukuanjine.setText("收款金额：¥"+paymoney);
        tvShoukuanfangshi.setText("收款方式："+payway);
        GradientDrawable gd = new GradientDrawable();
        // The stroke width is converted from 1dp to pixels, but setCornerRadius takes raw pixels,
        // so the 5 below is 5px at every screen density.
        gd.setStroke(DensityUtil.dp2px(this, 1), Color.parseColor("#222222"));
        gd.setColor(getResources().getColor(R.color.white)); // 给shape对象设置一个背景颜色
        gd.setCornerRadius(5); // 半径
        btnGoToFangwu.setBackground(gd);
        GradientDrawable gdyijiao = new GradientDrawable();
        gdyijiao.setColor(Color.parseColor("#FB6920")); // 给shape对象设置一个背景颜色
        gdyijiao.setCornerRadius(5); // 半径
        btnGoToYiJiaozhangdan.setBackground(gdyijiao);
    }

    /**
     * Has no annotation here; the binding class attaches debounced listeners to both buttons that
     * call this method.
     */
    void onClick(View view){
        switch (view.getId()) {
            case R.id.btn_goToFangwu:
                // Goes through the overridden onBackPressed, so this path also posts the
                // PaySuccess event.
                RoomFeePaySuccessActivity.this.onBackPressed();
                break;
            case R.id.btn_goToYiJiaozhangdan:
                // The event is posted before the history screen starts, and this screen is then
                // finished so back does not return to it.
                EventBus.getDefault().post(new MessageEvent("PaySuccess", RoomFeePaySuccessActivity.class.getSimpleName()));
                startActivity(new Intent(RoomFeePaySuccessActivity.this, LifePaymentPayHistoryActivity.class).putExtra("roomId" ,roomId));
                RoomFeePaySuccessActivity.this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posted before leaving, so listeners receive the event whether the system back key, the
        // toolbar back text or the first button was used.
        EventBus.getDefault().post(new MessageEvent("PaySuccess", RoomFeePaySuccessActivity.class.getSimpleName()));
        super.onBackPressed();
        RoomFeePaySuccessActivity.this.finish();
    }
}
