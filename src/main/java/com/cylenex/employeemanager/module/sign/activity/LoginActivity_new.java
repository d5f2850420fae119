/*
 * Drives a login screen with two modes, password and SMS code, that share one phone field. Tapping
 * a tab restyles both tab labels, shows one input panel and hides the other, then rechecks whether
 * the login button may be enabled. Text and focus listeners on the three inputs keep the clear
 * icons and the login button in step with what is typed. A successful login of either kind stores
 * the returned info through LoginInfoManager, re-registers JPush, remembers the phone for the next
 * visit and replaces this screen with the main one.
 */
package com.cylenex.employeemanager.module.sign.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.app.EmployeeApplication;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.LocalCache;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.encrypt.PasswordEncoder;

import okhttp3.RequestBody;

public class LoginActivity_new extends BaseActivity {
    /**
     * These package-private fields are assigned by LoginActivity_new_ViewBinding when
     * ButterKnife.bind runs in initData, and are set back to null by its unbind.
     */
    TextView tvLoginPassword;
    View vLoginPassword;
    TextView tvLoginSMS;
    View vLoginSMS;
    EditText etPhone;
    EditText etPassword;
    ImageView ivPasswordClear;
    ImageView ivPasswordShow;
    LinearLayout llPassword;
    EditText etSMS;
    Button btnSendMsg;
    LinearLayout llSMS;
    Button btnLogin;
    Button btnForgetPassword;
    ImageView ivPhoneClear;

    /**
     * Starts false, so the first tap on ivPasswordShow switches to plain text; each tap flips it.
     */
    boolean isShowpassword = false;

    /**
     * Shared by all three inputs and acting only on gaining focus: the focused field's clear icon
     * is shown only if that field has text, and the other field's icon is hidden.
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v == etPhone && hasFocus) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ivPhoneClear.setVisibility(View.GONE);
                } else {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                }
                ivPasswordClear.setVisibility(View.GONE);
            }
            if (v == etPassword && hasFocus) {
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ivPasswordClear.setVisibility(View.GONE);
                } else {
                    ivPasswordClear.setVisibility(View.VISIBLE);
                }
                ivPhoneClear.setVisibility(View.GONE);
            }
            // No clear icon is bound for the SMS field, so focusing it only hides the phone one.
            if (v == etSMS && hasFocus) {
                ivPhoneClear.setVisibility(View.GONE);
            }
        }
    };

    // 验证码重发倒计时，180 秒
    CountDownTimer countDownTimer = new CountDownTimer(180000, 1000) {
        // Integer division drops the fraction, so 179500 ms left shows as 179s; the button is made
        // unclickable on every tick, which locks it from the first tick onward.
        @Override
        public void onTick(long millisUntilFinished) {
            btnSendMsg.setClickable(false);
            btnSendMsg.setText("已发送 " + millisUntilFinished / 1000 + "s");
        }

        // Restores the clickable state and the original label so another code can be requested.
        @Override
        public void onFinish() {
            btnSendMsg.setClickable(true);
            btnSendMsg.setText("获取验证码");
        }
    };

    /**
     * Attached to all three inputs; only afterTextChanged does work, reacting to the final text of
     * any edit.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs for edits in every field, so typing a phone number also enables or disables the
            // button for whichever mode is active.
            checkInputForLogBtn();
            if (etPhone.hasFocus()) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ivPhoneClear.setVisibility(View.GONE);
                } else {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                }
            }
            if (etPassword.hasFocus()) {
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ivPasswordClear.setVisibility(View.GONE);
                } else {
                    ivPasswordClear.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initData() {
        // Must come first: it fills every view field, and each step below dereferences them.
        ButterKnife.bind(this);
        // Prefills the phone saved by goMainActivity after the last successful login and puts the
        // cursor at its end.
        if (LocalCache.get(EmployeeApplication.getAppContext()).getAsString("lastPhone") != null) {
            etPhone.setText(LocalCache.get(EmployeeApplication.getAppContext()).getAsString("lastPhone"));
            etPhone.setSelection(etPhone.getText().toString().length());
        }
        // The listeners are added after the prefill, so setting the saved phone does not run
        // checkInputForLogBtn, and the button keeps its layout state until the first edit or tab
        // tap.
        etPhone.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        etSMS.addTextChangedListener(textWatcher);
        ivPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires textWatcher, which rechecks the login button.
                etPhone.setText("");
            }
        });
        ivPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPassword.setText("");
            }
        });
        // The icon, the flag and the transformation method are switched together so the three stay
        // consistent.
        ivPasswordShow.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                if (isShowpassword) {
                    ivPasswordShow.setImageResource(R.drawable.image_login_password_close);
                    isShowpassword = false;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPasswordShow.setImageResource(R.drawable.image_login_password_open);
                    isShowpassword = true;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                etPassword.setSelection(etPassword.getText().toString().length());
            }
        });
        // The screen starts in password mode; only the password tab is styled as selected here,
        // and the SMS tab keeps its layout styling.
        tvLoginPassword.setTextColor(getResources().getColor(R.color.text_normal));
        tvLoginPassword.setTextSize(24);
        tvLoginPassword.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        vLoginPassword.setVisibility(View.VISIBLE);
        // A tab tap sets the chosen label to 24 bold with its underline view visible and the other
        // to 18 normal in the hint colour, then swaps the panels.
        tvLoginPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLoginPassword.setTextColor(getResources().getColor(R.color.text_normal));
                tvLoginPassword.setTextSize(24);
                vLoginPassword.setVisibility(View.VISIBLE);
                tvLoginPassword.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvLoginSMS.setTextColor(getResources().getColor(R.color.text_normal_hint));
                tvLoginSMS.setTextSize(18);
                tvLoginSMS.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vLoginSMS.setVisibility(View.GONE);

                llPassword.setVisibility(View.VISIBLE);
                llSMS.setVisibility(View.GONE);
                // Must follow the panel swap, because checkInputForLogBtn picks its rule from
                // llPassword.isShown().
                checkInputForLogBtn();
            }
        });
        // Mirror of the password tab handler with the roles of the two tabs reversed.
        tvLoginSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLoginSMS.setTextColor(getResources().getColor(R.color.text_normal));
                tvLoginSMS.setTextSize(24);
                vLoginSMS.setVisibility(View.VISIBLE);
                tvLoginSMS.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvLoginPassword.setTextColor(getResources().getColor(R.color.text_normal_hint));
                tvLoginPassword.setTextSize(18);
                tvLoginPassword.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vLoginPassword.setVisibility(View.GONE);

                llPassword.setVisibility(View.GONE);
                llSMS.setVisibility(View.VISIBLE);
                checkInputForLogBtn();
            }
        });
        btnSendMsg.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // A blank phone shows a toast and sends no request.
                if (checkPhoneNumValidity()) {
                    getSMSCode(etPhone.getText().toString().trim());
                } else {
                    ToastUtils.showToast("请输入正确的手机号!");
                }
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from which panel is on screen, and all inputs are trimmed
                // before they are sent.
                if (llSMS.isShown()) {
                    if (checkPhoneNumValidity() && checkSMSValidity()) {
                        loginBySMS(etPhone.getText().toString().trim(), etSMS.getText().toString().trim());
                    }
                } else {
                    if (checkPasswordValidity()) {
                        login(etPhone.getText().toString().trim(), etPassword.getText().toString().trim());
                    }
                }
            }
        });
        btnForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity_new.this, ModifyPasswordActivity_new.class).putExtra("title",
                        "重置密码"));
            }
        });
        etPhone.setOnFocusChangeListener(onFocusChangeListener);
        etPassword.setOnFocusChangeListener(onFocusChangeListener);
        etSMS.setOnFocusChangeListener(onFocusChangeListener);
        // Clears any stored login info each time the screen is set up, so it is filled again only
        // by saveLoginInfo after a successful login here.
        LoginInfoManager.getInstance().clearLoginInfo();
    }

    /**
     * Enables the button only when the phone is non-empty and the active mode's field holds at
     * least 6 trimmed characters; for example, with a phone entered, a password of "abc12" (5
     * characters) leaves it disabled, while "abc123" enables it.
     */
    public void checkInputForLogBtn() {
        if (checkPhoneNumValidity()) {
            if (llPassword.isShown()) {
                if (checkPasswordValidity()) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            } else {
                if (checkSMSValidity()) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * Length is counted after trim(), so "12345 " with a trailing space has 5 characters and
     * fails; 6 or more passes with no upper limit.
     */
    public boolean checkPasswordValidity() {
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        if (password.length() < 6) {
            return false;
        }
        return true;
    }

    /**
     * Same rule as the password: at least 6 characters after trimming, and longer codes also pass.
     */
    public boolean checkSMSValidity() {
        String SMS = etSMS.getText().toString().trim();
        if (TextUtils.isEmpty(SMS)) {
            return false;
        }

        if (SMS.length() < 6) {
            return false;
        }
        return true;
    }

    /**
     * Requests a code with smsType "login"; the call runs on the schedulers from RxSchedulers, and
     * bindToLifecycle ties the subscription to this activity's lifecycle.
     */
    public void getSMSCode(String phone) {
        RequestBody params = NetUtils.createRequestBody("phone", phone, "smsType", "login");
        RetrofitClient.createService(ApiService.class)
                .sendSms(params)
                .compose(RxSchedulers.<ResponseBean>applySchedulers())
                .compose(LoginActivity_new.this.<ResponseBean>bindToLifecycle())
                .subscribe(new ApiObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean info) {
                        ToastUtils.showToast("短信发送成功，请查阅");
                        // The countdown starts only after the server accepts, so a failed send
                        // leaves the button usable for a retry.
                        if (countDownTimer != null) {
                            countDownTimer.start();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Only checks that the trimmed phone is non-empty; its format and length are not checked.
     */
    public boolean checkPhoneNumValidity() {
        return !TextUtils.isEmpty(etPhone.getText().toString().trim());
    }

    /**
     * The wait dialog shown here is dismissed first in both callbacks; the password goes through
     * PasswordEncoder.encode before it is placed under "empPassword".
     */
    public void login(String phone, String psw) {
        showCommenWaitDialog();
        RequestBody params = NetUtils.createRequestBody("phone", phone, "empPassword", PasswordEncoder.encode(psw));
        RetrofitClient.createService(ApiService.class)
                .loginByMobile(params)
                .compose(RxSchedulers.<LoginInfoBean>applySchedulers())
                .compose(LoginActivity_new.this.<LoginInfoBean>bindToLifecycle())
                .subscribe(new ApiObserver<LoginInfoBean>() {
                    @Override
                    public void onSuccess(LoginInfoBean info) {
                        dismissCommenWaitDialog();
                        // Must be saved before goMainActivity, which reads the phone back from
                        // LoginInfoManager.
                        LoginInfoManager.getInstance().saveLoginInfo(info);
                        goMainActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Same flow as login, but psw carries the SMS code and is sent without encoding under
     * "randomCode".
     */
    public void loginBySMS(String phone, String psw) {
        showCommenWaitDialog();
        RequestBody params = NetUtils.createRequestBody("phone", phone, "randomCode", psw);
        RetrofitClient.createService(ApiService.class)
                .loginBySms(params)
                .compose(RxSchedulers.<LoginInfoBean>applySchedulers())
                .compose(LoginActivity_new.this.<LoginInfoBean>bindToLifecycle())
                .subscribe(new ApiObserver<LoginInfoBean>() {
                    @Override
                    public void onSuccess(LoginInfoBean info) {
                        dismissCommenWaitDialog();
                        LoginInfoManager.getInstance().saveLoginInfo(info);
                        goMainActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Resumes JPush if it was stopped, then sets this device's registration ID as its alias with
     * no callback.
     */
    public void goMainActivity() {
        if (JPushInterface.isPushStopped(EmployeeApplication.getAppContext())) {
            JPushInterface.resumePush(EmployeeApplication.getAppContext());
        }
        JPushInterface.setAlias(EmployeeApplication.getAppContext(),
                JPushInterface.getRegistrationID(this), null);
        // Stores the phone from the login result rather than the typed text, for the prefill in
        // initData.
        LocalCache.get(EmployeeApplication.getAppContext()).put("lastPhone", LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone());
        startActivity(new Intent(LoginActivity_new.this, MainActivity_new.class));
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }


    /**
     * Cancelling the countdown stops its callbacks from touching the button after the screen is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
