/*
 * Reports whether the device runs Android KitKat or any later API level.
 */
package com.dorvirio.util;

import android.os.Build;

public class SdkUtils {
    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
