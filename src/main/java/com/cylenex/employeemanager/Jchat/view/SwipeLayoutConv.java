/*
 * The slide moves the top child's translationX between 0 and minus the first child's width, driven
 * by this class's own touch handling. startsDrag records the down point of every gesture and
 * claims the gesture once sideways travel passes the touch slop and beats vertical travel. From
 * then on onTouchEvent feeds each move to drag until up or cancel settles the row. Listeners hear
 * start, sliding, release, and then opened or closed, the last two only when the state actually
 * changes.
 */
package com.cylenex.employeemanager.Jchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides sideways: its last child (the row itself) lies over its first child (the
 * row's actions, at the end side). Dragging the row towards the start uncovers the actions; let go
 * past half their width it stays open, else it closes. A tap that does not drag stays a tap.
 */
public class SwipeLayoutConv extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayoutConv layout);

        void onOpened(SwipeLayoutConv layout);

        void onStartClose(SwipeLayoutConv layout);

        void onClose(SwipeLayoutConv layout);

        void onSliding(SwipeLayoutConv layout, float percentOpen, float translation);

        void onHandRelease(SwipeLayoutConv layout, int xvel, int yvel);
    }

    /**
     * The system's minimum travel in pixels before a move counts as a drag.
     */
    private final int touchSlop;
    private SwipeListener listener;
    private boolean swipeEnabled = true;
    private boolean open;
    private boolean dragging;
    /**
     * Recorded at each down: the touch point and the row's translation at that moment, so a drag
     * continues from wherever the row was, open or closed.
     */
    private float downX, downY, startTranslation;

    public SwipeLayoutConv(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    /** a row that may not slide is closed */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    /**
     * Expects both children to be present, since it reads the first child's width.
     */
    public void open() {
        row().setTranslationX(-actions().getWidth());
        if (!open) {
            open = true;
            if (listener != null) {
                listener.onOpened(this);
            }
        }
    }

    public void close() {
        // setSwipeEnabled may call this before the children exist, so a layout without both
        // children is left alone.
        if (getChildCount() < 2) {
            return;
        }
        row().setTranslationX(0);
        if (open) {
            open = false;
            if (listener != null) {
                listener.onClose(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The children keep their touches until the gesture becomes a horizontal drag, and then
        // this layout takes it from them, the row's click included.
        return startsDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging || startsDrag(ev)) {
            drag(ev);
            return true;
        }
        // Claiming the down while swiping is allowed keeps later moves coming here even when no
        // child takes it, so a drag can start on a row that is not clickable.
        return super.onTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN && swipeEnabled;
    }

    private boolean startsDrag(MotionEvent ev) {
        // A drag in progress is not detected again; with swiping off or a child missing no drag
        // starts at all.
        if (!swipeEnabled || dragging || getChildCount() < 2) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            startTranslation = row().getTranslationX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // With a slop of 16, moving 20 px sideways and 5 px down starts a drag; 20 px sideways
            // and 25 px down does not.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                dragging = true;
                // Clears the pressed state so the row does not stay highlighted as a tap, and
                // stops a scrolling parent from taking the gesture.
                setPressed(false);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    if (open) {
                        listener.onStartClose(this);
                    } else {
                        listener.onStartOpen(this);
                    }
                }
                return true;
            }
        }
        return false;
    }

    private void drag(MotionEvent ev) {
        int width = actions().getWidth();
        // Clamped to the range from -width to 0: with width 200 and a start of 0, a finger move of
        // -250 gives -200 and a move of +30 gives 0.
        float translation = Math.max(-width, Math.min(0, startTranslation + ev.getX() - downX));
        row().setTranslationX(translation);
        if (listener != null) {
            // percentOpen is 0 when closed and 1 when fully open; a zero width gives 0 rather than
            // dividing by zero.
            listener.onSliding(this, width == 0 ? 0 : -translation / width, translation);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (listener != null) {
                listener.onHandRelease(this, 0, 0);
            }
            // Past half the width it opens: with width 200, a translation of -120 opens and -90
            // closes.
            if (-translation > width / 2f) {
                open();
            } else {
                close();
            }
        }
    }

    private View actions() {
        return getChildAt(0);
    }

    private View row() {
        // A FrameLayout draws its last child on top, so that child is the row that slides.
        return getChildAt(getChildCount() - 1);
    }
}
