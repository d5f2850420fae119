/*
 * Lists past fee payments in item_30_room_fee_history rows. Each row gets an icon and a label
 * chosen from the record's item type, plus its billing cycle, payment time and amount. The base
 * adapter takes the layout from getItemLayoutId and the per-row work from bindData. The divider is
 * hidden under the last row.
 */
package com.cylenex.employeemanager.module.jingyingguanli.adapter;

import android.content.Context;
import android.view.View;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.room.QueryCloudPayListBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

public class RoomFeeHistoryAdapter extends BaseRecyclerAdapter<QueryCloudPayListBean.ResultBean.ListBean> {

    public RoomFeeHistoryAdapter(Context context, ArrayList<QueryCloudPayListBean.ResultBean.ListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_30_room_fee_history;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, QueryCloudPayListBean.ResultBean.ListBean item) {
        // Rows are reused, so visibility is set in both branches. Otherwise a row that was once
        // last would keep its divider hidden at another position.
        if (position == getItemCount() - 1) {
            holder.getView(R.id.v_divider).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_divider).setVisibility(View.VISIBLE);
        }

        // "0" property fee, "1" water fee, "2" electricity fee
        switch (item.getItemType()) {
            case "0":
                holder.setBackground(R.id.ivLogo, R.drawable.image_room_fee_history_wuyefei);
                holder.setText(R.id.tv_type, "物业费");
                break;
            case "1":
                holder.setBackground(R.id.ivLogo, R.drawable.image_room_fee_history_shuifei);
                holder.setText(R.id.tv_type, "水费");
                break;
            case "2":
                holder.setBackground(R.id.ivLogo, R.drawable.image_room_fee_history_dianfei);
                holder.setText(R.id.tv_type, "电费");
                break;
            // A type code outside 0 to 2 sets neither the icon nor the label.
            default:
                break;
        }


        // These three texts are set for every record, whatever its type code.
        holder.setText(R.id.tv_zhouqi, item.getBillingCycle());
        holder.setText(R.id.tv_jiaofeishijian, item.getOperateTime());
        // The amount text is the yuan sign, a space and the value as returned.
        holder.setText(R.id.tv_money, "¥ " + item.getReceivableMoney());
    }


}
