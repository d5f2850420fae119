/*
 * Shows equipment work orders in item_eq_repair_list rows, with an optional multi-select mode and
 * an optional order-type line. The caller sets two flags, and bindData reads them each time a row
 * is bound, so a change affects only rows bound after it. In select mode, only orders whose status
 * is "2" can be ticked. The tick itself lives on the bean. getCheckItem and getunenableItem then
 * divide the full data list by that same status and tick state.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.EquipWorkorderBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EqRepairListAdapter extends BaseRecyclerAdapter<EquipWorkorderBean.ResultBean.ListBean> {

    //是否处于多选模式
    private boolean isCheckMode;
    /**
     * When true, bindData hides the order-type row entirely.
     */
    private boolean isHintOrderType;

    public boolean isCheckMode() {
        return isCheckMode;
    }

    public void setCheckMode(boolean checkMode) {
        isCheckMode = checkMode;
    }

    public boolean isHintOrderType() {
        return isHintOrderType;
    }

    public void setHintOrderType(boolean hintOrderType) {
        isHintOrderType = hintOrderType;
    }

    public EqRepairListAdapter(Context context, List<EquipWorkorderBean.ResultBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int item) {
        return R.layout.item_eq_repair_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, EquipWorkorderBean.ResultBean.ListBean bean) {
        TextView tvEqName = holder.getTextView(R.id.tv_eq_name);
        TextView tvWarn = holder.getTextView(R.id.tv_warn);
        TextView tvStatus = holder.getTextView(R.id.tv_status);
        TextView tvContent = holder.getTextView(R.id.tv_content);
        TextView tvLocation = holder.getTextView(R.id.tv_location);
        TextView tvTime = holder.getTextView(R.id.tv_time);
        LinearLayout llOrderType=(LinearLayout) holder.getView(R.id.ll_eq_order_type);
        TextView tvOrderType=holder.getTextView(R.id.tv_eq_order_type);


        CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);

        // Every branch sets both enabled and checked state, so a recycled checkbox never keeps a
        // tick from the row it showed before.
        if (isCheckMode()) {
            cbCheck.setVisibility(View.VISIBLE);
            // Comparing from the literal side makes a null status count as not "2", so its box is
            // disabled and unticked.
            if ("2".equals(bean.getWorkorderStatus())) {
                cbCheck.setEnabled(true);
                cbCheck.setChecked(bean.isChecked());
            } else {
                cbCheck.setEnabled(false);
                cbCheck.setChecked(false);
            }
        } else {
            cbCheck.setVisibility(View.GONE);
        }


        tvEqName.setText(bean.getEquipName());
        // Warn and status are hidden when null or empty. The else branches set VISIBLE again
        // because a recycled row may still be hidden from an earlier bean.
        if (TextUtils.isEmpty(bean.getWorkEvent())) {
            tvWarn.setVisibility(View.GONE);
        } else {
            tvWarn.setVisibility(View.VISIBLE);
            tvWarn.setText(bean.getWorkEvent());
        }
        if (TextUtils.isEmpty(bean.getStatusName())) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(bean.getStatusName());
        }
        tvContent.setText(bean.getDetail());
        // The four parts are joined with no separator. A null part appears as the text "null", for
        // example "A", null, "1", "2" gives "Anull12".
        tvLocation.setText(bean.getComName() + bean.getBuildName() + bean.getUnitName() + bean.getRoomName());
        tvTime.setText(bean.getCreateTime());


        if (isHintOrderType()) {
            llOrderType.setVisibility(View.GONE);
        } else {
            llOrderType.setVisibility(View.VISIBLE);
            // Codes other than SBWX and SBBY clear the label.
            if ("SBWX".equals(bean.getRepaircate())) {
                tvOrderType.setText("工单类型：设备维修");
            }else if("SBBY".equals(bean.getRepaircate())){
                tvOrderType.setText("工单类型：设备保养");
            } else {
                tvOrderType.setText("");
            }
        }


    }


    /**
     * Returns a new list of rows that are ticked and still have status "2". A row ticked earlier
     * whose status has since changed is left out. isChecked is tested first, so the status is read
     * only for ticked rows. A ticked row with a null status would throw NullPointerException.
     */
    public List<EquipWorkorderBean.ResultBean.ListBean> getCheckItem() {
        List<EquipWorkorderBean.ResultBean.ListBean> checkItem = new ArrayList<>();
        for (EquipWorkorderBean.ResultBean.ListBean listBean : getmData()) {
            if (listBean.isChecked()&&listBean.getWorkorderStatus().equals("2")) {
                checkItem.add(listBean);
            }
        }
        return checkItem;
    }

    /**
     * Collects every row whose status is not "2", ticked or not; these are the rows bindData
     * disables. Here the status is read for every row, so any null status throws
     * NullPointerException.
     */
    public List<EquipWorkorderBean.ResultBean.ListBean> getunenableItem() {
        List<EquipWorkorderBean.ResultBean.ListBean> checkItem = new ArrayList<>();
        for (EquipWorkorderBean.ResultBean.ListBean listBean : getmData()) {
            if (!listBean.getWorkorderStatus().equals("2")) {
                checkItem.add(listBean);
            }
        }
        return checkItem;
    }
}
