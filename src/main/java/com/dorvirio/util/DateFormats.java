/*
 * Formats a Date using a caller-supplied SimpleDateFormat pattern with the PRC locale.
 */
package com.dorvirio.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormats extends DateUtils {

    /**
     * 方法描述:这是文件浏览得到的格式时间
     */
    public static String formatDate(Date date, String format) {
        // An invalid pattern makes this constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.PRC);
        return sdf.format(date);
    }
}
