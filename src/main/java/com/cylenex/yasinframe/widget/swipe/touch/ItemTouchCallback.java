/*
 * Callbacks for moving a list item from one position to another or dismissing it.
 */
package com.cylenex.yasinframe.widget.swipe.touch;

/**
 * Item滑动监听器
 */
public interface ItemTouchCallback {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
