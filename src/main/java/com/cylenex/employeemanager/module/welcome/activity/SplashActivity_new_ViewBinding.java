/*
 * Binds the splash layout's three views into the activity's fields by resource ID; unbind clears
 * them again. Fields must be package-visible for this class to assign them.
 */
package com.cylenex.employeemanager.module.welcome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class SplashActivity_new_ViewBinding implements Unbinder {
    private SplashActivity_new target;

    public SplashActivity_new_ViewBinding(SplashActivity_new target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with that ID is missing or has the wrong type;
        // the string names the field in that error.
        target.appSplash = Utils.findRequiredViewAsType(source, R.id.app_splash, "field 'appSplash'", ImageView.class);
        target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.iv_launcher, "field 'ivLauncher'", ImageView.class);
        target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity_new target = this.target;
        // target is set to null on unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appSplash = null;
        target.ivLauncher = null;
        target.tvDaojishi = null;
    }
}
