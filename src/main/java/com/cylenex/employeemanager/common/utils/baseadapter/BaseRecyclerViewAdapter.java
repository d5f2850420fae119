package com.cylenex.employeemanager.common.utils.baseadapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are {@link BaseRecyclerViewHolder}s. It owns its data list; callers fill
 * it with addAll / clear and then notify. A row click reports the row's bean and position.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Activity activity;
    protected final List<T> data = new ArrayList<>();
    protected OnItemClickListener<T> listener;

    public void setMactivity(Activity activity) {
        this.activity = activity;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Appends the items; a null list adds nothing.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
    }

    public void clear() {
        data.clear();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final T bean = data.get(position);
        holder.onBindViewHolder(bean, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
