/*
 * Shows a result screen after a repair step. When the screen is destroyed, it posts a
 * "refreshTheRepairList" MessageEvent on the default EventBus so that subscribed list screens can
 * reload. initData binds the views, registers with the bus, and wires both the header back text
 * and the back button to finish().
 */
package com.cylenex.employeemanager.module.repairs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddRepairResultActivity extends BaseActivity {

    ImageView ivAddRepairResult;
    TextView tvAddRepairResult;
    TextView tvAddRepairResultDescription;
    Button btnBack;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initData() {
        // Fills the view fields through the generated AddRepairResultActivity_ViewBinding; every
        // listener set below depends on those fields being set first.
        ButterKnife.bind(this);

        // EventBus throws when an object that is already registered registers again, so this check
        // keeps a repeated initData from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        tvTitle.setText("");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTheLayout(String msg) {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        //用于待维修列表刷新数据
        EventBus.getDefault().post(new MessageEvent(null, "refreshTheRepairList"));
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_repair_result;
    }
}
