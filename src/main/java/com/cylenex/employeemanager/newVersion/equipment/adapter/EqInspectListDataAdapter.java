/*
 * Shows one card for each inspection plan. A card has the plan name, a text with the total
 * equipment count, previews of up to the first two equipment entries, and a third row shown only
 * when the count is above two. Preview rows are filled from the plan's equipment list, while the
 * third row depends on the count value. That value is a string and is parsed as an integer here.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInspectListBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

public class EqInspectListDataAdapter extends BaseRecyclerAdapter<EqInspectListBean.ResultBean.ListBean> {
    public EqInspectListDataAdapter(Context context, ArrayList<EqInspectListBean.ResultBean.ListBean> mData) {
        super(context, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_25_eq_inspect_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final EqInspectListBean.ResultBean.ListBean listBean) {
        TextView mTvEqClass = holder.getTextView(R.id.tv_eq_class);

        RelativeLayout mRlEq1 = (RelativeLayout) holder.getView(R.id.rl_eq_1);
        // Hidden at the start of every bind so a recycled card does not keep a preview from a plan
        // with more equipment; row 1 is shown again below only if the list has an entry.
        mRlEq1.setVisibility(View.GONE);
        TextView mTvEqStatus1 = holder.getTextView(R.id.tv_eq_status_1);
        TextView mTvEqName1 = holder.getTextView(R.id.tv_eq_name_1);
        TextView mTvPosition1 = holder.getTextView(R.id.tv_position_1);
        TextView mTvCostTime1 = holder.getTextView(R.id.tv_costTime_1);
        TextView mTvCycleTime1 = holder.getTextView(R.id.tv_cycleTime_1);

        RelativeLayout mRlEq2 = (RelativeLayout) holder.getView(R.id.rl_eq_2);
        // Same reset for the second preview row.
        mRlEq2.setVisibility(View.GONE);
        TextView mTvEqStatus2 = holder.getTextView(R.id.tv_eq_status_2);
        TextView mTvEqName2 = holder.getTextView(R.id.tv_eq_name_2);
        TextView mTvPosition2 = holder.getTextView(R.id.tv_position_2);
        TextView mTvCostTime2 = holder.getTextView(R.id.tv_costTime_2);
        TextView mTvCycleTime2 = holder.getTextView(R.id.tv_cycleTime_2);

        RelativeLayout mRlEq3 = (RelativeLayout) holder.getView(R.id.rl_eq_3);
        TextView mTvEqSum = holder.getTextView(R.id.tv_eq_sum);

        mTvEqClass.setText(listBean.getPlanName());
        // The total comes from getCount, not from the size of the equipment list, so it can exceed
        // the two previews shown.
        mTvEqSum.setText("共有"+listBean.getCount()+"设备，点击查看");

        // getEqList must not be null. A one-entry list shows only row 1, and an empty list leaves
        // both rows hidden.
        if (listBean.getEqList().size() >= 1) {
            mRlEq1.setVisibility(View.VISIBLE);
            mTvEqStatus1.setText(listBean.getEqList().get(0).getDoStatus());
            mTvEqName1.setText(listBean.getEqList().get(0).getEquipName());
            mTvPosition1.setText(listBean.getEqList().get(0).getEquipArea());
            // Deadline and cycle values are shown after fixed label prefixes.
            mTvCostTime1.setText("巡检期限:"+listBean.getEqList().get(0).getCostTime());
            mTvCycleTime1.setText("巡检周期:"+listBean.getEqList().get(0).getCycleTime());
        }
        if (listBean.getEqList().size() >= 2) {
            mRlEq2.setVisibility(View.VISIBLE);
            mTvEqStatus2.setText(listBean.getEqList().get(1).getDoStatus());
            mTvEqName2.setText(listBean.getEqList().get(1).getEquipName());
            mTvPosition2.setText(listBean.getEqList().get(1).getEquipArea());
            mTvCostTime2.setText("巡检期限:"+listBean.getEqList().get(1).getCostTime());
            mTvCycleTime2.setText("巡检周期:"+listBean.getEqList().get(1).getCycleTime());
        }

        // getCount must be a decimal integer string, or parseInt throws NumberFormatException. A
        // count of "3" shows the extra row, and "2" hides it.
        if (Integer.parseInt(listBean.getCount())>2){
            mRlEq3.setVisibility(View.VISIBLE);
        }else {
            mRlEq3.setVisibility(View.GONE);
        }

    }
}
