/*
 * Collects a phone number, an SMS verification code and a new password entered twice, then submits
 * them to change the account password. initData calls initListener, which binds the views and uses
 * the intent's "title" extra to choose between an editable phone row and a masked tip built from
 * the logged-in phone. It also wires the back, submit and send-code clicks. getSMSCode requests a
 * code and on success starts the shared countDownTimer, which locks the send button for three
 * minutes. modifyPassword validates the fields and posts the encoded password, logging the user
 * out on success, and onDestroy cancels the timer.
 */
package com.cylenex.employeemanager.module.sign.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.app.EmployeeApplication;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.encrypt.PasswordEncoder;

import okhttp3.RequestBody;

/**
 * 电话号码+验证码
 */
public class ModifyPasswordActivity_new extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.et_phonernumber)
    EditText etPhonernumber;

    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.btn_send_msg)
    Button btnSendMsg;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_phone_tip)
    TextView tvPhoneTip;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    /**
     * Created once in initListener and shared by the send-code callbacks and onDestroy; it stays
     * null until initListener runs, which is why every use checks for null first.
     */
    private CountDownTimer countDownTimer;
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password_new;
    }

    @Override
    protected void initData() {
        initListener();
    }

    public void initListener() {
        // Binding has to come before any view field is touched below, since the fields are null
        // until it runs.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // Only this exact title shows the editable phone row; any other title, including a missing
        // extra, falls back to the logged-in account's phone.
        if("重置密码".equals(title)){
            llPhone.setVisibility(View.VISIBLE);
            tvPhoneTip.setVisibility(View.GONE);
        } else {
            llPhone.setVisibility(View.GONE);
            tvPhoneTip.setVisibility(View.VISIBLE);
            String phone = LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone();
            // The mask keeps the first three characters and everything from index 7 on, e.g.
            // 13812345678 is shown as 138****5678.
            tvPhoneTip.setText("请输入" + phone.substring(0,3) + "****" + phone.substring(7,phone.length()) + "收到的验证码");
            // Filling the hidden field lets the send-code and submit handlers read the phone the
            // same way in both modes.
            etPhonernumber.setText(phone);
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.hideSoftInput(ModifyPasswordActivity_new.this);
                finish();
            }
        });
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.hideSoftInput(ModifyPasswordActivity_new.this);
                modifyPassword();
            }
        });

        btnSendMsg.setEnabled(true);

        // Runs for 180000 ms with a 1000 ms tick; onTick shows the remaining whole seconds, e.g. l
        // = 179500 gives "179s", and disables the button on every tick.
        countDownTimer = new CountDownTimer(1000 * 60 * 3, 1000) {
            @Override
            public void onTick(long l) {
                btnSendMsg.setEnabled(false);
                btnSendMsg.setText("已发送 " + l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Besides the normal end of the countdown, this is also called directly by
                // getSMSCode's failure path to restore the button.
                btnSendMsg.setEnabled(true);
                btnSendMsg.setText("获取验证码");
            }
        };

        btnSendMsg.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Only emptiness and a leading "1" are checked here; the number's length is not
                // validated before requesting a code.
                if (TextUtils.isEmpty(etPhonernumber.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号码");
                    return;
                }

                if (!etPhonernumber.getText().toString().trim().startsWith("1")) {
                    ToastUtils.showToast("请正确输入手机号码");
                    return;
                }

                getSMSCode(etPhonernumber.getText().toString().trim());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    public void getSMSCode(String phone) {
        // The same smsType value is sent whether the screen is resetting or modifying the
        // password.
        RequestBody body = NetUtils.createRequestBody("phone", phone, "smsType", "login");
        showCommenWaitDialog();
        // The request runs on the schedulers from RxSchedulers, and bindToLifecycle ties the
        // subscription to this activity's lifecycle; the wait dialog shown above is dismissed in
        // both callbacks.
        RetrofitClient.createService(ApiService.class)
                .sendSms(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<ResponseBean>() {

                    @Override
                    public void onSuccess(ResponseBean response) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast("验证码已发送成功");
                        if (countDownTimer != null) countDownTimer.start();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(t.getMessage());
                        // Calling onFinish directly re-enables the button and resets its label
                        // without starting the countdown.
                        if (countDownTimer != null) countDownTimer.onFinish();
                    }
                });
    }

    /**
     * 修改密码提交
     */
    private void modifyPassword() {
        // Every field is trimmed, so spaces around a password are removed before the length checks
        // and before encoding.
        String phonenumber = etPhonernumber.getText().toString().trim();
        String verify = etVerify.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String againPassword = etConfirmPassword.getText().toString().trim();

        if (TextUtils.isEmpty(phonenumber)) {
            ToastUtils.showToast("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(verify)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast("请输入6-22位新密码");
            return;
        }

        // Both passwords must be 6 to 22 characters inclusive; e.g. a 5-character new password
        // such as "abc12" shows this message and stops the submit.
        if (newPassword.length() >= 6 && newPassword.length() <= 22 && againPassword.length() >= 6
                && againPassword.length() <= 22) {

        } else {
            ToastUtils.showToast("请输入6-22位密码");
            return;
        }

        if (TextUtils.isEmpty(againPassword)) {
            ToastUtils.showToast("请再次输入6-22位新密码");
            return;
        }

        // The comparison is exact and case-sensitive on the trimmed strings.
        if (!newPassword.equals(againPassword)) {
            ToastUtils.showToast("新密码和确认密码不一致");
            return;
        }

        // Only the encoded form of the new password is sent, with the SMS code as randomCode;
        // unlike getSMSCode, no wait dialog is shown for this request.
        RequestBody body = NetUtils.createRequestBody("phone", phonenumber, "empPassword", PasswordEncoder.encode(newPassword),
                "randomCode", verify);
        RetrofitClient.createService(ApiService.class)
                .updateGetBackPassword(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean response) {
                        ToastUtils.showToast("修改密码成功，请重新登录！");
                        // A successful change ends the session, so the user has to sign in again
                        // with the new password.
                        EmployeeApplication.getInstance().logout();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure the server or network message is shown and the entered fields
                        // are kept, so the user can correct them and resubmit.
                        ToastUtils.showToast(t.getMessage());
                    }
                });
    }
}
