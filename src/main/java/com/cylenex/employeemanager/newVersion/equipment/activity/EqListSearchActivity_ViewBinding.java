/*
 * Looks up the eight view fields of EqListSearchActivity by id in the given root view and assigns
 * them, with each lookup requiring the view to exist with the stated type. unbind clears them
 * again.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class EqListSearchActivity_ViewBinding implements Unbinder {
  private EqListSearchActivity target;

  /**
   * Keeps the target so that unbind can later null its fields.
   */
  public EqListSearchActivity_ViewBinding(EqListSearchActivity target, View source) {
    this.target = target;

    target.internalEtSearch = Utils.findRequiredViewAsType(source, R.id.internal_et_search, "field 'internalEtSearch'", EditText.class);
    target.internalIvClear = Utils.findRequiredViewAsType(source, R.id.internal_iv_clear, "field 'internalIvClear'", ImageView.class);
    target.internalRvHolder = Utils.findRequiredViewAsType(source, R.id.internal_rv_holder, "field 'internalRvHolder'", RelativeLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    target.rvEqList = Utils.findRequiredViewAsType(source, R.id.rv_eq_list, "field 'rvEqList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EqListSearchActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference first, then nulls each view field so the activity no longer holds its
    // views.
    this.target = null;

    target.internalEtSearch = null;
    target.internalIvClear = null;
    target.internalRvHolder = null;
    target.tvCancle = null;
    target.searchBar = null;
    target.rvEqList = null;
    target.refresh = null;
    target.rlEmptyContent = null;
  }
}
