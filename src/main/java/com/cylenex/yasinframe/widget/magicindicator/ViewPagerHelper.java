package com.cylenex.yasinframe.widget.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * 把 ViewPager 与 MagicIndicator 绑定
 */
public class ViewPagerHelper {

    /**
     * From now on the indicator follows the pager's scrolling and page changes; it starts on the
     * pager's current page.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
