/*
 * Shows one building's units and the rooms of the selected unit in a sectioned four-column grid.
 * initData reads buildId and isXgj from the Intent, sets up the adapter, grid and spacing, then
 * asks RoomModel for the unit list. The first unit becomes selectUntilCode, and getRoomListByBuild
 * fetches its rooms. Picking another unit in the option picker replaces selectUntilCode and
 * fetches again. Tapping a room opens its detail page, and the search icon opens room search for
 * the same building.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.adapter.RoomSimpleSectionAdapter;
import com.cylenex.employeemanager.module.jingyingguanli.model.RoomModel;
import com.cylenex.employeemanager.module.jingyingguanli.view.sectionedRecyclerViewAdapter.SectionedSpanSizeLookup;
import com.cylenex.yasinframe.mvpframe.data.entity.repairFilter.FilterTypeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomListByBuildBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.UntilListBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.pickerview.pickerview.OptionPicker;

import java.util.ArrayList;

/********************************
 * 说明:    楼栋的详情，单元及其房间列表
 ********************************/
public class BuildingUnitListActivity extends BaseActivity {

    /**
     * These are filled by ButterKnife.bind in initData, so they are null before that call.
     */
    TextView tvLeft, tvTitle;
    ImageView ivRight;
    TextView tvRight;
    TextView tvBuildingName;
    TextView tvUnitName;
    RecyclerView recycler;
    LinearLayout llContent;
    RelativeLayout rlEmptyContent;
    private RoomModel roomModel;
    /**
     * Both come from Intent extras and are null if the starting Intent omits them; they are passed
     * unchanged to every RoomModel request.
     */
    private String buildId,isXgj;
    /**
     * Holds the unit code whose rooms are shown; it is set from the first unit on load and by the
     * picker afterwards.
     */
    private String selectUntilCode;
    private UntilListBean mUntilListBean;
    private RoomSimpleSectionAdapter roomSimpleSectionAdapter;


    /**
     * The view binding attaches this to the search icon and the unit label; any other id falls
     * through the switch and does nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right: //搜索房间号
                startActivity(new Intent(this, RoomSearchActivity.class).putExtra("buildId",buildId));
                break;
            case R.id.tv_unit_name: //切换单元
                // The picker opens only after the unit list has loaded with at least one unit;
                // before that, a tap does nothing.
                if (mUntilListBean!=null&&mUntilListBean.getResult().size()>0) {
                    final ArrayList<FilterTypeBean.ResultBean> filterTypes = new ArrayList<>();
                    for (UntilListBean.ResultBean bean : mUntilListBean.getResult()) {
                        FilterTypeBean.ResultBean typeBean = new FilterTypeBean.ResultBean();
                        typeBean.setTypeId(bean.getUntilCode());
                        // Each entry keeps the raw unit code as its id and shows the code with the
                        // 单元 suffix; for example, code 2 is shown as 2单元.
                        typeBean.setTypeName(bean.getUntilCode() + "单元");
                        filterTypes.add(typeBean);
                    }

                    OptionPicker.show(this, filterTypes, new OptionPicker.ItemSelectListener() {
                        @Override
                        public void onItemSelected(View v, int position) {
                            // filterTypes is built in the same order as the unit list, so the
                            // picked position maps back to the chosen unit's code.
                            selectUntilCode = filterTypes.get(position).getTypeId();
                            tvUnitName.setText(filterTypes.get(position).getTypeId() + "单元");
                            getRoomListByBuild();//切换单元
                        }
                    });
                }
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_30_building_unit_list;
    }

    @Override
    protected void initData() {

        // This must run first, because it fills the view fields that the following lines use.
        ButterKnife.bind(this);
        buildId = getIntent().getStringExtra("buildId");
        isXgj = getIntent().getStringExtra("isXgj");
        tvTitle.setText("楼栋详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.image_room_search));
        ivRight.setVisibility(View.VISIBLE);

        roomSimpleSectionAdapter = new RoomSimpleSectionAdapter(BuildingUnitListActivity.this);
        recycler.setAdapter(roomSimpleSectionAdapter);
        // Converts five dp to pixels; the result is the gap applied around grid items.
        int spacing = DensityUtil.dp2px(BuildingUnitListActivity.this, 5.0F);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state)
            {
                final GridLayoutManager manager  = (GridLayoutManager) parent.getLayoutManager();
                final GridLayoutManager.LayoutParams lp       = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                final int                            spanCount = manager.getSpanCount();
                final int                            position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Items that take the full row width get no side spacing. Every other item gets
                // spacing on both sides, so two neighbouring rooms are 2 × 5 dp = 10 dp apart.
                if (lp.getSpanSize() != spanCount)
                {
                    if (position % 2 == 1)
                    {
                        outRect.right = outRect.left = spacing;
                    }
                    else
                    {
                        outRect.right = outRect.left = spacing;
                    }
                }
                // Top spacing applies to every item, whether it is full width or not.
                outRect.top = spacing;
            }
        };
        // The grid has four spans per row, and the sectioned lookup decides how many spans each
        // item takes.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(roomSimpleSectionAdapter, manager));
        recycler.setLayoutManager(manager);

        // getItemOffsets casts the parent's layout manager to GridLayoutManager, so the grid
        // manager must be in place before items are laid out.
        recycler.addItemDecoration(decoration);
        roomSimpleSectionAdapter.setOnClickListener(new RoomSimpleSectionAdapter.OnRoomClickListener() {
            @Override
            public void onRoomClick(View view, RoomListByBuildBean.ResultBean.ListBean.RoomsBean bean) {
                startActivity(new Intent(BuildingUnitListActivity.this, RoomDetailActivity.class).putExtra("roomId", bean.getRoomId()));
            }
        });

        roomModel = new RoomModel();
        roomModel.getUntilList(this, buildId,isXgj, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onUntilListLoaded((UntilListBean) result);
            }

            public void onUntilListLoaded(UntilListBean bean) {
                mUntilListBean = bean;
                // Rooms are fetched only for a non-empty unit list; a null or empty list hides the
                // content and shows the empty view instead.
                if (mUntilListBean !=null&& mUntilListBean.getResult().size() > 0) {
                    selectUntilCode=mUntilListBean.getResult().get(0).getUntilCode();
                    tvUnitName.setText(mUntilListBean.getResult().get(0).getUntilCode() + "单元");
                    getRoomListByBuild();
                    llContent.setVisibility(View.VISIBLE);
                    rlEmptyContent.setVisibility(View.GONE);
                } else {
                    llContent.setVisibility(View.GONE);
                    rlEmptyContent.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onError(String message) {
                ToastUtils.showToast(message);
            }
        });

    }

    //获取单元下的所有房间
    private void getRoomListByBuild() {
        // Both callbacks dismiss the wait dialog, so each request must end in exactly one of them
        // to close it.
        showCommenWaitDialog();
        roomModel.getRoomListByBuild(this, buildId,isXgj, selectUntilCode, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onRoomListLoaded((RoomListByBuildBean) result);
            }

            public void onRoomListLoaded(RoomListByBuildBean bean) {
                dismissCommenWaitDialog();
                // The building name is updated whenever a result is present, even if its room list
                // is null.
                if (bean.getResult() != null) {
                    tvBuildingName.setText(bean.getResult().getBuildName());
                }
                // A unit with no rooms empties the list and shows the empty view in its place.
                if (roomSimpleSectionAdapter != null && bean.getResult() != null && bean.getResult().getList() != null) {
                    roomSimpleSectionAdapter.setData(bean.getResult().getList());
                    recycler.setVisibility(bean.getResult().getList().size() > 0 ? View.VISIBLE : View.GONE);
                    rlEmptyContent.setVisibility(bean.getResult().getList().size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(String message) {
                // On error only a toast is shown, and the adapter keeps whatever rooms it held
                // before.
                dismissCommenWaitDialog();
                ToastUtils.showToast(message);
            }
        });
    }
}
