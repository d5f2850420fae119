/*
 * Connects each of the seven @BindView fields of X5WebViewActivity to its view in the given root,
 * looking each one up by id and casting it to the declared type. unbind later sets them all back
 * to null. Each description string names its field for the error raised when a view is missing or
 * has the wrong type.
 */
package com.cylenex.employeemanager.common.x5webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class X5WebViewActivity_ViewBinding implements Unbinder {
  private X5WebViewActivity target;

  public X5WebViewActivity_ViewBinding(X5WebViewActivity target, View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.x5WebView, "field 'x5WebView'", X5WebView.class);
    target.ivRepairDataStatus = Utils.findRequiredViewAsType(source, R.id.iv_repair_data_status, "field 'ivRepairDataStatus'", ImageView.class);
    target.tvRepairDataStatus = Utils.findRequiredViewAsType(source, R.id.tv_repair_data_status, "field 'tvRepairDataStatus'", TextView.class);
    target.llRepairDataStatus = Utils.findRequiredViewAsType(source, R.id.ll_repair_data_status, "field 'llRepairDataStatus'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    X5WebViewActivity target = this.target;
    // A second unbind throws, because the first one sets target to null on the next line before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.x5WebView = null;
    target.ivRepairDataStatus = null;
    target.tvRepairDataStatus = null;
    target.llRepairDataStatus = null;
    target.tvLeft = null;
    target.tvTitle = null;
  }
}
