package com.cylenex.employeemanager.module.my.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;

/**
 *    desc   :关于我们：应用名称与版本
 */
public class AboutUsActivity extends BaseActivity {

    TextView tvLeft;
    TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvVersion = (TextView) findViewById(R.id.tv_version);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; the name stays empty otherwise.
        }
        tvVersion.setText("版本号：" + (versionName == null ? "" : versionName) + " (" + ActivityUtils.getVersionCode() + ")");
    }
}
