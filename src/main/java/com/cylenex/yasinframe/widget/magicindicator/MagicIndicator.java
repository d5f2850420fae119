/*
 * Frame container that shows one CommonNavigator and forwards ViewPager scroll and selection
 * callbacks to it. The navigator field is its only state, and each forwarding call is ignored
 * while no navigator is set.
 */
package com.cylenex.yasinframe.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 页面指示器容器：放一个 CommonNavigator（标题栏加指示线），并把 ViewPager 的滑动、选中事件交给它。
 * ViewPagerHelper.bind 负责把 ViewPager 接进来。
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    /**
     * Replaces whatever navigator was shown; it fills the indicator.
     */
    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again is a no-op, so it is not detached and re-added.
        if (mNavigator == navigator) {
            return;
        }
        // Old views are removed first, so passing null clears the indicator.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Events that arrive before a navigator is set are dropped, not queued.
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }
}
