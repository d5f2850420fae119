/*
 * Stand-in for TwinklingRefreshLayout's utils.DensityUtil (com.lcodecorex:tkrefreshlayout, not served).
 * Written from the calls in this app: dp2px(Context, float) turns a dp value into whole pixels.
 */
package com.lcodecore.tkrefreshlayout.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
