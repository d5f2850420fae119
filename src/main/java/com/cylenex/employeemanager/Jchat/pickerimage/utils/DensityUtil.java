package com.cylenex.employeemanager.Jchat.pickerimage.utils;

import android.content.res.Resources;

/**
 * dp 转 px，按屏幕密度换算
 */
public class DensityUtil {

    /**
     * Converts dp to whole pixels with the screen's density, rounded to the nearest pixel; a
     * positive size never rounds down to 0.
     */
    public static int dpToPx(float dp) {
        float px = dp * Resources.getSystem().getDisplayMetrics().density;
        int rounded = Math.round(px);
        return (px > 0 && rounded == 0) ? 1 : rounded;
    }

    /**
     * Same as {@link #dpToPx(float)}.
     */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}
