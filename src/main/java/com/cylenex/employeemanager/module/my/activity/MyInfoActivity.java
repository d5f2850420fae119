/*
 * Shows the logged-in employee's avatar, name, position and phone, read once from LoginInfoManager
 * when the screen initialises, with no network request. The back view closes the screen, and when
 * no login result is present the views keep whatever the layout gives them.
 */
package com.cylenex.employeemanager.module.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.ui.BaseActivity;

/**
 *    desc   :个人信息页面：头像、姓名、职位、手机号（取自登录信息）
 */
public class MyInfoActivity extends BaseActivity {

    TextView tvLeft;
    ImageView ivAvatar;
    TextView tvName;
    TextView tvPosition;
    TextView tvPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initData() {
        // findViewById only finds these views once the layout from getLayoutId has been set as the
        // content view.
        tvLeft = (TextView) findViewById(R.id.tv_left);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        tvPhone = (TextView) findViewById(R.id.tv_phone);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LoginInfoBean loginInfoBean = LoginInfoManager.getInstance().getLoginInfo();
        // Without a login result the method returns before filling anything; the back listener is
        // already set, so the screen can still be closed.
        if (loginInfoBean == null || loginInfoBean.getResult() == null) {
            return;
        }
        LoginInfoBean.ResultBean info = loginInfoBean.getResult();
        // TextUtils.isEmpty treats null and "" alike, so a missing image address loads the bundled
        // default avatar instead; centerCrop fills the round or square view without stretching.
        Glide.with(this)
                .load(TextUtils.isEmpty(info.getEmpImage()) ? R.drawable.image_default_avatar : info.getEmpImage())
                .centerCrop()
                .into(ivAvatar);
        // Java string concatenation turns a null value into the text "null" after the label.
        tvName.setText("姓名：" + info.getEmpName());
        tvPosition.setText("职位：" + info.getPosName());
        tvPhone.setText("手机号：" + info.getPhone());
    }
}
