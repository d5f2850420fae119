/*
 * Lists manual-repair staff with photo, name and position, and lets the user select one by tapping
 * a row. The selection is kept in each bean's check flag. A tap clears every flag, sets the tapped
 * bean's flag and redraws the whole list. getChooseStaff reads the selection back by returning the
 * first checked bean. mDataList, inflater and mContext come from BaseAdapter.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.GlideUtils;
import com.cylenex.yasinframe.mvpframe.data.entity.RepairQueryManualEmpListBean;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;

import java.util.ArrayList;

public class ChooseRepairManualStaffAdapter extends BaseAdapter<RepairQueryManualEmpListBean.ResultBean> {


    public ChooseRepairManualStaffAdapter(Context context, ArrayList<RepairQueryManualEmpListBean.ResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PicHeadHolder(inflater.inflate(R.layout.item_24_choose_repair_manual_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates PicHeadHolder, so this check only guards the cast.
        if (holder instanceof PicHeadHolder) {
            bindPicHolder((PicHeadHolder) holder, position);
        }
    }

    public class PicHeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_posName)
        TextView tvPosName;
        @BindView(R.id.ll_staff)
        LinearLayout llStaff;
        @BindView(R.id.v_divide)
        View vDivide;

        public PicHeadHolder(View view) {
            super(view);
            // Fills the @BindView fields through
            // ChooseRepairManualStaffAdapter$PicHeadHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    private void bindPicHolder(PicHeadHolder holder, final int position) {
        // The last row hides its divider. Both branches are set because a reused holder may have
        // been the last row before.
        if (position == getItemCount() - 1) {
            holder.vDivide.setVisibility(View.GONE);
        } else {
            holder.vDivide.setVisibility(View.VISIBLE);
        }
        // The checkbox is set from the bean flag on every bind. After notifyDataSetChanged, every
        // row therefore redraws to match the flags.
        holder.cbCheck.setChecked(mDataList.get(position).getCheck());
        GlideUtils.loadCircleImage(mContext, mDataList.get(position).getEmployeeImage(), holder.ivIcon);
        holder.tvName.setText(mDataList.get(position).getEmployeeName());
        holder.tvPosName.setText(mDataList.get(position).getPosName());
        holder.llStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one leaves exactly one bean
                // checked. The full refresh then unticks the previously checked row.
                for (RepairQueryManualEmpListBean.ResultBean bean : mDataList) {
                    bean.setCheck(false);
                }
                mDataList.get(position).setCheck(true);
                notifyDataSetChanged();
            }
        });

    }
    /**
     * Scans in list order and returns the first checked bean. It returns null when nothing has
     * been tapped and no bean arrived already checked.
     */
    public RepairQueryManualEmpListBean.ResultBean getChooseStaff(){
        for (RepairQueryManualEmpListBean.ResultBean bean : mDataList) {
            if (bean.getCheck()){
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
