/*
 * Shows a list of operations as a column of buttons, one per ListBean, each labelled with the
 * item's name. Dividers separate the buttons, except after the last one. Pressing a button passes
 * the item and its position to the OnItemClickListener given through setOnItemClickListener.
 * inflater and mDataList come from the base class.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryOperateListBean;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.OnItemClickListener;

import java.util.ArrayList;

public class RepairOperationListAdapter extends BaseAdapter<QueryOperateListBean.ResultBean.ListBean> {


    /**
     * Kept here because bindPicHolder calls it directly; it must be set before any button is
     * pressed.
     */
    public OnItemClickListener<QueryOperateListBean.ResultBean.ListBean> onItemClickListener;

    public RepairOperationListAdapter(Context mContext, ArrayList<QueryOperateListBean.ResultBean.ListBean> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHeadHolder(inflater.inflate(R.layout.item_24_repair_detail_operation, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns a PicHeadHolder, so this check passes for every
        // holder it creates.
        if (holder instanceof PicHeadHolder) {
            bindPicHolder((PicHeadHolder) holder, position);
        }
    }

    private void bindPicHolder(PicHeadHolder holder, final int position) {
        holder.btn_content.setText(mDataList.get(position).getName());

        holder.btn_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up again by the position captured when the row was bound.
                onItemClickListener.onItemClick(mDataList.get(position), position);
            }
        });
        // Visibility is set both ways because holders are reused, and a holder that was last may
        // later show a row higher up.
        if (position == getItemCount() - 1) {
            holder.v_divide.setVisibility(View.GONE);
        } else {
            holder.v_divide.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    @Override
    public void setOnItemClickListener(final OnItemClickListener<QueryOperateListBean.ResultBean.ListBean> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        // Passes the listener to the base class and also keeps a reference here for bindPicHolder.
        this.onItemClickListener = onItemClickListener;
    }

    public class PicHeadHolder extends RecyclerView.ViewHolder {

        public Button btn_content;
        public View v_divide;

        public PicHeadHolder(View view) {
            super(view);
            btn_content = (Button) view.findViewById(R.id.btn_content);
            v_divide = view.findViewById(R.id.v_divide);
        }
    }
}
