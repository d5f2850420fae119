/*
 * Renders fee bill entries in item_30_room_fee_detail_list rows, each with a checkbox, billing
 * cycle and receivable amount, on top of BaseRecyclerAdapter. getItemLayoutId supplies the single
 * row layout, and bindData fills one row from its item and position.
 */
package com.cylenex.employeemanager.module.jingyingguanli.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomFeeListBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

public class RoomFeeDetailListAdapter extends BaseRecyclerAdapter<RoomFeeListBean.ResultBean.ListBean> {

    public RoomFeeDetailListAdapter(Context context, ArrayList<RoomFeeListBean.ResultBean.ListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_30_room_fee_detail_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, RoomFeeListBean.ResultBean.ListBean item) {

        View divider = holder.getView(R.id.v_divider);
        // The divider is hidden only under the last row. With three items, positions 0 and 1 show
        // it and 2 does not; both branches set it because rows are reused.
        if (position == getItemCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);
        // The box mirrors the item's check flag on every bind. No listener is set here, so ticking
        // it does not change the item in this method.
        cbCheck.setChecked(item.isCheck());

        holder.setText(R.id.tv_zhouqi, item.getBillingCycle());
        // The amount is shown as returned after a yuan sign and a space, so a value of 120.50
        // shows as ¥ 120.50.
        holder.setText(R.id.tv_money, "¥ " + item.getReceivableMoney());
    }


}
