/*
 * Binds the payment-success screen's views into the activity and attaches click handling to its
 * two buttons. Each button is found as a raw View and cast into its field. The raw view is kept in
 * this class and given a DebouncingOnClickListener that forwards to the activity's onClick.
 * unbind() nulls the activity's fields and then removes the listeners through the kept views, so
 * nothing keeps pointing at the activity.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RoomFeePaySuccessActivity_ViewBinding implements Unbinder {
  private RoomFeePaySuccessActivity target;

  /**
   * Kept separately from the activity's fields because unbind() nulls those first and still needs
   * these to detach the listeners.
   */
  private View btnGoToFangwuView;
  private View btnGoToYiJiaozhangdanView;

  public RoomFeePaySuccessActivity_ViewBinding(final RoomFeePaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvShoukuanjine = Utils.findRequiredViewAsType(source, R.id.tv_shoukuanjine, "field 'tvShoukuanjine'", TextView.class);
    target.tvShoukuanfangshi = Utils.findRequiredViewAsType(source, R.id.tv_shoukuanfangshi, "field 'tvShoukuanfangshi'", TextView.class);
    // Done as find-then-cast instead of a single typed lookup, so the untyped view can be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_goToFangwu, "field 'btnGoToFangwu' and method 'onClick'");
    target.btnGoToFangwu = Utils.castView(view, R.id.btn_goToFangwu, "field 'btnGoToFangwu'", Button.class);
    btnGoToFangwuView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released on the main thread, which guards against a double tap starting the history
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goToYiJiaozhangdan, "field 'btnGoToYiJiaozhangdan' and method 'onClick'");
    target.btnGoToYiJiaozhangdan = Utils.castView(view, R.id.btn_goToYiJiaozhangdan, "field 'btnGoToYiJiaozhangdan'", Button.class);
    btnGoToYiJiaozhangdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomFeePaySuccessActivity target = this.target;
    // Calling unbind() twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvShoukuanjine = null;
    target.tvShoukuanfangshi = null;
    target.btnGoToFangwu = null;
    target.btnGoToYiJiaozhangdan = null;

    // Clearing the listeners drops the anonymous classes that capture the final target parameter;
    // without this the buttons would still reference the activity.
    btnGoToFangwuView.setOnClickListener(null);
    btnGoToFangwuView = null;
    btnGoToYiJiaozhangdanView.setOnClickListener(null);
    btnGoToYiJiaozhangdanView = null;
  }
}
