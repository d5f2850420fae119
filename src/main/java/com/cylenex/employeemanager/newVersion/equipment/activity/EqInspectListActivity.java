/*
 * Shows a paged list of equipment inspection items with pull-to-refresh and load-more, filtered by
 * a project and an inspection category picked from two drop-down lists inside llChoose. A refresh
 * clears the list, resets pageNumber to 1, bumps requestSeq and fetches page 1. Load-more fetches
 * the current pageNumber, and each accepted response appends its items and advances pageNumber.
 * orgId and typeId are shared filter state that getEqInspectList reads. Picking a filter entry
 * sets one of them and calls startRefresh, and an EventBus message from the detail operation
 * screen also reloads the list.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqInspectListDataAdapter;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqListChooseTypeAdapter;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInspectListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqTypeListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EqInspectListActivity extends BaseActivity {

  RecyclerView rvEqList;
  TwinklingRefreshLayout refresh;
  RelativeLayout rlEmptyContent;
  TextView tvProject;
  TextView tvType;
  LinearLayout rlFilter;
  RecyclerView rvChooseProject;
  RecyclerView rvChooseType;
  LinearLayout llChoose;
  TextView tvLeft;
  TextView tvTitle;
  ImageView ivRight;
  TextView tvRight;
  private EqModel eqModel;
  private ArrayList<EqInspectListBean.ResultBean.ListBean> listBeans;
  private EqInspectListDataAdapter eqInspectListDataAdapter;
  /**
   * Next page to request: reset to 1 on refresh and advanced only when a response is accepted in
   * handleList.
   */
  private int pageNumber;
  private EqListChooseTypeAdapter eqListChooseTypeAdapter_project;
  private EqListChooseTypeAdapter eqListChooseTypeAdapter_type;
  private Drawable icon_top_arrow;
  private Drawable icon_down_arrow;
  /**
   * Both filters stay null until an entry is picked; the "all" entries set them to an empty
   * string.
   */
  private String orgId;
  private String typeId;
  /**
   * Generation counter for refreshes: each refresh increments it, and a response whose captured
   * value no longer matches is ignored.
   */
  private int requestSeq;

  @Override public int getLayoutId() {
    return R.layout.activity_25_inspect_list;
  }

  @Override protected void initData() {
    eqModel = new EqModel();

    // Must run before any view field is touched, because the binding class fills those fields;
    // without it tvTitle and the rest are null.
    ButterKnife.bind(this);
    tvTitle.setText("设备巡检");
    tvLeft.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    rvEqList.setLayoutManager(new LinearLayoutManager(this));
    refresh.setHeaderView(new SinaRefreshView(EqInspectListActivity.this));
    refresh.setBottomView(new LoadingView(EqInspectListActivity.this));
    refresh.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        // Ends the header animation at once instead of waiting for the network response.
        refresh.finishRefreshing();
        listBeans.clear();
        eqInspectListDataAdapter.notifyDataSetChanged();

        pageNumber = 1;
        // Bumping the generation makes any page still in flight from before the clear be dropped,
        // so stale items are not appended to the emptied list.
        requestSeq++;
        getEqInspectList(pageNumber);
      }

      @Override public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        refresh.finishLoadmore();

        // Load-more keeps the current requestSeq, so its page appends to the same list the last
        // refresh started.
        getEqInspectList(pageNumber);
      }
    });
    // onRefresh uses listBeans and the adapter, so both are created before startRefresh triggers
    // it.
    listBeans = new ArrayList<>();
    eqInspectListDataAdapter = new EqInspectListDataAdapter(this, listBeans);
    rvEqList.setAdapter(eqInspectListDataAdapter);
    refresh.startRefresh();

    eqInspectListDataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View v, int position) {
        // position indexes listBeans directly because it is the adapter's backing list.
        EqInspectDetailActivity252.start(EqInspectListActivity.this,
            listBeans.get(position).getPlanName(), listBeans.get(position).getItemId());
      }
    });

    rvChooseProject.setLayoutManager(new LinearLayoutManager(this));
    // Final so the anonymous callbacks can fill it; it is the same list instance the adapter
    // displays.
    final ArrayList<EqTypeListBean.ResultBean> projectList = new ArrayList<>();
    eqListChooseTypeAdapter_project =
        new EqListChooseTypeAdapter(getBaseContext(), projectList, "project");
    rvChooseProject.setAdapter(eqListChooseTypeAdapter_project);
    eqModel.getOrgList(this, new ResultCallback() {
      @Override public void onSuccess(Object data) {
        handleResult((EqTypeListBean) data);
      }

      @Override public void onError(String msg) {
        ToastUtils.showToast(msg);
      }

      public void handleResult(EqTypeListBean data) {
        // Builds a synthetic "all projects" entry with an empty orgId, preselected, and inserts it
        // at the top of the response before copying.
        EqTypeListBean.ResultBean allBean = new EqTypeListBean.ResultBean();
        allBean.setOrgName("所有项目");
        allBean.setOrgId("");
        allBean.setSelected(true);
        data.getResult().add(0, allBean);

        projectList.addAll(data.getResult());
        eqListChooseTypeAdapter_project.notifyDataSetChanged();

        // Show at most about four rows, otherwise size the list to its items
        ViewGroup.LayoutParams params = rvChooseProject.getLayoutParams();
        // For example, 3 entries give 3 × 50 = 150dp, while 6 entries get a fixed 225dp, room for
        // four and a half 50dp rows, and then scroll.
        if (projectList.size() > 4) {
          params.height =
              DensityUtil.dp2px(EqInspectListActivity.this, 225);
        } else {
          params.height = DensityUtil.dp2px(EqInspectListActivity.this,
              projectList.size() * 50);
        }
        rvChooseProject.setLayoutParams(params);
      }
    });
    eqListChooseTypeAdapter_project.setOnItemClickListener(
        new BaseRecyclerAdapter.OnItemClickListener() {
          @Override public void onItemClick(View v, int position) {
            // Clears every flag first so only the tapped entry stays marked selected.
            for (int i = 0; i < projectList.size(); i++) {
              projectList.get(i).setSelected(false);
            }
            projectList.get(position).setSelected(true);
            tvProject.setText(projectList.get(position).getOrgName());
            llChoose.setVisibility(View.GONE);
            // Restores both headers to the collapsed look, since the panel is now hidden.
            initChooseText();

            // getEqInspectList reads orgId on its next request, and startRefresh reloads from page
            // 1 under the new filter.
            orgId = projectList.get(position).getOrgId();
            refresh.startRefresh();
          }
        });

    rvChooseType.setLayoutManager(new LinearLayoutManager(this));
    final ArrayList<EqTypeListBean.ResultBean> typeList = new ArrayList<>();
    // Categories use the name and id fields rather than orgName and orgId.
    eqListChooseTypeAdapter_type = new EqListChooseTypeAdapter(getBaseContext(), typeList, "InspectType");
    rvChooseType.setAdapter(eqListChooseTypeAdapter_type);
    eqModel.getInspectCate(this, new ResultCallback() {

      @Override public void onSuccess(Object data) {
        handleResult((EqTypeListBean) data);
      }

      @Override public void onError(String msg) {
        ToastUtils.showToast(msg);
      }

      public void handleResult(EqTypeListBean data) {
        EqTypeListBean.ResultBean allBean = new EqTypeListBean.ResultBean();
        // Same prepend as the project list: an "all" entry with an empty id, preselected.
        allBean.setName("全部");
        allBean.setId("");
        allBean.setSelected(true);
        data.getResult().add(0, allBean);

        typeList.addAll(data.getResult());
        eqListChooseTypeAdapter_type.notifyDataSetChanged();

        ViewGroup.LayoutParams params = rvChooseType.getLayoutParams();
        // Same sizing rule as the project list: more than four entries cap the height at 225dp,
        // otherwise 50dp per entry.
        if (typeList.size() > 4) {
          params.height = DensityUtil.dp2px(EqInspectListActivity.this, 225);
        } else {
          params.height = DensityUtil.dp2px(EqInspectListActivity.this,
              typeList.size() * 50);
        }
        rvChooseType.setLayoutParams(params);
      }
    });
    eqListChooseTypeAdapter_type.setOnItemClickListener(
        new BaseRecyclerAdapter.OnItemClickListener() {
          @Override public void onItemClick(View v, int position) {
            // Single selection again; typeId then narrows the next request and startRefresh
            // reloads from page 1.
            for (int i = 0; i < typeList.size(); i++) {
              typeList.get(i).setSelected(false);
            }
            typeList.get(position).setSelected(true);
            tvType.setText(typeList.get(position).getName());
            llChoose.setVisibility(View.GONE);
            initChooseText();

            typeId = typeList.get(position).getId();
            refresh.startRefresh();
          }
        });

    // Kept as fields so the headers can swap between up and down arrows without reloading them.
    icon_top_arrow = getResources().getDrawable(R.drawable.icon_top_arrow);
    icon_down_arrow = getResources().getDrawable(R.drawable.icon_down_arrow);
  }

  /**
   * Resets both headers to normal text colour with the down arrow. One drawable instance is shared
   * by both TextViews, and setCompoundDrawables needs its bounds set first or it draws nothing.
   */
  void initChooseText() {
    icon_down_arrow.setBounds(0, 0, icon_down_arrow.getMinimumWidth(),
        icon_down_arrow.getMinimumHeight());
    tvProject.setTextColor(getResources().getColor(R.color.text_normal));
    tvProject.setCompoundDrawables(null, null, icon_down_arrow, null);
    icon_down_arrow.setBounds(0, 0, icon_down_arrow.getMinimumWidth(),
        icon_down_arrow.getMinimumHeight());
    tvType.setTextColor(getResources().getColor(R.color.text_normal));
    tvType.setCompoundDrawables(null, null, icon_down_arrow, null);
  }

  /**
   * Invoked by the binding class for clicks on tv_project, tv_type and ll_choose. While the panel
   * is open, a click on either header only closes it rather than switching lists.
   */
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_project:
        // isShown is true only if llChoose and all its ancestors are visible.
        if (llChoose.isShown()) {
          llChoose.setVisibility(View.GONE);
          initChooseText();
        } else {
          llChoose.setVisibility(View.VISIBLE);
          rvChooseProject.setVisibility(View.VISIBLE);
          rvChooseType.setVisibility(View.GONE);

          // Rebinds the rows so the current selection flags are drawn.
          eqListChooseTypeAdapter_project.notifyDataSetChanged();
          icon_top_arrow.setBounds(0, 0, icon_top_arrow.getMinimumWidth(),
              icon_top_arrow.getMinimumHeight());
          tvProject.setTextColor(getResources().getColor(R.color.colorPrimary));
          tvProject.setCompoundDrawables(null, null, icon_top_arrow, null);
        }
        break;
      case R.id.tv_type:
        if (llChoose.isShown()) {
          llChoose.setVisibility(View.GONE);
          initChooseText();
        } else {
          llChoose.setVisibility(View.VISIBLE);
          rvChooseProject.setVisibility(View.GONE);
          rvChooseType.setVisibility(View.VISIBLE);

          eqListChooseTypeAdapter_type.notifyDataSetChanged();
          icon_top_arrow.setBounds(0, 0, icon_top_arrow.getMinimumWidth(),
              icon_top_arrow.getMinimumHeight());
          tvType.setTextColor(getResources().getColor(R.color.colorPrimary));
          tvType.setCompoundDrawables(null, null, icon_top_arrow, null);
        }
        break;
      // Tapping the panel backdrop outside the lists closes it.
      case R.id.ll_choose:
        llChoose.setVisibility(View.GONE);
        initChooseText();
        break;
      default:
        break;
    }
  }

  /**
   * Delivered on the main thread; the list reloads only when both the sender tag and the message
   * text match.
   */
  @Override @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(MessageEvent event) {
    if ("EqInspectDetailOperationActivity".equals(event.ctrl)) {
      if (((String) (event.getMessage())).equals("refreshEqInspectDetailActivity")) {
        refresh.startRefresh();
      }
    }
  }

  /**
   * The parameter shadows the field, which is why the callback advances the field through
   * EqInspectListActivity.this.
   */
  public void getEqInspectList(int pageNumber) {
    // Captures the generation at request time so handleList can tell whether a refresh has started
    // since.
    final int seq = requestSeq;
    eqModel.getInspectList(EqInspectListActivity.this, pageNumber, orgId, typeId,
        new ResultCallback() {

          @Override public void onSuccess(Object data) {
            handleList((EqInspectListBean) data);
          }

          @Override public void onError(String msg) {
            ToastUtils.showToast(msg);
          }

          public void handleList(EqInspectListBean data) {
            // A newer refresh has cleared the list, so this page would mix old results into the
            // new ones.
            if (seq != requestSeq) {
              return;
            }
            // On the last page, both manual and automatic load-more are turned off.
            refresh.setEnableLoadmore(!data.getResult().isIsLastPage());
            refresh.setAutoLoadMore(!data.getResult().isIsLastPage());
            // pageNumber advances only on an accepted success; after onError it is unchanged, so
            // the next load-more asks for the same page again.
            EqInspectListActivity.this.pageNumber++;
            listBeans.addAll(data.getResult().getList());
            eqInspectListDataAdapter.notifyDataSetChanged();
            // Checks the accumulated count, so the empty view shows only when no page has produced
            // any item.
            if (eqInspectListDataAdapter.getItemCount() == 0) {
              rlEmptyContent.setVisibility(View.VISIBLE);
            } else {
              rlEmptyContent.setVisibility(View.GONE);
            }
          }
        });
  }
}
