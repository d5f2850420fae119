package com.cylenex.employeemanager.common.utils.baseadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Row holder that inflates its layout through data binding; subclasses fill the row from
 * {@link #binding}.
 *
 * @param <T> the row's bean
 * @param <B> the binding class generated for the row layout
 */
public abstract class BaseRecyclerViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public B binding;

    public BaseRecyclerViewHolder(ViewGroup parent, int layoutId) {
        this(DataBindingUtil.<B>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    private BaseRecyclerViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Fills the row for this bean; position is the row's place in the adapter's data.
     */
    public abstract void onBindViewHolder(T bean, int position);
}
