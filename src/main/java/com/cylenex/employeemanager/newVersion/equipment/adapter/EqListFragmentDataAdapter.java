/*
 * Binds each equipment list row to its name, equipment id, organisation id and area text fields,
 * using the base adapter's holder lookup.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.EqListBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

public class EqListFragmentDataAdapter extends BaseRecyclerAdapter<EqListBean.ResultBean.ListBean> {
    public EqListFragmentDataAdapter(Context context, ArrayList<EqListBean.ResultBean.ListBean> mData) {
        super(context, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_25_eq_datalist;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, EqListBean.ResultBean.ListBean listBean) {
        TextView mTvName = holder.getTextView(R.id.tv_name);
        TextView mTvNum = holder.getTextView(R.id.tv_num);
        TextView mTvCommunity = holder.getTextView(R.id.tv_community);
        TextView mTvPosition = holder.getTextView(R.id.tv_position);

        mTvName.setText(listBean.getEquipName());
        mTvNum.setText(listBean.getEquipId());
        // The community field shows the organisation id value, not a name.
        mTvCommunity.setText(listBean.getOrgId());
        mTvPosition.setText(listBean.getEquipArea());
    }
}
