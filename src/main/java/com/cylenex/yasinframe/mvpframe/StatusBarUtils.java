/*
 * Sets the status bar colour and picks dark or light status bar icons from how bright that colour
 * is. setColor acts only on API 21 and up, and setImmersive only on API 23 and up. setImmersive
 * reads the colour currently set, so calling it after setColor matches the icons to that colour;
 * older versions are left unchanged.
 */
package com.cylenex.yasinframe.mvpframe;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸式（状态栏图标颜色随底色深浅变化）
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色（5.0 以上）
     */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar would cover the solid colour, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have any
            // effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 沉浸式：浅色状态栏用深色图标，深色状态栏用浅色图标（6.0 以上）
     */
    public static void setImmersive(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            int color = window.getStatusBarColor();
            // Weighted RGB brightness from 0 to 1; for example, white gives 1.0 and pure red (255,
            // 0, 0) gives 0.299.
            double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // The LIGHT_STATUS_BAR bit requests dark icons. Only this bit is set or cleared, so
            // other visibility flags keep their values.
            if (luminance > 0.5) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
