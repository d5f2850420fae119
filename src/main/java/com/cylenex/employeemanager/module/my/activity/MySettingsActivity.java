/*
 * Settings screen with two actions: opening the password change screen and logging out after a
 * confirmation dialog. Confirming hands the sign-out to EmployeeApplication.logout; cancelling
 * changes nothing. The back view closes the screen.
 */
package com.cylenex.employeemanager.module.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.app.EmployeeApplication;
import com.cylenex.employeemanager.module.sign.activity.ModifyPasswordActivity_new;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.ui.BaseActivity;

/**
 *    desc   :设置页面：修改密码、退出登录
 */
public class MySettingsActivity extends BaseActivity {

    TextView tvLeft;
    TextView tvModifyPassword;
    TextView tvLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_settings;
    }

    @Override
    protected void initData() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvModifyPassword = (TextView) findViewById(R.id.tv_modify_password);
        tvLogout = (TextView) findViewById(R.id.tv_logout);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any title but "重置密码" makes the password screen use the logged-in phone.
        tvModifyPassword.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(MySettingsActivity.this, ModifyPasswordActivity_new.class)
                        .putExtra("title", "修改密码"));
            }
        });
        tvLogout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Logout needs a second tap on "退出"; the "取消" button has a null listener, which
                // with AlertDialog only dismisses the dialog.
                new AlertDialog.Builder(MySettingsActivity.this)
                        .setTitle("提示: ")
                        .setMessage("您确定要退出登录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is closed first, then the application's logout
                                // carries out the sign-out.
                                dialog.dismiss();
                                EmployeeApplication.getInstance().logout();
                            }
                        })
                        .show();
            }
        });
    }
}
