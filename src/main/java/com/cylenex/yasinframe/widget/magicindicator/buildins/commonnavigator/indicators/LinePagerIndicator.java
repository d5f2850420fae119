/*
 * Draws one rounded bar along the bottom edge of the view, with its ends worked out from the
 * bounds of the current and next titles. Bounds arrive through onPositionDataProvide. Each
 * onPageScrolled call works out mLineRect and the paint colour again and asks for a redraw, and
 * onDraw only paints the stored rectangle. Until bounds have been provided and a scroll has been
 * replayed, the rectangle is empty and nothing shows.
 */
package com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.cylenex.yasinframe.widget.magicindicator.buildins.UIUtil;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标题下的指示线，随 ViewPager 滑动在两个标题间移动。
 * By default the line is as wide as the title; with MODE_EXACTLY it has the fixed lineWidth,
 * centred under the title. While scrolling, the left end moves by the start interpolator and the
 * right end by the end interpolator, so the line can stretch and shrink on the way.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * Any other mode value, including the default 0, makes the line as wide as its title.
     */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    /**
     * The constructor sets it to 10 dp; only MODE_EXACTLY reads it.
     */
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    /**
     * Stored by reference, so the list the navigator refills after each layout is the one read
     * here.
     */
    private List<Rect> mTitleBounds = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // A null interpolator falls back to linear, so onPageScrolled never needs a null check.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /**
     * One colour per page, repeating; one colour serves all pages.
     */
    public void setColors(Integer... colors) {
        // Arrays.asList wraps the array without copying it. Passing no colours leaves the list
        // empty, and the line is then drawn black.
        mColors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleBounds == null || mTitleBounds.isEmpty()) {
            return;
        }
        int last = mTitleBounds.size() - 1;
        // Clamping makes the last page use the same title twice, so the line stays still there.
        Rect current = mTitleBounds.get(Math.min(position, last));
        Rect next = mTitleBounds.get(Math.min(position + 1, last));

        float currentLeft, currentRight, nextLeft, nextRight;
        if (mMode == MODE_EXACTLY) {
            // Example: a title from 100 to 200 with a 30 px line width gives a line from 135 to
            // 165.
            currentLeft = current.exactCenterX() - mLineWidth / 2;
            currentRight = currentLeft + mLineWidth;
            nextLeft = next.exactCenterX() - mLineWidth / 2;
            nextRight = nextLeft + mLineWidth;
        } else {
            currentLeft = current.left;
            currentRight = current.right;
            nextLeft = next.left;
            nextRight = next.right;
        }
        // With linear interpolators, offset 0.5 puts both ends halfway. When the end interpolator
        // runs ahead of the start one, the right end reaches the next title first, so the line
        // stretches and then shrinks as the left end catches up.
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(positionOffset);
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;

        // The colour follows the page being left until the position moves on. With three colours,
        // page 4 uses the second one (4 % 3 = 1); a negative position is treated as 0.
        mPaint.setColor(mColors.isEmpty() ? Color.BLACK : mColors.get(Math.max(position, 0) % mColors.size()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
