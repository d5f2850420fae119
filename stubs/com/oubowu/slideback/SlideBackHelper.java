/*
 * Stand-in for SlideBack's SlideBackHelper (com.oubowu.slideback, library not served): attach()
 * puts the activity's whole view tree into a SlideBackLayout, so a swipe from the left closes the
 * screen. Written from the call in com.cylenex.yasinframe.ui.BaseActivity.
 */
package com.oubowu.slideback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.oubowu.slideback.callbak.OnSlideListener;
import com.oubowu.slideback.widget.SlideBackLayout;

public class SlideBackHelper {

    /**
     * Call after setContentView.
     */
    public static SlideBackLayout attach(Activity activity, ActivityHelper helper, SlideConfig config,
                                         OnSlideListener listener) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SlideBackLayout layout = new SlideBackLayout(activity, content, helper, config, listener);
        decor.addView(layout, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
