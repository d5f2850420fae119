/*
 * Builder for one activity's status bar. with creates it, the setters record color, inset and icon
 * choices, and init applies them to the window and the content's first child in one pass. Settings
 * take effect only in init, so later changes need another init call. On 5.0 and later the bar
 * color is set directly. On 4.4 the bar is only made translucent, without color or dark icons.
 * Below 4.4 init does nothing.
 */
package com.cylenex.employeemanager.newVersion.Utils.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容铺到状态栏下面，状态栏取给定颜色（默认透明）。
 * fitsSystemWindows(true) 时内容让出状态栏的高度；statusBarDarkFont(true) 时状态栏用深色图标（6.0 起）。
 * 设置完调用 init() 生效，界面销毁时调用 destroy()。
 */
public class ImmersionBar {

    private Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean fitsSystemWindows;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * @param statusBarColor 颜色资源 id
     */
    public ImmersionBar statusBarColor(int statusBarColor) {
        // Takes a color resource id and resolves it at once, so the activity must still be set.
        // The resolved ARGB value is what the window receives.
        this.statusBarColor = ContextCompat.getColor(activity, statusBarColor);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN lets content draw under the status bar. LAYOUT_STABLE keeps the
        // reported insets constant when bars show or hide.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared for setStatusBarColor to take effect. The
            // bar-backgrounds flag lets the window paint the bar itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setSystemUiVisibility replaces the whole flag set, so flags set earlier on the decor
        // view are cleared.
        window.getDecorView().setSystemUiVisibility(uiFlags);
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        // init must run after setContentView, because it needs the content frame's first child.
        // Without one, the inset setting is skipped.
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            // The flag is set on the layout's root view, not on the content frame.
            // requestApplyInsets makes the change take effect on a view that is already laid out.
            ViewCompat.requestApplyInsets(root);
        }
    }

    public void destroy() {
        // After destroy, init returns at once because activity is null.
        activity = null;
    }
}
