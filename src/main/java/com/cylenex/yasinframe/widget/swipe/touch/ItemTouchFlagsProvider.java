/*
 * Lets a caller choose, per RecyclerView item, which drag and swipe directions that item allows.
 */
package com.cylenex.yasinframe.widget.swipe.touch;

import android.support.v7.widget.RecyclerView;

/**
 * 滑动方向提供者
 */
public interface ItemTouchFlagsProvider {
    int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
