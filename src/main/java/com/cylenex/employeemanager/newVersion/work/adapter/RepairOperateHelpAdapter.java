/*
 * Shows organisations as a single-choice list of checkboxes, one per DataBean, with a divider
 * under every row except the last. The check state lives in each item's isCheck flag. Toggling a
 * box clears the flag on every item and sets the tapped item's flag to the new state. It then
 * posts a MessageEvent with the position and the tag "refreshRepairOperateHelpAdapter" on EventBus
 * for a subscriber to refresh the rows. setRecyclerView must be called with the attached list
 * before any box is toggled.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.OrgTreeBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RepairOperateHelpAdapter extends BaseRecyclerAdapter<OrgTreeBean.DataBean> {

    /**
     * Used only to check whether a layout pass is running when a box changes.
     */
    RecyclerView recyclerView;

    public RepairOperateHelpAdapter(Context mContext, ArrayList<OrgTreeBean.DataBean> mData) {
        super(mContext, mData);
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, final int position, final OrgTreeBean.DataBean item) {
        View line = holder.getView(R.id.v_divider);
        if (position == getItemCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        TextView tvName = holder.getTextView(R.id.tv_name);
        CheckBox cbChoose = (CheckBox) holder.getView(R.id.rb_choose);
        tvName.setText(item.getOrgName());
        // Detaching the listener first stops setChecked below from firing the previous item's
        // listener on a recycled holder.
        cbChoose.setOnCheckedChangeListener(null);
        cbChoose.setChecked(item.isCheck());
        holder.setOnCheckedChangeListener(R.id.rb_choose, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // All items are cleared and then only the tapped one is set, so unchecking a box
                // leaves nothing chosen.
                for (OrgTreeBean.DataBean legalCheckBean : getmData()) {
                    legalCheckBean.setCheck(false);
                }
                item.setCheck(isChecked);
                // During a layout pass the event is posted to run after that pass, because
                // RecyclerView throws IllegalStateException if an adapter is notified while it is
                // computing layout.
                if (getRecyclerView().isComputingLayout()) {
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent(position, "refreshRepairOperateHelpAdapter"));
                        }
                    });
                } else {
                    EventBus.getDefault().post(new MessageEvent(position, "refreshRepairOperateHelpAdapter"));
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_272_repair_help;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
