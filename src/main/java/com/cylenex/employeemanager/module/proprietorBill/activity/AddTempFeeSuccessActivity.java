/*
 * Shows the "bill added" screen after a temporary fee is created and offers two ways on. The room
 * name, id and code arrive as intent extras and are kept for the payment button. initData reads
 * the extras, binds the views, wires the back label and draws both button backgrounds in code. The
 * continue button reopens the room chooser, and the collect button opens RoomPaymentActivity for
 * the same room; both then finish this screen.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.ui.BaseActivity;

/**
 * 账单 临时费用 创建完成
 */
public class AddTempFeeSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_jixu)
    Button btnJixu;
    @BindView(R.id.btn_shoukuan)
    Button btnShoukuan;
    /**
     * These hold the room extras only to pass them on to RoomPaymentActivity. Each is null if the
     * launching intent omitted it.
     */
    private String roomName;
    private String roomId;
    private String roomCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_temp_room_fee_pay_success;
    }

    @Override
    protected void initData() {
        roomName = getIntent().getStringExtra("roomName");
        roomId = getIntent().getStringExtra("roomId");
        roomCode = getIntent().getStringExtra("roomCode");

        ButterKnife.bind(this);
        tvTitle.setText("账单添加成功");

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTempFeeSuccessActivity.this.onBackPressed();
            }
        });

        // The outline stroke is 1dp converted to pixels. The corner radius of 5 is passed to
        // GradientDrawable unconverted, so it is 5 raw pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtil.dp2px(this, 1), Color.parseColor("#222222"));
        gradientDrawable.setColor(getResources().getColor(R.color.white));
        gradientDrawable.setCornerRadius(5);
        btnJixu.setBackground(gradientDrawable);

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(Color.parseColor("#FB6920"));
        gradientDrawable1.setCornerRadius(5);
        btnShoukuan.setBackground(gradientDrawable1);
    }

    @OnClick({R.id.btn_jixu, R.id.btn_shoukuan})
    void onClick(View view) {
        switch (view.getId()) {
            // Starts the chooser without the isRechoose extra, so it takes the path that opens the
            // next bill step. Finishing here keeps this success screen out of the back stack.
            case R.id.btn_jixu://继续添加账单
                startActivity(new Intent(this, AddTempFeeChooseRoomActivity.class));
                finish();
                break;
            case R.id.btn_shoukuan:
                // Passes the same three room extras this screen received, so the payment screen
                // opens for the room that was just billed.
                startActivity(new Intent(this, RoomPaymentActivity.class)
                        .putExtra("roomName", roomName)
                        .putExtra("roomId", roomId)
                        .putExtra("roomCode", roomCode)
                );
                finish();
                break;
        }
    }

}
