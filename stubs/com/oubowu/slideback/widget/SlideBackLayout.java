/*
 * Stand-in for SlideBack's SlideBackLayout (com.oubowu.slideback.widget, library not served):
 * holds an activity's view tree; a drag to the right (from the left edge when the config says
 * edgeOnly) moves it along, the screen below shows behind it, and letting go past
 * slideOutPercent finishes the activity, otherwise it springs back. Written from the calls in
 * com.cylenex.yasinframe.ui.BaseActivity.
 */
package com.oubowu.slideback.widget;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.oubowu.slideback.ActivityHelper;
import com.oubowu.slideback.SlideConfig;
import com.oubowu.slideback.callbak.OnSlideListener;

public class SlideBackLayout extends FrameLayout {

    private final Activity activity;
    private final View content;
    private final ActivityHelper helper;
    private final SlideConfig config;
    private final OnSlideListener listener;
    private final int touchSlop;

    private float downX;
    private float downY;
    private boolean tracking;
    private boolean dragging;
    private float percent;

    public SlideBackLayout(Activity activity, View content, ActivityHelper helper, SlideConfig config,
                           OnSlideListener listener) {
        super(activity);
        this.activity = activity;
        this.content = content;
        this.helper = helper;
        this.config = config;
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (config.lock) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                tracking = !config.edgeOnly || downX <= getWidth() * config.edgePercent;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (dx > touchSlop && dx > Math.abs(dy)) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (config.lock) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                downX = ev.getX();
                downY = ev.getY();
                tracking = !config.edgeOnly || downX <= getWidth() * config.edgePercent;
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && tracking && ev.getX() - downX > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    slideTo(Math.max(0f, ev.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && percent >= config.slideOutPercent) {
                        slideTo(getWidth());
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        slideTo(0f);
                    }
                }
                tracking = false;
                return true;
            default:
                return true;
        }
    }

    private void slideTo(float offset) {
        int width = getWidth();
        content.setTranslationX(offset);
        percent = width > 0 ? Math.min(1f, offset / width) : 0f;
        listener.onSlide(percent);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (content.getTranslationX() > 0) {
            // The screen below, dimmed less the further this one has gone.
            Activity pre = helper == null ? null : helper.getPreActivity(activity);
            if (pre != null && pre.getWindow() != null) {
                pre.getWindow().getDecorView().draw(canvas);
            }
            canvas.drawColor(Color.argb((int) (0x99 * (1f - percent)), 0, 0, 0));
        }
        super.dispatchDraw(canvas);
    }

    /**
     * The screen is going away (called when it stops): drop any half-done slide so the content is
     * back in place and nothing is drawn behind it.
     */
    public void isComingToFinish() {
        dragging = false;
        tracking = false;
        if (!activity.isFinishing()) {
            content.setTranslationX(0f);
            percent = 0f;
        }
        invalidate();
    }
}
