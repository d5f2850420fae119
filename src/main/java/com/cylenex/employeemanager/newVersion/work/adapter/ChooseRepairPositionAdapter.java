/*
 * Shows strings of the form name,id as tappable text rows. A tap passes the row's name and id to
 * the listener registered through setOnClickListener. The listener has to be set before the first
 * tap, because onClick calls it directly.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;

import java.util.ArrayList;

public class ChooseRepairPositionAdapter extends BaseAdapter<String> {

    /**
     * One listener per adapter; setting a new one replaces the old one for all rows, including
     * rows already bound.
     */
    private OnItemClickListener mOnPicClickListener;

    public void setOnClickListener(OnItemClickListener onPicClickListener) {
        mOnPicClickListener = onPicClickListener;
    }


    public ChooseRepairPositionAdapter(Context context, ArrayList<String> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PicHeadHolder(inflater.inflate(R.layout.item_24_choose_repairtype, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicHeadHolder) {
            bindPicHolder((PicHeadHolder) holder, position);
        }
    }

    public class PicHeadHolder extends RecyclerView.ViewHolder {

        public TextView tv_msg;

        public PicHeadHolder(View view) {
            super(view);
            tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        }
    }

    private void bindPicHolder(PicHeadHolder holder, final int position) {

        // For an entry such as "Lobby,12", the text before the first comma becomes the label and
        // the text after it becomes the id. Text after a second comma is dropped, and an entry
        // without a comma has no element 1 to read.
        final String name = mDataList.get(position).split(",")[0];
        final String id = mDataList.get(position).split(",")[1];
        holder.tv_msg.setText(name);
        holder.tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPicClickListener.onItemClick(name, id);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    public interface OnItemClickListener{
        /**
         * The first argument receives the row's display name.
         */
        void onItemClick(String position,String id);
    }
}
