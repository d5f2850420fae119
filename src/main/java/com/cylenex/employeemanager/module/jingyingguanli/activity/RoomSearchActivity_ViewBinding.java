/*
 * Fills the search activity's view fields by looking up each id in a source view, reached through
 * ButterKnife.bind(this) in RoomSearchActivity.initData, and nulls them again on unbind. Every
 * listener set up in initData dereferences these fields, so binding has to finish before that
 * setup, and the fields must not be used after unbind.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class RoomSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as spent.
   */
  private RoomSearchActivity target;

  /**
   * source is the view tree that holds every id below; when an activity binds itself, this is its
   * window's decor view.
   */
  public RoomSearchActivity_ViewBinding(RoomSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or the view
    // has a different type, so a layout mismatch fails at bind time instead of later.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.internalEtSearch = Utils.findRequiredViewAsType(source, R.id.internal_et_search, "field 'internalEtSearch'", EditText.class);
    target.internalIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.internal_iv_search_icon, "field 'internalIvSearchIcon'", LinearLayout.class);
    target.internalIvClear = Utils.findRequiredViewAsType(source, R.id.internal_iv_clear, "field 'internalIvClear'", ImageView.class);
    target.internalRvHolder = Utils.findRequiredViewAsType(source, R.id.internal_rv_holder, "field 'internalRvHolder'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivEmptyStatus = Utils.findRequiredViewAsType(source, R.id.iv_empty_status, "field 'ivEmptyStatus'", ImageView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    // The tag layout and the history panel bound here are the views the activity switches against
    // the result list and the empty view.
    target.tflFlowlayout = Utils.findRequiredViewAsType(source, R.id.tfl_flowlayout, "field 'tflFlowlayout'", TagFlowLayout.class);
    target.includeViewRoomSearch = Utils.findRequiredViewAsType(source, R.id.include_view_room_search, "field 'includeViewRoomSearch'", LinearLayout.class);
    target.ivRoomSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_room_search_clear, "field 'ivRoomSearchClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomSearchActivity target = this.target;
    // A second unbind finds a null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even while the activity object is
    // still reachable.
    target.tvLeft = null;
    target.internalEtSearch = null;
    target.internalIvSearchIcon = null;
    target.internalIvClear = null;
    target.internalRvHolder = null;
    target.tvSearch = null;
    target.searchBar = null;
    target.rvList = null;
    target.ivEmptyStatus = null;
    target.tvEmptyTips = null;
    target.rlEmptyContent = null;
    target.refresh = null;
    target.tflFlowlayout = null;
    target.includeViewRoomSearch = null;
    target.ivRoomSearchClear = null;
  }
}
