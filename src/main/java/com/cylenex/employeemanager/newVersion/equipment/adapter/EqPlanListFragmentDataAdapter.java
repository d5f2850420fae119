/*
 * Fills each equipment plan row in the item_25_eq_plan_datalist layout from one list bean and lets
 * the user call that row's operator. The base adapter holds the data list and calls
 * getItemLayoutId and bindData for each row. bindData copies seven text values into their views
 * and attaches a phone-icon handler. That handler either dials the operator's number or shows a
 * toast when the number is missing. The plan type given to the constructor is kept in a final
 * field.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqPlanActivity_252;
import com.cylenex.yasinframe.mvpframe.data.entity.EqPlanListBean;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

public class EqPlanListFragmentDataAdapter extends BaseRecyclerAdapter<EqPlanListBean.ResultBean.ListBean> {

    private final EqPlanActivity_252.PlanType eqPlanType;

    public EqPlanListFragmentDataAdapter(Context context, ArrayList<EqPlanListBean.ResultBean.ListBean> data, EqPlanActivity_252.PlanType eqPlanType) {
        super(context, data);
        this.eqPlanType = eqPlanType;
    }

    @Override
    public int getItemLayoutId(int item) {
        return R.layout.item_25_eq_plan_datalist;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, EqPlanListBean.ResultBean.ListBean bean) {
        // Views are fetched from the holder on every bind because a recycled row may have shown a
        // different bean.
        TextView tvEqName = holder.getTextView(R.id.tv_eq_name);
        TextView tvEqStatus = holder.getTextView(R.id.tv_eq_status);
        TextView tvEqCode = holder.getTextView(R.id.tv_eq_code);
        TextView tvProject = holder.getTextView(R.id.tv_project);
        TextView tvPosition = holder.getTextView(R.id.tv_position);
        TextView tvTime = holder.getTextView(R.id.tv_time);
        TextView tvOperateName = holder.getTextView(R.id.tv_operate_name);
        ImageView ivPhone = holder.getImageView(R.id.iv_phone);


        // A null getter result shows as empty text, since TextView treats a null text as empty.
        tvEqName.setText(bean.getEquipName());
        tvEqStatus.setText(bean.getPlanStatus());
        tvEqCode.setText(bean.getEquipId());
        tvProject.setText(bean.getOrgName());
        tvPosition.setText(bean.getEquipArea());
        tvTime.setText(bean.getStartTime());
        tvOperateName.setText(bean.getEmployeeName());

        // A new listener is set on each bind, so a recycled row always dials the phone of the bean
        // it currently shows, not the phone of an earlier bean.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so either case shows the "no
                // contact phone found" toast instead of opening the dialer.
                if (TextUtils.isEmpty(bean.getOperatePhone())) {
                    ToastUtils.showToast("未查询到联系电话");
                } else {
                    ActivityUtils.callPhone(mContext, bean.getOperatePhone());
                }
            }
        });
    }
}
