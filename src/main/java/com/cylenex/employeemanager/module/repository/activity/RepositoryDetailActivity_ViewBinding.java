/*
 * Connects RepositoryDetailActivity's view fields to its layout widgets for ButterKnife. The
 * constructor finds each required id in the source view, and unbind nulls every field once and
 * throws on a second call.
 */
package com.cylenex.employeemanager.module.repository.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.cylenex.employeemanager.R;

public class RepositoryDetailActivity_ViewBinding implements Unbinder {
  private RepositoryDetailActivity target;

  public RepositoryDetailActivity_ViewBinding(RepositoryDetailActivity target, View source) {
    this.target = target;

    // statusBar is a plain View, so it is looked up without a type check.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    RepositoryDetailActivity target = this.target;
    // Calling unbind a second time throws here, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.webView = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
