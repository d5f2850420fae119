/*
 * Connects OnlineStudySearchActivity's view fields to the widgets in its layout for ButterKnife.
 * The constructor looks up each id in the source view and assigns the matching field, checking
 * that the widget exists and has the declared type. unbind reverses this by setting every field
 * back to null, and it can be called only once.
 */
package com.cylenex.employeemanager.module.repository.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class OnlineStudySearchActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind, which sets it to null to mark the binding as cleared.
   */
  private OnlineStudySearchActivity target;

  public OnlineStudySearchActivity_ViewBinding(OnlineStudySearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the widget has
    // the wrong class. The quoted field description is used in that error message.
    target.internalEtSearch = Utils.findRequiredViewAsType(source, R.id.internal_et_search, "field 'internalEtSearch'", EditText.class);
    target.internalIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.internal_iv_search_icon, "field 'internalIvSearchIcon'", LinearLayout.class);
    target.internalIvClear = Utils.findRequiredViewAsType(source, R.id.internal_iv_clear, "field 'internalIvClear'", ImageView.class);
    target.internalRvHolder = Utils.findRequiredViewAsType(source, R.id.internal_rv_holder, "field 'internalRvHolder'", RelativeLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.internalSearchProgress = Utils.findRequiredViewAsType(source, R.id.internal_search_progress, "field 'internalSearchProgress'", ProgressBar.class);
    target.ivRepositoryDataStatus = Utils.findRequiredViewAsType(source, R.id.iv_repository_data_status, "field 'ivRepositoryDataStatus'", ImageView.class);
    target.tvRepositorydataStatus = Utils.findRequiredViewAsType(source, R.id.tv_repositorydata_status, "field 'tvRepositorydataStatus'", TextView.class);
    target.llRepositoryNodataStatus = Utils.findRequiredViewAsType(source, R.id.ll_repository_nodata_status, "field 'llRepositoryNodataStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnlineStudySearchActivity target = this.target;
    // A second unbind finds the target already null and throws, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.internalEtSearch = null;
    target.internalIvSearchIcon = null;
    target.internalIvClear = null;
    target.internalRvHolder = null;
    target.tvCancle = null;
    target.searchBar = null;
    target.lvList = null;
    target.internalSearchProgress = null;
    target.ivRepositoryDataStatus = null;
    target.tvRepositorydataStatus = null;
    target.llRepositoryNodataStatus = null;
  }
}
