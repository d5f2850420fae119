/*
 * Lists repair staff with photo, name, position and a work-status label, and lets the user select
 * one person by tapping a row. The selection lives in each bean's check flag. The tap handler
 * clears every flag, marks the tapped bean and redraws the list. getChooseStaff later returns the
 * first marked bean, or null. Data, inflater and context fields come from BaseAdapter.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.GlideUtils;
import com.cylenex.yasinframe.mvpframe.data.entity.RepairQueryEmpListBean;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;

import java.util.ArrayList;

public class ChooseRepairStaffAdapter extends BaseAdapter<RepairQueryEmpListBean.ResultBean.ListBean> {


    public ChooseRepairStaffAdapter(Context context, ArrayList<RepairQueryEmpListBean.ResultBean.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PicHeadHolder(inflater.inflate(R.layout.item_24_choose_repair_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PicHeadHolder is created in onCreateViewHolder, so this guard only protects the
        // cast.
        if (holder instanceof PicHeadHolder) {
            bindPicHolder((PicHeadHolder) holder, position);
        }
    }

    public class PicHeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_posName)
        TextView tvPosName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.rl_staff)
        RelativeLayout rlStaff;

        public PicHeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void bindPicHolder(PicHeadHolder holder, final int position) {
        // The final row drops its divider. The visible branch is still needed because a recycled
        // holder may previously have been the last row.
        if (position == getItemCount() - 1) {
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }
        // Only a work status equal to the string "1" takes the enabled branch. Any other value,
        // including null, gets the disabled label. Calling equals on the literal avoids a
        // NullPointerException for a null status. Text and enabled state change together, so a
        // recycled row never mixes the two states.
        if ("1".equals(mDataList.get(position).getWorkStatus())) {
            holder.tvStatus.setEnabled(true);
            holder.tvStatus.setText("工作中");
        } else {
            holder.tvStatus.setEnabled(false);
            holder.tvStatus.setText("休息中");
        }
        // The checkbox is re-derived from the bean on every bind, so the refresh after a tap shows
        // only the newly marked row as checked.
        holder.cbCheck.setChecked(mDataList.get(position).isCheck());
        GlideUtils.loadCircleImage(mContext, mDataList.get(position).getEmpImage(), holder.ivIcon);
        holder.tvName.setText(mDataList.get(position).getEmpName());
        holder.tvPosName.setText(mDataList.get(position).getPosName());
        holder.rlStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking every bean before checking the tapped position keeps the selection
                // single. notifyDataSetChanged then rebinds all visible rows so the old checkbox
                // clears.
                for (RepairQueryEmpListBean.ResultBean.ListBean bean : mDataList) {
                    bean.setCheck(false);
                }
                mDataList.get(position).setCheck(true);
                notifyDataSetChanged();
            }
        });

    }
    /**
     * Returns the first checked bean in list order, or null when no row is selected.
     */
    public RepairQueryEmpListBean.ResultBean.ListBean getChooseStaff(){
        for (RepairQueryEmpListBean.ResultBean.ListBean bean : mDataList) {
            if (bean.isCheck()){
                return bean;
            }
        }
        return null;
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

}
