/*
 * Shows the completed-work detail screen using layout activity_mytaskdetail. After ButterKnife
 * binds the fifteen view fields, it sets the title and makes the left text view close the
 * activity. No other bound view is given content or listeners here.
 */
package com.cylenex.employeemanager.module.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.ui.BaseActivity;

/**
 *    desc   : 我的任务模块的 完成工作页面
 */
public class MyTaskDetailActivity extends BaseActivity {
    /**
     * Package-private and unassigned because MyTaskDetailActivity_ViewBinding writes these fields
     * directly.
     */
    TextView tvWanchengContent;
    TextView tvWanchengStartDate;
    TextView tvWanchengName;
    TextView tvWanchengGangwei;
    TextView tvWanchengPhone;
    TextView tvWanchengZhixing;
    RecyclerView rvWanchengImage;
    TextView tvWanchengType;
    TextView tvWanchengEndDate;
    TextView tvWanchengShenhe;
    ScrollView scWorkWancheng;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;


    @Override
    protected void initData() {
        // Binding must come before tvTitle and tvLeft are used, or both are still null.
        ButterKnife.bind(this);
        //标题名称
        tvTitle.setText("完成工作详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the activity; unlike the feedback screen, it does not hide the
                // keyboard first.
                finish();
            }
        });



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mytaskdetail;
    }
}
