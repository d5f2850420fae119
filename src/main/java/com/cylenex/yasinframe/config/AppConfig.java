/*
 * Holds mutable static settings. logPath is computed once from projectCode when the class loads,
 * so a later change to projectCode does not update it.
 */
package com.cylenex.yasinframe.config;

public class AppConfig {
    public static boolean DEBUG;

    public static String HOST = "http://api.example/empManageService/";

    public static String projectCode = "demoEM";
    public static String fileCachePath = "/fileCache/";
    public static String picCachePath = "/picCache/";
    public static String logPath = "/" + projectCode + "/log/";

    public static String wxAppId = "YOUR_WECHAT_APP_ID";
}
