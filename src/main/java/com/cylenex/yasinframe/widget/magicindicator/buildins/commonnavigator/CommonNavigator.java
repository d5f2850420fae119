/*
 * Builds a row of title views from an adapter, lays an indicator over them, and keeps both in step
 * with a pager's scroll and selection. init throws away the whole view tree and builds it again
 * from the adapter whenever the adapter is set, notified, or found out of date on attach. After
 * each layout, onLayout measures every title's bounds, hands them to the indicator and replays the
 * last scroll state, so the indicator and scroll are right even when scroll events came before
 * layout. onPageScrolled and onPageSelected are what a pager listener calls; each records state
 * first and then drives the titles, the indicator and the horizontal scroll.
 */
package com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用标题栏：一排标题，下面叠一个指示器。
 * In adjust mode the titles share the full width equally; otherwise each takes its own width and
 * the row scrolls sideways, keeping the current title at scrollPivotX of the width (0.5 = centre).
 */
public class CommonNavigator extends FrameLayout {

    /**
     * Source of the titles and the indicator; while it is null the navigator stays empty.
     */
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    /**
     * Used only outside adjust mode, by scrollToTitle.
     */
    private float mScrollPivotX = 0.5f;

    /**
     * Null in adjust mode and before the first build; scrollToTitle does nothing while it is null.
     */
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    /**
     * Title bounds in the content frame's coordinates, cleared and refilled on every layout; this
     * same list object is handed to the indicator, so the indicator sees each refill.
     */
    private final List<Rect> mTitleBounds = new ArrayList<>();

    /**
     * init clamps it to the last title when the count shrinks, or to 0 when there are no titles.
     */
    private int mSelectedIndex;
    /**
     * Last scroll state of the pager, replayed after a layout so the indicator sits right.
     */
    private int mScrollPosition;
    private float mScrollOffset;

    /**
     * Rebuilds everything on each notifyDataSetChanged of the adapter this observer is registered
     * with.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Setting the same adapter again returns early and does not rebuild. The old adapter is
     * unregistered first, so its later notifications no longer rebuild this view.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    /**
     * Takes effect when the titles are next built (setAdapter, notifyDataSetChanged).
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /**
     * Builds the titles and indicator again from the adapter.
     */
    public void notifyDataSetChanged() {
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Titles added to the adapter's data between setAdapter and showing the screen appear
        // without a notify. Rebuilt after the attach pass, not inside it.
        if (mAdapter != null && (mTitleContainer == null || mTitleContainer.getChildCount() != mAdapter.getCount())) {
            post(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            });
        }
    }

    /**
     * Drops every child and every reference to them before building, so no stale title stays
     * behind. Each adapter title must also be a View, because it is cast and added to the row; an
     * indicator that is not a View is kept for callbacks but not shown.
     */
    private void init() {
        removeAllViews();
        mTitleBounds.clear();
        mTitleContainer = null;
        mIndicator = null;
        mScrollView = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            // In adjust mode each title gets width 0 and weight 1, so four titles in a 400 px
            // navigator get 100 px each; otherwise each title wraps its own content.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the content to at least the navigator's width when the titles
            // are narrower, so the indicator still spans the whole view.
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Example: a selected index of 5 with 3 titles becomes 2; with 0 titles it becomes 0.
        if (mSelectedIndex >= count) {
            mSelectedIndex = Math.max(0, count - 1);
        }
        // Puts the current selection on the newly made title views.
        updateTitles();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mTitleBounds.clear();
        // Title lefts are relative to the container, so the container's offset inside the content
        // frame is added; tops and bottoms stay relative to the container.
        int offsetX = mTitleContainer.getLeft();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(offsetX + title.getLeft(), title.getTop(), offsetX + title.getRight(), title.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mTitleBounds);
            // Replays the stored scroll with a pixel offset of 0, because the pixel value is not
            // stored.
            mIndicator.onPageScrolled(mScrollPosition, mScrollOffset, 0);
        }
        scrollToTitle(mScrollPosition, mScrollOffset);
    }

    /**
     * Position and offset are stored before the view check, so a layout that comes later can
     * replay them.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        if (mTitleContainer == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleContainer.getChildCount();
        // Only a move between two existing titles is reported. At offset 0, or on the last page,
        // there is no next title. Example: position 2 at offset 0.3 tells title 2 it is leaving
        // and title 3 it is entering, both with 0.3.
        if (positionOffset > 0 && position + 1 < count) {
            title(position).onLeave(position, count, positionOffset);
            title(position + 1).onEnter(position + 1, count, positionOffset);
        }
        scrollToTitle(position, positionOffset);
    }

    /**
     * Changes only the selection state of the titles; the indicator moves only on the next scroll
     * or layout.
     */
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        if (mScrollOffset == 0) {
            // The pager is at rest (a jump, not a swipe), so this page is where it will be.
            mScrollPosition = position;
        }
        updateTitles();
    }

    /**
     * Every child of the container is an adapter title, because init adds nothing else to it.
     */
    private IPagerTitleView title(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private void updateTitles() {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == mSelectedIndex) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
    }

    /**
     * Interpolates between the centres of the current and next titles and scrolls so that this
     * point sits at mScrollPivotX of the visible width. Example: centres at 100 and 300, offset
     * 0.5, width 400 and pivot 0.5 give a centre of 200 and scrollX 0. Positions past the end are
     * clamped to the last title, and HorizontalScrollView.scrollTo keeps the scroll within the
     * content.
     */
    private void scrollToTitle(int position, float offset) {
        if (mScrollView == null || mTitleBounds.isEmpty()) {
            return;
        }
        int last = mTitleBounds.size() - 1;
        float current = mTitleBounds.get(Math.min(position, last)).exactCenterX();
        float next = mTitleBounds.get(Math.min(position + 1, last)).exactCenterX();
        float centerX = current + (next - current) * offset;
        mScrollView.scrollTo((int) (centerX - mScrollView.getWidth() * mScrollPivotX), 0);
    }
}
