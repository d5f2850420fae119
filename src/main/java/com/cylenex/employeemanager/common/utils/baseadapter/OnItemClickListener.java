package com.cylenex.employeemanager.common.utils.baseadapter;

/**
 * Row click of a BaseRecyclerViewAdapter: the row's bean and its position.
 */
public interface OnItemClickListener<T> {

    void onItemClick(T t, int position);
}
