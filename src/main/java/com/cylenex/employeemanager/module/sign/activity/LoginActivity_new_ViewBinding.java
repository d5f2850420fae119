/*
 * Connects LoginActivity_new's view fields to its inflated layout. The constructor looks up each
 * view by resource id under source and writes it into the matching field, and unbind clears those
 * fields and its own reference. The quoted field descriptions are passed to ButterKnife's lookup
 * helpers for use in error messages when a view is missing or has an unexpected type.
 */
package com.cylenex.employeemanager.module.sign.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class LoginActivity_new_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginActivity_new target;

  public LoginActivity_new_ViewBinding(LoginActivity_new target, View source) {
    this.target = target;

    target.tvLoginPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_password, "field 'tvLoginPassword'", TextView.class);
    target.tvLoginSMS = Utils.findRequiredViewAsType(source, R.id.tv_login_SMS, "field 'tvLoginSMS'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_password_clear, "field 'ivPasswordClear'", ImageView.class);
    target.ivPasswordShow = Utils.findRequiredViewAsType(source, R.id.iv_password_show, "field 'ivPasswordShow'", ImageView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.etSMS = Utils.findRequiredViewAsType(source, R.id.et_SMS, "field 'etSMS'", EditText.class);
    target.btnSendMsg = Utils.findRequiredViewAsType(source, R.id.btn_send_msg, "field 'btnSendMsg'", Button.class);
    target.llSMS = Utils.findRequiredViewAsType(source, R.id.ll_SMS, "field 'llSMS'", LinearLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnForgetPassword = Utils.findRequiredViewAsType(source, R.id.btn_forget_password, "field 'btnForgetPassword'", Button.class);
    target.ivPhoneClear = Utils.findRequiredViewAsType(source, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    // The two underline views are bound as plain View, so no type check applies.
    target.vLoginPassword = Utils.findRequiredView(source, R.id.v_login_password, "field 'vLoginPassword'");
    target.vLoginSMS = Utils.findRequiredView(source, R.id.v_login_SMS, "field 'vLoginSMS'");
  }

  @Override
  public void unbind() {
    LoginActivity_new target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // After this, any listener in the activity that still runs and touches these fields will hit a
    // null.
    target.tvLoginPassword = null;
    target.tvLoginSMS = null;
    target.etPhone = null;
    target.etPassword = null;
    target.ivPasswordClear = null;
    target.ivPasswordShow = null;
    target.llPassword = null;
    target.etSMS = null;
    target.btnSendMsg = null;
    target.llSMS = null;
    target.btnLogin = null;
    target.btnForgetPassword = null;
    target.ivPhoneClear = null;
    target.vLoginPassword = null;
    target.vLoginSMS = null;
  }
}
