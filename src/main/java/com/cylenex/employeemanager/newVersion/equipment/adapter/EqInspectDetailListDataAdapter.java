/*
 * Lists equipment inspection detail rows, showing name, id, organisation and area. Each row also
 * has a checkbox that can be shown or hidden. A row's checkbox shows the item's own checked flag.
 * getCheckItem reads that flag across all data, so the selection lives in the beans and not in the
 * views.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInspectListDetailBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

public class EqInspectDetailListDataAdapter extends BaseRecyclerAdapter<EqInspectListDetailBean.ResultBean.ListBean> {

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    /**
     * Toggles the checkbox column and rebinds every visible row so the change appears at once.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }

    private boolean showCheckBox;

    public EqInspectDetailListDataAdapter(Context context, ArrayList<EqInspectListDetailBean.ResultBean.ListBean> mData) {
        super(context, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_252_eq_inspect_list_detail;
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, final int position, final EqInspectListDetailBean.ResultBean.ListBean item) {
        RelativeLayout mRlCheck = (RelativeLayout) holder.getView(R.id.rl_check);
        final CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);

        TextView tvEqName = holder.getTextView(R.id.tv_eq_name);
        TextView tvEqCode = holder.getTextView(R.id.tv_eq_code);
        TextView tvEqProject = holder.getTextView(R.id.tv_eq_project);
        TextView tvPosition = holder.getTextView(R.id.tv_position);

        // When hidden, the checkbox state is not refreshed, but the item's checked flag is kept.
        if (showCheckBox) {
            mRlCheck.setVisibility(View.VISIBLE);
            cbCheck.setChecked(item.isChecked());
        } else {
            mRlCheck.setVisibility(View.GONE);
        }

        tvEqName.setText(item.getEquipName());
        tvEqCode.setText(item.getEquipId());
        tvEqProject.setText(item.getOrgName());
        tvPosition.setText(item.getEquipArea());

    }


    /**
     * Scans every item in mData, not only the visible ones, whatever showCheckBox is. Returns a
     * new list in data order, or an empty list when nothing is checked.
     */
    public ArrayList<EqInspectListDetailBean.ResultBean.ListBean> getCheckItem() {
        ArrayList<EqInspectListDetailBean.ResultBean.ListBean> listBeans = new ArrayList<>();
        for (EqInspectListDetailBean.ResultBean.ListBean item : mData) {
            if (item.isChecked()) {
                listBeans.add(item);
            }
        }
        return listBeans;
    }
}
