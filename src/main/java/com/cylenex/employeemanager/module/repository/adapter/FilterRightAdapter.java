/*
 * Renders the right column of a filter: each FilterDataBean.SubsBean becomes one item_filter row
 * showing its title. A row is gray when isSelected is set and transparent otherwise. Rows use
 * FilterHolder and are bound by position from the inherited mDataList, laid out the same way as
 * the left column.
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

public class FilterRightAdapter extends BaseAdapter<FilterDataBean.SubsBean> {
    public FilterRightAdapter(final Context context, final ArrayList<FilterDataBean.SubsBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return this.new FilterHolder(this.inflater.inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.bindFilterHolder((FilterHolder) holder, position);
    }

    private void bindFilterHolder(final FilterHolder holder, final int position) {
        // Setting the background in both branches clears any highlight left on a recycled row. A
        // new isSelected value appears only after the adapter is notified.
        if (this.mDataList.get(position).isSelected) {
            holder.itemView.setBackgroundColor(Color.GRAY);
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.tv_filter.setText(this.mDataList.get(position).title);
    }

    @Override
    public int getItemCount() {
        // With no list, the adapter reports zero rows.
        return this.mDataList == null ? 0 : this.mDataList.size();
    }

    public class FilterHolder extends BaseAdapter<FilterDataBean.SubsBean>.SimpleViewHolder<String> {

        public TextView tv_filter;

        public FilterHolder(final View itemView) {
            super(itemView);
            this.tv_filter = (TextView) itemView.findViewById(R.id.tv_filter);
        }
    }
}
