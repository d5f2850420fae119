/*
 * Shows a single-choice list for one filter type. The chooseType string given at construction
 * picks which getter on each bean supplies the row label. A selected bean gets the primary text
 * colour and a check icon, and an unselected one gets normal colour with no icon. The last row
 * hides its divider.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.data.entity.EqTypeListBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

public class EqListChooseTypeAdapter extends BaseRecyclerAdapter<EqTypeListBean.ResultBean> {

    /**
     * Compared exactly, so case matters. A null or unknown value falls through to the type-name
     * label.
     */
    private final String chooseType;

    public EqListChooseTypeAdapter(Context context, ArrayList<EqTypeListBean.ResultBean> mData, String chooseType) {
        super(context, mData);
        this.chooseType = chooseType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_252_eq_list_choose;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final EqTypeListBean.ResultBean listBean) {

        TextView mTvType = holder.getTextView(R.id.tv_type);
        ImageView mIvChecked = holder.getImageView(R.id.iv_checked);
        View mVDivide = holder.getView(R.id.v_divide);

        // Two of these keys use getName, and the others each use their own getter; if a getter
        // returns null for the chosen type, the label is empty.
        if ("project".equals(chooseType)) {//项目
            mTvType.setText(listBean.getOrgName());
        } else if ("planType".equals(chooseType)) {//点检保养
            mTvType.setText(listBean.getName());
        } else if ("InspectType".equals(chooseType)) {//巡检保养
            mTvType.setText(listBean.getName());
        } else if ("orderByPosition_type".equals(chooseType)) {//工单筛选按位置选择工种
            mTvType.setText(listBean.getRepairCateName());
        } else if ("orderByPosition_status".equals(chooseType)) {//工单筛选按位置选择状态
            mTvType.setText(listBean.getStatusName());
        } else {
            mTvType.setText(listBean.getTypeName());
        }

        // Logs the selection flag on every bind.
        Logger.e("listBean.isSelected----"+listBean.isSelected());

        // Colour and check icon both come from the bean's selected flag; this adapter never
        // changes that flag.
        if (listBean.isSelected()) {
            mTvType.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mIvChecked.setVisibility(View.VISIBLE);
        } else {
            mTvType.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            mIvChecked.setVisibility(View.GONE);
        }

        // getItemCount is read at bind time, so when a row is appended the previous last row keeps
        // its hidden divider until it is rebound.
        if (position == getItemCount() - 1) {
            mVDivide.setVisibility(View.GONE);
        } else {
            mVDivide.setVisibility(View.VISIBLE);
        }

    }
}
