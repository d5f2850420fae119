/*
 * Static helper that reads the year field of a Date through a Calendar.
 */
package com.cylenex.yasinframe.widget.toolsfinal;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
	public static Calendar calendar;
	public static DateFormat dateFormat;
	public static Date date;

	/**
	 * 获取时间-年
	 *
	 * @param date
	 * @return
	 */
	public static int getYear(Date date) {
		// Each call replaces the shared static calendar field with a fresh instance before reading
		// the year.
		calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR);
	}

}
