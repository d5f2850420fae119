/*
 * Formats dates with a pattern string, returning an empty string instead of throwing.
 */
package com.cylenex.yasinframe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String formatCurrentTime(String format) {
		return formatDate(new Date(System.currentTimeMillis()), format);
	}

	/**
	 * Builds a new SimpleDateFormat per call in the default locale; a null date, a null format or
	 * a pattern the constructor rejects gives an empty string.
	 */
	public static String formatDate(Date date, String format) {
		String dtStr = "";
		if (date != null && format != null) {
			try {
				// 格式化时间
				SimpleDateFormat dateFormat = new SimpleDateFormat(format);
				dtStr = dateFormat.format(date);
			} catch (IllegalArgumentException e) {
				dtStr = "";
			}
		}
		return dtStr;
	}

	public static String formatDateSafe(Date date, String format) {
		String dtStr = "";
		if (date != null && format != null) {
			try {
				// 格式化时间
				SimpleDateFormat dateFormat = new SimpleDateFormat(format);
				dtStr = dateFormat.format(date);
			} catch (IllegalArgumentException e) {
				dtStr = "";
			}
		}
		return dtStr;
	}

}
