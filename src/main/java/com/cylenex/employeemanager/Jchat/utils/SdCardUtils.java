/*
 * Reports whether shared external storage is mounted for reading and writing; any other state,
 * read-only included, gives false.
 */
package com.cylenex.employeemanager.Jchat.utils;

import android.os.Environment;

public class SdCardUtils {

    /**
     * 外部存储是否可读写（录音文件写在那里）
     */
    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
