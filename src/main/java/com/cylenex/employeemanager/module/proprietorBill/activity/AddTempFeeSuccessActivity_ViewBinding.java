/*
 * Connects AddTempFeeSuccessActivity's views and its onClick method to the layout. The constructor
 * binds the two labels as fields and looks up both buttons. It stores them as fields, keeps a
 * reference to each for unbinding, and routes their clicks through a debouncing listener to the
 * activity's onClick. unbind clears the fields and detaches both listeners, and it may run only
 * once.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class AddTempFeeSuccessActivity_ViewBinding implements Unbinder {
  private AddTempFeeSuccessActivity activity;

  /**
   * These keep the two button views so unbind can remove the click listeners it set, even after
   * the activity's fields are nulled.
   */
  private View jixuView;
  private View shoukuanView;

  public AddTempFeeSuccessActivity_ViewBinding(final AddTempFeeSuccessActivity activity, View source) {
    this.activity = activity;

    activity.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The lookup message names both the field and the method because this view serves both. A
    // missing id fails the binding with that text.
    view = Utils.findRequiredView(source, R.id.btn_jixu, "field 'btnJixu' and method 'onClick'");
    activity.btnJixu = Utils.castView(view, R.id.btn_jixu, "field 'btnJixu'", Button.class);
    jixuView = view;
    // ButterKnife's debouncing listener ignores further taps that arrive before it re-enables
    // clicks. This helps keep a quick double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shoukuan, "field 'btnShoukuan' and method 'onClick'");
    activity.btnShoukuan = Utils.castView(view, R.id.btn_shoukuan, "field 'btnShoukuan'", Button.class);
    shoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTempFeeSuccessActivity target = activity;
    // Setting activity to null before the rest makes any second unbind call hit this check and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.btnJixu = null;
    target.btnShoukuan = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // capture through the final constructor parameter.
    jixuView.setOnClickListener(null);
    jixuView = null;
    shoukuanView.setOnClickListener(null);
    shoukuanView = null;
  }
}
