/*
 * Lists a repair's delay treatment plan read-only, one card per TreatmentPlan, numbering the steps
 * from 1 in display order. The two rounded backgrounds are built once in the constructor. bindData
 * sets them on each row's card and title bar, and also writes the step number back into the item
 * before showing it.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.cylenex.employeemanager.Jchat.pickerimage.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.List;

public class RepairOperateDetailForDelayStepAdapter extends BaseRecyclerAdapter<RepairModel.TreatmentPlan> {

    /**
     * Card background with a white fill, a 1 dp light grey border and 5 dp corners on all sides.
     */
    private final GradientDrawable gradientDrawable;
    private final GradientDrawable titlegradientDrawable;

    public RepairOperateDetailForDelayStepAdapter(Activity mContext, List<RepairModel.TreatmentPlan> mData) {
        super(mContext, mData);
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(DensityUtil.dpToPx(1),Color.parseColor("#E6E6E6"));
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(5));

        titlegradientDrawable = new GradientDrawable();
        titlegradientDrawable.setColor(Color.parseColor("#FAFAFA"));
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners are rounded to 5 dp and the title bar's bottom edge stays square.
        titlegradientDrawable.setCornerRadii(new float[]{DensityUtil.dpToPx(5),DensityUtil.dpToPx(5),
                DensityUtil.dpToPx(5),DensityUtil.dpToPx(5),0,0,0,0});
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, int position, final RepairModel.TreatmentPlan item) {

        holder.getView(R.id.ll_buzhou).setBackground(gradientDrawable);
        holder.getView(R.id.ll_buzhou_title).setBackground(titlegradientDrawable);
        // The step number is position plus one; for example, the third row (position 2) is stored
        // as step 3 and shown as "步骤3", and the stored value changes if the row is later bound at
        // another position.
        item.setStepnum(position+1);
        holder.getTextView(R.id.tv_buzhou_title).setText("步骤"+item.getStepnum());
        holder.getTextView(R.id.tv_time).setText(item.getSjjd());
        holder.getTextView(R.id.tv_step_content).setText(item.getFams());
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_24_repair_operation_detail_for_delay_step;
    }

}
