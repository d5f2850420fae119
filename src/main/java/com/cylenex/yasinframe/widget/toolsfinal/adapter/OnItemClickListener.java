package com.cylenex.yasinframe.widget.toolsfinal.adapter;

/**
 * RecyclerView  ItemClickListener MultipleType 共用此接口
 */
public interface OnItemClickListener<T> {

    /**
     * Receives the clicked item's data and its current adapter position.
     */
    void onItemClick(T data, int position);
}
