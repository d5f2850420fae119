/*
 * Slides a page sideways over one or two menus. rebuild stacks the menus under the page; setOffset
 * moves the page by translation, clamps the move to the menu width and updates which menu is
 * visible and how faded it is. onInterceptTouchEvent decides whether a touch becomes a horizontal
 * drag, onTouchEvent moves the page from its offset at touch down and snaps open or closed on
 * release, and dispatchDraw paints the shadow beside the page's moved edge. The offset, the
 * touch-down point and the drag flag are shared by these paths.
 */
package com.cylenex.yasinframe.widget.sildingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：主页面在上，菜单在下；拖动主页面露出菜单。
 * <ul>
 * <li>mode: 0 = menu on the left, 1 = secondary menu on the right, 2 = both.</li>
 * <li>touch mode above: 0 = a drag must start near the screen edge, 1 = anywhere on the page,
 * 2 = the page cannot be dragged.</li>
 * <li>behind offset: how much of the page stays in view when a menu is open.</li>
 * </ul>
 * A drag past half the menu width opens it, otherwise it closes; a tap on the page of an open
 * menu closes it. The shadow is drawn beside the page's edge, and the menu darkens (fades) by
 * the fade degree while it is closing.
 */
public class SlidingMenu extends FrameLayout {

    /**
     * Mode 2 and touch mode 1 have no constant: the checks below treat any value other than these
     * as both sides and anywhere.
     */
    private static final int MODE_LEFT = 0;
    private static final int MODE_RIGHT = 1;
    private static final int TOUCHMODE_MARGIN = 0;
    private static final int TOUCHMODE_NONE = 2;

    private View mMenu;
    private View mSecondaryMenu;
    private View mContent;
    private int mMode = MODE_LEFT;
    private int mTouchMode = TOUCHMODE_MARGIN;
    private int mBehindOffset;
    private int mShadowWidth;
    private Drawable mShadowDrawable;
    private float mFadeDegree;

    private final int mTouchSlop;
    private final int mMarginWidth;
    /**
     * Current page translation in pixels: positive reveals the left menu, negative the right, 0
     * means closed.
     */
    private float mOffset;
    private float mDownX;
    private float mDownY;
    /**
     * The offset when the finger went down, so a drag moves the page relative to where it was, not
     * from closed.
     */
    private float mDownOffset;
    private boolean mDragging;

    public SlidingMenu(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Width of the edge strip a drag must start in under the margin touch mode: 48 dp in
        // pixels.
        mMarginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setContent(View content) {
        mContent = content;
        rebuild();
    }

    public void setMenu(View menu) {
        mMenu = menu;
        rebuild();
    }

    public void setSecondaryMenu(View menu) {
        mSecondaryMenu = menu;
        rebuild();
    }

    public void setMode(int mode) {
        mMode = mode;
        // Closes any open menu, since the new mode may forbid the side that was open.
        setOffset(0);
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchMode = touchMode;
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        // The menu width depends on this offset, so the menus must be measured again.
        requestLayout();
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setFadeDegree(float fadeDegree) {
        // Only takes effect at the next setOffset; nothing is redrawn here.
        mFadeDegree = fadeDegree;
    }

    /**
     * Menus below, page on top: children are always in this order.
     */
    private void rebuild() {
        // Each setter rebuilds from scratch so the children keep the order menus first and page
        // last, drawing the page on top.
        removeAllViews();
        if (mMenu != null) {
            addView(mMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        }
        if (mSecondaryMenu != null) {
            addView(mSecondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }
        if (mContent != null) {
            addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setOffset(0);
    }

    private int getMenuWidth() {
        // The part of the width a menu may cover: for example 1080 px wide with a 180 px behind
        // offset gives 900. It is 0 before the first measure.
        return Math.max(0, getMeasuredWidth() - mBehindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // FrameLayout has measured every child at full size; the menus are measured again at
        // exactly the menu width, and their gravity then lays them out at the left or right edge.
        int menuWidth = MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        if (mMenu != null) {
            mMenu.measure(menuWidth, height);
        }
        if (mSecondaryMenu != null) {
            mSecondaryMenu.measure(menuWidth, height);
        }
    }

    private boolean canOpenLeft() {
        return mMenu != null && mMode != MODE_RIGHT;
    }

    private boolean canOpenRight() {
        return mSecondaryMenu != null && mMode != MODE_LEFT;
    }

    /**
     * Moves the page: positive shows the left menu, negative the right one.
     */
    private void setOffset(float offset) {
        // Clamps to the sides that can open; with only the left menu and a width of 900, 1000
        // becomes 900 and -50 becomes 0.
        float max = canOpenLeft() ? getMenuWidth() : 0;
        float min = canOpenRight() ? -getMenuWidth() : 0;
        mOffset = Math.max(min, Math.min(max, offset));
        if (mContent != null) {
            mContent.setTranslationX(mOffset);
        }
        // How far open the menu is, from 0 to 1; alpha is 1 - fade × (1 - open), so a fade of 0.4
        // at half open gives 0.8.
        float open = getMenuWidth() == 0 ? 0 : Math.abs(mOffset) / getMenuWidth();
        if (mMenu != null) {
            // Only the menu on the side being revealed is visible, so a closed menu never shows
            // through.
            mMenu.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
            mMenu.setAlpha(1f - mFadeDegree * (1f - open));
        }
        if (mSecondaryMenu != null) {
            mSecondaryMenu.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
            mSecondaryMenu.setAlpha(1f - mFadeDegree * (1f - open));
        }
        invalidate();
    }

    private boolean isDragStartAllowed(float x) {
        if (mTouchMode == TOUCHMODE_NONE || mContent == null) {
            return false;
        }
        // With a menu open, a drag may start anywhere, so the page can be pushed closed.
        if (mOffset != 0) {
            return true;
        }
        if (mTouchMode != TOUCHMODE_MARGIN) {
            return true;
        }
        // Margin mode while closed: the touch must land within the edge strip of a side that can
        // open.
        return (canOpenLeft() && x <= mMarginWidth) || (canOpenRight() && x >= getWidth() - mMarginWidth);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = mOffset;
                mDragging = false;
                // A touch on the visible page of an open menu belongs to the menu's closing.
                return mOffset != 0 && isOnContent(mDownX);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Taken only once the finger has passed the slop and moved more sideways than up
                // or down, so vertical scrolling in the children keeps its events.
                if (isDragStartAllowed(mDownX) && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean isOnContent(float x) {
        // With the left menu open the page starts at mOffset; with the right one open it ends at
        // width + mOffset, e.g. width 1080 and offset -900 leaves the page at x ≤ 180.
        return mOffset > 0 ? x >= mOffset : x <= getWidth() + mOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A closed page with dragging off consumes nothing; an open page still handles touches so
        // a tap can close it.
        if (mTouchMode == TOUCHMODE_NONE && mOffset == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop && isDragStartAllowed(mDownX)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // For example, open at 900 and dragged 300 px left, the page moves to 600.
                    setOffset(mDownOffset + dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch that never became a drag closes the menu; when already closed this does
                // nothing.
                if (!mDragging) {
                    setOffset(0);
                } else if (Math.abs(mOffset) > getMenuWidth() / 2f) {
                    setOffset(mOffset > 0 ? getMenuWidth() : -getMenuWidth());
                } else {
                    setOffset(0);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn while closed or when no shadow has been set.
        if (mShadowDrawable == null || mShadowWidth <= 0 || mOffset == 0) {
            return;
        }
        int top = 0;
        int bottom = getHeight();
        if (mOffset > 0) {
            // The shadow sits left of the page's left edge when the left menu is open, and right
            // of its right edge when the right one is open; it is drawn after the children, so it
            // lies over the menu.
            int edge = (int) mOffset;
            mShadowDrawable.setBounds(edge - mShadowWidth, top, edge, bottom);
        } else {
            int edge = getWidth() + (int) mOffset;
            mShadowDrawable.setBounds(edge, top, edge + mShadowWidth, bottom);
        }
        mShadowDrawable.draw(canvas);
    }
}
