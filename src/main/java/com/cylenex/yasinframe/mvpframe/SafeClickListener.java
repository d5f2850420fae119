/*
 * Click listener that ignores a click arriving less than 500 ms after the last accepted one. An
 * accepted click passes along onSafeClick, then onClick2, then onSingleClick, so a subclass
 * overrides exactly one of them to receive it.
 */
package com.cylenex.yasinframe.mvpframe;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止快速重复点击：同一个监听在间隔内的第二次点击被忽略。
 * 子类实现 onSafeClick、onClick2 或 onSingleClick 其中之一（同一个回调的三个名字）。
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Starts one interval in the past, so the first click passes even when uptime is near zero;
     * for example, now = 100 gives 600 ≥ 500.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Uptime does not follow wall-clock changes; a rejected click leaves lastClickTime
        // untouched.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    protected void onSafeClick(View v) {
        onClick2(v);
    }

    protected void onClick2(View v) {
        onSingleClick(v);
    }

    protected void onSingleClick(View v) {
    }
}
