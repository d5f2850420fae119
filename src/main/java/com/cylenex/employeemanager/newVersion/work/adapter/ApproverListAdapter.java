/*
 * Binds approver entries from a query-log detail result into a recycler list. Each row shows the
 * approver's name and phone number, and the last row hides its divider. BaseRecyclerAdapter
 * supplies the holder and calls getItemLayoutId and bindData for each position.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryLogDetailBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

public class ApproverListAdapter extends BaseRecyclerAdapter<QueryLogDetailBean.ResultBean.ApproverListBean> {
    public ApproverListAdapter(Context context, ArrayList<QueryLogDetailBean.ResultBean.ApproverListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_252_approver_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, QueryLogDetailBean.ResultBean.ApproverListBean item) {
        // Visibility is set in both branches because holders are reused. A row that was last and
        // later sits higher in the list would otherwise keep its divider hidden.
        View view = holder.getView(R.id.v_divider);
        if (position == getItemCount()-1){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_phone = holder.getTextView(R.id.tv_phone);
        tv_name.setText(item.getName());
        tv_phone.setText(item.getPhone());
    }
}
