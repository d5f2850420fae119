/*
 * Renders the left column of a filter: each FilterDataBean becomes one item_filter row showing its
 * title. A row is gray when isSelected is set and transparent otherwise. Rows are inflated into
 * FliterHolder with the inherited inflater and bound by position from the inherited mDataList.
 */
package com.cylenex.employeemanager.module.repository.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.FilterDataBean;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;

import java.util.ArrayList;

public class FilterLeftAdapter extends BaseAdapter<FilterDataBean> {
    public FilterLeftAdapter(final Context context, final ArrayList<FilterDataBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return this.new FliterHolder(this.inflater.inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.bindFilterHolder((FliterHolder) holder, position);
    }

    private void bindFilterHolder(final FliterHolder holder, final int position) {
        // Both branches set the color, so a recycled row never keeps an old highlight. Because
        // selection is read at bind time, rows change only after the adapter is notified.
        if (this.mDataList.get(position).isSelected) {
            holder.itemView.setBackgroundColor(Color.GRAY);
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.tv_filter.setText(this.mDataList.get(position).title);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return this.mDataList == null ? 0 : this.mDataList.size();
    }

    public class FliterHolder extends BaseAdapter<FilterDataBean>.SimpleViewHolder<FilterDataBean> {

        public TextView tv_filter;

        public FliterHolder(final View itemView) {
            super(itemView);
            this.tv_filter = (TextView) itemView.findViewById(R.id.tv_filter);
        }
    }
}
