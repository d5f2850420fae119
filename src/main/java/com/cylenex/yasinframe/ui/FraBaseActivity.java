/*
 * Keeps ActivityStack in step with the lifecycle. Each instance is pushed in onCreate and removed
 * in onDestroy, and startActivityByIntent starts another such activity by its class.
 */
package com.cylenex.yasinframe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cylenex.yasinframe.activitystack.ActivityStack;

/**
 * 父类activity，创建时加入Activity管理栈，销毁时从管理栈中移除，
 * 并提供页面跳转方法。
 */

public class FraBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //从管理栈中移除
        ActivityStack.getInstance().remove(this);
    }

    /**
     * 通过Intent跳转到另外一个activity
     *
     * @param cls 启动的activity
     */
    public void startActivityByIntent(Class<? extends FraBaseActivity> cls) {
        // Uses this activity as the context for the Intent, with no extra flags.
        startActivity(new Intent(this, cls));
    }
}
