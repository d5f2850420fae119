/*
 * Stand-in for HappyBubble's BubbleDialog (com.github.xujiaji:happy-bubble, not served).
 * Written from the calls in this app: new BubbleDialog(context).addContentView(view)
 * .setClickedView(anchor).setPosition(Position.TOP).setOffsetY(8).calBar(true), then show()/dismiss().
 * It is a dialog without frame whose content sits in a rounded white bubble, shown centred above the
 * clicked view (offset by setOffsetY dp; calBar(true) counts the status bar out of the window's y).
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {

    public enum Position {
        TOP
    }

    private final FrameLayout bubble;
    private View clickedView;
    private Position position = Position.TOP;
    private int offsetYdp;
    private boolean calBar;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubble = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(6));
        bubble.setBackground(background);
        int pad = (int) dp(6);
        bubble.setPadding(pad, pad, pad, pad);
        setContentView(bubble);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public BubbleDialog addContentView(View view) {
        bubble.removeAllViews();
        bubble.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        this.clickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetYdp = offsetY;
        return this;
    }

    public BubbleDialog calBar(boolean cal) {
        this.calBar = cal;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null && clickedView != null) {
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            bubble.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            int x = location[0] + clickedView.getWidth() / 2 - bubble.getMeasuredWidth() / 2;
            lp.x = Math.max(0, Math.min(x, screenWidth - bubble.getMeasuredWidth()));
            int y = location[1] - bubble.getMeasuredHeight() - (int) dp(offsetYdp);
            if (calBar) {
                y -= statusBarHeight();
            }
            lp.y = Math.max(0, y);
            window.setAttributes(lp);
        }
        super.show();
    }

    private int statusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    private float dp(float value) {
        return value * getContext().getResources().getDisplayMetrics().density;
    }
}
