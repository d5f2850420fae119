/*
 * Callback that reports a RecyclerView item's view holder together with its new action state.
 */
package com.cylenex.yasinframe.widget.swipe.touch;

import android.support.v7.widget.RecyclerView;

/**
 * Item滑动状态监听器
 */
public interface ItemTouchStateListener {
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
