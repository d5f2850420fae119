/*
 * Edits the steps of a delay treatment plan as a list. Each row shows a numbered step card with a
 * time field, a text box with a live character count, and a delete icon. Text typed in a row is
 * written straight back into its TreatmentPlan, so the list passed in holds the edits. Taps on the
 * time field and deletions are reported through StepClickListener. A deletion removes the item
 * from the backing list and rebinds every row, which renumbers the remaining steps.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cylenex.employeemanager.Jchat.pickerimage.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

public class RepairOperateForDelayStepAdapter extends BaseRecyclerAdapter<RepairModel.TreatmentPlan> {

    private final GradientDrawable gradientDrawable;
    private final GradientDrawable titlegradientDrawable;
    /**
     * Optional; both callbacks are skipped while it is null.
     */
    StepClickListener mOnClickListener;


    public RepairOperateForDelayStepAdapter(Activity mContext, ArrayList<RepairModel.TreatmentPlan> mData) {
        super(mContext, mData);
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(DensityUtil.dpToPx(1),Color.parseColor("#E6E6E6"));
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(5));

        titlegradientDrawable = new GradientDrawable();
        titlegradientDrawable.setColor(Color.parseColor("#FAFAFA"));
        titlegradientDrawable.setCornerRadii(new float[]{DensityUtil.dpToPx(5),DensityUtil.dpToPx(5),
                DensityUtil.dpToPx(5),DensityUtil.dpToPx(5),0,0,0,0});
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, final int position, final RepairModel.TreatmentPlan item) {

        holder.getView(R.id.ll_buzhou).setBackground(gradientDrawable);
        holder.getView(R.id.ll_buzhou_title).setBackground(titlegradientDrawable);
        // The first step never shows a delete icon, so once the list has a step at least one
        // stays; both branches set visibility because holders are reused.
        if(position==0) {
            holder.getView(R.id.iv_delete).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        }
        // The stored step number follows display position, so position 0 becomes step 1.
        item.setStepnum(position+1);
        holder.getTextView(R.id.tv_buzhou_title).setText("步骤"+(position+1));
        holder.getTextView(R.id.tv_time).setText(item.getSjjd());
        // This listener only reports the tap; the handler of onStepClick must set the time on the
        // item, and the new value appears after a rebind.
        holder.getTextView(R.id.tv_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnClickListener != null) {
                    mOnClickListener.onStepClick(item,position);

                }
            }
        });
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed before the listener is told, so it is already gone from
                // getmData() when onStepDelete runs. notifyDataSetChanged rebinds every row, so
                // titles and stepnum values after the deleted step each drop by one.
                getmData().remove(position);
                notifyDataSetChanged();
                if (mOnClickListener != null) {
                    mOnClickListener.onStepDelete(item,position);

                }
            }
        });
        final EditText etStepContent = holder.getEditText(R.id.et_step_content);
        // The watcher from this holder's previous bind is kept in the tag and removed first.
        // Otherwise setText below would fire it and copy this item's text into the item the holder
        // showed before, and watchers would pile up with each reuse.
        if (etStepContent.getTag() instanceof TextWatcher) {
            etStepContent.removeTextChangedListener((TextWatcher) etStepContent.getTag());
        }

        etStepContent.setText(item.getFams());
        // The count shows 0 for null or empty content, otherwise the content's length in chars.
        if (TextUtils.isEmpty(item.getFams())){
            holder.getTextView(R.id.tv_step_content_count).setText("0");

        }else {
            holder.getTextView(R.id.tv_step_content_count).setText(item.getFams().length() + "");

        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change after the watcher is attached, including programmatic ones;
                // the count is in UTF-16 chars.
                holder.getTextView(R.id.tv_step_content_count).setText(""+etStepContent.getText().toString().length());
                item.setFams(etStepContent.getText().toString());
                // The 500-char limit only triggers a toast: longer text is still saved to the item
                // above.
                if (etStepContent.getText().toString().length() > 500) {
                    ToastUtils.showToast("最多输入500字");
                }
            }
        };
        etStepContent.addTextChangedListener(textWatcher);
        // Stored on the view so the next bind of this holder can detach it.
        etStepContent.setTag(textWatcher);
    }


    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_24_repair_operation_for_delay_step;
    }

    public void setOnClickListener(StepClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Both callbacks get the item and the position it had when its row was last bound.
     */
    public interface StepClickListener {
        void onStepClick(RepairModel.TreatmentPlan item,int position);
        void onStepDelete(RepairModel.TreatmentPlan item,int position);
    }
}
