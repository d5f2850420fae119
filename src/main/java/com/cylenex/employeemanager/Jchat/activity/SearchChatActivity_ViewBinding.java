/*
 * Generated ButterKnife binding that looks up each of SearchChatActivity's views by id in a source
 * view, writes them into the activity's fields, and wires the clear icon's click to
 * internal_iv_clear. unbind reverses this: it sets every bound field to null and detaches the
 * click listener. Each binding can be unbound only once, because a second call throws
 * IllegalStateException.
 */
package com.cylenex.employeemanager.Jchat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class SearchChatActivity_ViewBinding implements Unbinder {
  private SearchChatActivity activity;

  private View clearView;

  /**
   * Each findRequired lookup throws, naming the field, when its id is missing from source, so the
   * layout and these fields must stay in step.
   */
  public SearchChatActivity_ViewBinding(final SearchChatActivity target, View source) {
    this.activity = target;

    target.internalIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.internal_iv_search_icon, "field 'internalIvSearchIcon'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.internal_iv_clear, "field 'internalIvClear' and method 'internal_iv_clear'");
    target.internalIvClear = Utils.castView(view, R.id.internal_iv_clear, "field 'internalIvClear'", ImageView.class);
    // The clear view is kept so that unbind can detach its listener later.
    clearView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap clears
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.internal_iv_clear();
      }
    });
    target.internalRvHolder = Utils.findRequiredViewAsType(source, R.id.internal_rv_holder, "field 'internalRvHolder'", RelativeLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.convListView = Utils.findRequiredViewAsType(source, R.id.conv_list_view, "field 'convListView'", ListView.class);
    target.internalSearchProgress = Utils.findRequiredViewAsType(source, R.id.internal_search_progress, "field 'internalSearchProgress'", ProgressBar.class);
    target.ivRepositoryDataStatus = Utils.findRequiredViewAsType(source, R.id.iv_repository_data_status, "field 'ivRepositoryDataStatus'", ImageView.class);
    target.tvRepositorydataStatus = Utils.findRequiredViewAsType(source, R.id.tv_repositorydata_status, "field 'tvRepositorydataStatus'", TextView.class);
    target.llRepositoryNodataStatus = Utils.findRequiredViewAsType(source, R.id.ll_repository_nodata_status, "field 'llRepositoryNodataStatus'", LinearLayout.class);
    target.internalEtSearch = Utils.findRequiredViewAsType(source, R.id.internal_et_search, "field 'internalEtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchChatActivity target = this.activity;
    // The activity reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.internalIvSearchIcon = null;
    target.internalIvClear = null;
    target.internalRvHolder = null;
    target.tvCancle = null;
    target.searchBar = null;
    target.tvSubTitle = null;
    target.convListView = null;
    target.internalSearchProgress = null;
    target.ivRepositoryDataStatus = null;
    target.tvRepositorydataStatus = null;
    target.llRepositoryNodataStatus = null;
    target.internalEtSearch = null;

    // Detaching the listener stops a late click from calling internal_iv_clear on an unbound
    // activity.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
