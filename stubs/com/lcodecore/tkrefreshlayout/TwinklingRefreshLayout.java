/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecorex:tkrefreshlayout, not served).
 * Written from the calls in this app: a FrameLayout around one scrolling child (from XML). Pulling the
 * child down past its top, or startRefresh(), calls the listener's onRefresh; pulling it up past its end,
 * or (with auto load-more) scrolling it to its end, calls onLoadMore. The header/bottom views show while
 * a refresh/load runs, until finishRefreshing()/finishLoadmore().
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private View content;
    private View headerView;
    private View bottomView;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean pureScrollMode;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /** 1 while the child is pulled down, -1 while pulled up, 0 otherwise. */
    private int dragMode;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = DensityUtil.dp2px(context, 60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            watchContent(getChildAt(0));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != bottomView) {
                    watchContent(child);
                    break;
                }
            }
        }
    }

    private void watchContent(View child) {
        content = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        checkAutoLoadMore();
                    }
                }
            });
        } else {
            child.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            });
        }
    }

    private void checkAutoLoadMore() {
        if (autoLoadMore && enableLoadmore && !loadingMore && !refreshing
                && content != null && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    /**
     * Any View is taken and only shown or hidden in this stub, unlike TwinklingRefreshLayout,
     * whose setHeaderView takes an IHeaderView and tells it how far the pull has gone.
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            header.setVisibility(refreshing ? VISIBLE : GONE);
            addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    /**
     * As with the header, any View is taken and only shown or hidden here, while
     * TwinklingRefreshLayout takes an IBottomView.
     */
    public void setBottomView(View bottom) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = bottom;
        if (bottom != null) {
            bottom.setVisibility(loadingMore ? VISIBLE : GONE);
            addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        this.autoLoadMore = auto;
    }

    /** Only the over-scroll bounce stays: no refresh, no load-more. */
    public void setPureScrollModeOn() {
        pureScrollMode = true;
        enableRefresh = false;
        enableLoadmore = false;
        autoLoadMore = false;
    }

    /** Shows the header and calls onRefresh once the current layout pass is over. */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                doRefresh();
            }
        });
    }

    private void doRefresh() {
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        if (bottomView != null) {
            bottomView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    private int dragModeFor(float dy) {
        if (content == null) {
            return 0;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1) && (enableRefresh || pureScrollMode) && !refreshing) {
            return 1;
        }
        if (dy < -touchSlop && !content.canScrollVertically(1) && (enableLoadmore || pureScrollMode) && !loadingMore) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    dragMode = dragModeFor(ev.getY() - downY);
                }
                return dragMode != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragMode == 0) {
                    dragMode = dragModeFor(dy);
                }
                if (dragMode == 1) {
                    // While pulling, the content only follows half the finger distance and the
                    // header stays hidden in this stub, unlike TwinklingRefreshLayout, which
                    // brings the header into view along with the pull.
                    content.setTranslationY(Math.max(0, dy / 2));
                } else if (dragMode == -1) {
                    content.setTranslationY(Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode != 0 && content != null) {
                    float moved = content.getTranslationY();
                    // The content springs back to 0 even when the release starts a refresh in this
                    // stub, unlike TwinklingRefreshLayout, which holds the content below the
                    // header until finishRefreshing().
                    content.animate().translationY(0).setDuration(200).start();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (dragMode == 1 && enableRefresh && moved >= triggerDistance) {
                            doRefresh();
                        } else if (dragMode == -1 && enableLoadmore && -moved >= triggerDistance) {
                            startLoadMore();
                        }
                    }
                }
                dragMode = 0;
                return true;
            default:
                return true;
        }
    }
}
