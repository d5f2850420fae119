/*
 * Looks up the six views of a car row by id inside the row view, stores them in the matching
 * RoomCarAdapter.PicHeadHolder fields, and releases them again on unbind. The only state is the
 * holder kept in target. It is set once in the constructor and cleared by the first unbind, so a
 * second unbind call throws.
 */
package com.cylenex.employeemanager.module.jingyingguanli.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RoomCarAdapter$PicHeadHolder_ViewBinding implements Unbinder {
  private RoomCarAdapter.PicHeadHolder target;

  @UiThread
  public RoomCarAdapter$PicHeadHolder_ViewBinding(RoomCarAdapter.PicHeadHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row and the found view to be of the given class.
    // Otherwise it fails, and the quoted field name describes which field could not be filled.
    target.tvChelaingNumber = Utils.findRequiredViewAsType(source, R.id.tv_chelaing_number, "field 'tvChelaingNumber'", TextView.class);
    target.tvChepaihao = Utils.findRequiredViewAsType(source, R.id.tv_chepaihao, "field 'tvChepaihao'", TextView.class);
    target.tvChepaiyanse = Utils.findRequiredViewAsType(source, R.id.tv_chepaiyanse, "field 'tvChepaiyanse'", TextView.class);
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tv_chexing, "field 'tvChexing'", TextView.class);
    target.tvCheliangyanse = Utils.findRequiredViewAsType(source, R.id.tv_cheliangyanse, "field 'tvCheliangyanse'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCarAdapter.PicHeadHolder target = this.target;
    // The check runs before target is reset, so unbind works once per binding object and any
    // repeat throws here without touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.tvChelaingNumber = null;
    target.tvChepaihao = null;
    target.tvChepaiyanse = null;
    target.tvChexing = null;
    target.tvCheliangyanse = null;
    target.llItem = null;
  }
}
