/*
 * Logs errors only when logLevel exceeds 1, which by default holds only when AppConfig.DEBUG is
 * true.
 */
package com.cylenex.yasinframe.utils;

import android.util.Log;

import com.cylenex.yasinframe.config.AppConfig;

public class LogUtil {

	/**
	 * 日志输出级别，调试模式下输出，否则关闭
	 */
	public static int logLevel = AppConfig.DEBUG ? 7 : 0;

	public static void e(String TAG, String msg) {
		if (logLevel > 1) {
			Log.e(TAG, msg);
		}
	}
}
