package com.dorvirio.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Calendar;

public final class FileUtils {

    /**
     * 方法描述： 获取后缀
     */
    public static String getExtension(String path) {
        // This takes the text after the last dot in the file name and keeps its case, so "a.tar.gz" gives "gz". A
        // file name with no dot gives "ext".
        int dotIndex = path.lastIndexOf(".");
        if (dotIndex > path.lastIndexOf('/')) {
            return path.substring(dotIndex + 1);
        }
        return "ext";
    }

    /**
     * 方法描述： 返回文件类型
     */
    public static String getMimeType(String path) {
        String extension = getExtension(path);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.hasExtension(extension) ? mimeTypeMap.getMimeTypeFromExtension(extension) : "*/*";
    }

    /**
     * 方法描述： 返回默认格式的文件修改时间
     */
    public static String formatDefaultModifiedTime(String filePath) {
        return formatModifiedTime(filePath, "yyyy-MM-dd HH:mm");
    }


    /**
     * 方法描述： 返回文件修改时间
     */
    public static String formatModifiedTime(String filePath, String format) {
        return formatFileTime(new File(filePath), format);
    }


    /**
     * 方法描述： 格式化文件时间
     */

    public static String formatFileTime(File file, String format) {
        Calendar cal = Calendar.getInstance();
        // lastModified is 0 for a missing file, so that case formats as the start of the epoch.
        cal.setTimeInMillis(file.lastModified());
        return DateFormats.formatDate(cal.getTime(), format);
    }


}
