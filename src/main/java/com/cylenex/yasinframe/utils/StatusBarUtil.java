/*
 * Styles an activity's status and navigation bars. with() attaches the activity's window to a
 * Builder, the setters record three flags, and process() builds an immutable StatusBarUtil and
 * applies the flags in order. It first sets vendor dark-icon flags through reflection, then adds
 * top padding to the content view. Last it sets FLAG_TRANSLUCENT_STATUS on API 19 to 22, or system
 * UI visibility flags and transparent bar colors on API 23 and above. Below API 19 only the
 * reflective step is attempted.
 */
package com.cylenex.yasinframe.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏设置：透明状态栏、深色字体（含魅族、小米适配）
 */
public final class StatusBarUtil {

    private final int current = Build.VERSION.SDK_INT;

    private final boolean translucentStatus;

    private final Window window;

    private final boolean darkFont;

    private final boolean lightNavigation;

    private final View contentView;

    public static final class Builder {
        private Window window;

        private View view;

        private boolean darkFont = false;

        private boolean translucentStatus = false;

        private boolean lightNavigation = false;

        /**
         * Private, so a Builder is only obtained through with(), which sets its window.
         */
        private Builder attach(Activity activity) {
            window = activity.getWindow();
            return this;
        }

        public Builder setDarkFont(boolean darkFond) {
            this.darkFont = darkFond;
            return this;
        }

        public Builder setTranslucentStatus(boolean translucentStatus) {
            this.translucentStatus = translucentStatus;
            return this;
        }


        public Builder setLightNavigation(boolean lightNavigation) {
            this.lightNavigation = lightNavigation;
            return this;
        }

        public void process() {
            new StatusBarUtil(window,
                    darkFont,
                    translucentStatus,
                    lightNavigation,
                    view).process();
        }

    }

    private StatusBarUtil(Window window,
                          boolean darkFont,
                          boolean translucentStatus,
                          boolean lightNavigation,
                          View contentView) {
        this.darkFont = darkFont;
        this.translucentStatus = translucentStatus;
        this.window = window;
        this.lightNavigation = lightNavigation;
        this.contentView = contentView;
    }

    public static boolean isBelowKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    public static Builder with(Activity activity) {
        return new Builder().attach(activity);
    }

    /**
     * Reads the system dimen resource status_bar_height; returns 0 below API 19 or when the
     * resource id lookup gives 0.
     */
    public static int getStatusBarHeight(Context context) {
        if (isBelowKitKat())
            return 0;
        Context appContext = context.getApplicationContext();
        int result = 0;
        int resourceId = appContext.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = appContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void applyViewPadding(final View target) {
        if (target == null)
            return;
        if (!translucentStatus || isBelowKitKat())
            return;
        // Deferred with post() so padding and layout params are read later on the UI thread; for
        // example, top padding 8 with a 63 px bar becomes 71, and the layout height also grows by
        // 63.
        target.post(new Runnable() {
            @Override
            public void run() {
                int paddingTop = target.getPaddingTop() + getStatusBarHeight(target.getContext());
                target.setPadding(
                        target.getPaddingLeft(),
                        paddingTop,
                        target.getPaddingRight(),
                        target.getPaddingBottom());
                target.getLayoutParams().height += getStatusBarHeight(target.getContext());
            }
        });
    }

    /**
     * Tries setMeizuDarkMode first; any exception, such as a missing class or field, falls back to
     * setMiuiDarkMode. A failure there is ignored, so on devices with neither this step does
     * nothing.
     */
    private void setDarkMode() {
        try {
            setMeizuDarkMode(darkFont);
        } catch (Exception e1) {
            try {
                setMiuiDarkMode(darkFont);
            } catch (Exception e2) {}
        }
    }

    private void process() {
        //魅族,小米黑色状态栏设置
        setDarkMode();

        applyViewPadding(contentView);

        // API 19 to 22 can only toggle the translucent status flag; API 23 and up use decor view
        // flags instead.
        if (current >= 19 && current < 23) {
            setTranslucentFlag();
        } else if (current >= 23) {
            setDecorFlags();
        }

    }

    private void setTranslucentFlag() {
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (translucentStatus)
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        else
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // getAttributes() is edited in place, so setAttributes() is needed for the window to apply
        // the change.
        window.setAttributes(attributes);
    }

    private void setMiuiDarkMode(boolean darkmode) throws Exception {
        Class<? extends Window> clazz = window.getClass();
        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
        int darkModeFlag = field.getInt(layoutParams);
        Method extraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
        // setExtraFlags takes a value and a mask; with the mask set to darkModeFlag, passing the
        // flag sets that bit and passing 0 clears only that bit.
        extraFlags.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
    }

    // 设置魅族状态栏深色浅色切换
    private void setMeizuDarkMode(boolean isDarkModel) throws Exception {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Class<?> clazz = Class.forName("android.view.WindowManager$LayoutParams");
        Field darkFlag = clazz.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        int value = darkFlag.getInt(layoutParams);
        Field meizuFlags = clazz.getDeclaredField("meizuFlags");
        meizuFlags.setAccessible(true);
        // meizuFlags is private, hence setAccessible; the dark-icon bit is OR-ed in or masked out,
        // leaving the other bits of origin unchanged.
        int origin = meizuFlags.getInt(layoutParams);
        if (isDarkModel) {
            meizuFlags.set(layoutParams, origin | value);
        } else {
            meizuFlags.set(layoutParams, ~value & origin);
        }
    }

    private void setDecorFlags() {

        if (current < 23)
            return;

        View decorView = window.getDecorView();

        // Starts from the current visibility so flags set elsewhere are kept; each branch only
        // adds bits.
        int ui = decorView.getSystemUiVisibility();

        if (darkFont) {
            // LIGHT_STATUS_BAR gives dark icons; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
            // setStatusBarColor to take effect.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        if (translucentStatus) {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the transparent status
            // bar.
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        if (lightNavigation) {
            // Lets content lay out under the navigation bar, which is made transparent.
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        decorView.setSystemUiVisibility(ui);
    }
}
