/*
 * Turns the byte size of a file, or the recursive total of every file under a folder, into a short
 * string with a B, KB, MB or GB unit. getReadableSize picks either the file length or the folder
 * walk, then hands the byte count to formatBytes, which divides by a power of 1024 and prints two
 * decimals.
 */
package com.dorvirio.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizes {
    private static final String TAG = FileSizes.class.getSimpleName();

    /**
     * 计算文件或文件夹大小并转格式
     *
     * @return B/KB/MB/GB
     */
    public static String getReadableSize(File file) {
        long filesize = 0;
        try {
            // Any exception thrown during the walk leaves filesize at 0, so the result becomes
            // "0B".
            filesize = file.isDirectory() ? getDirectorySize(file) : file.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatBytes(filesize);
    }

    // 取得文件大小
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            size = f.length();
        } else {
            f.createNewFile();
        }
        return size;
    }

    // 取得文件夹大小
    private static long getDirectorySize(File f) throws Exception {
        long size = 0;
        // Every file in all subfolders is summed recursively. If listFiles returns null for an
        // unreadable folder, that folder is counted as 0 and the rest is still summed.
        File flist[] = f.listFiles();
        if (flist == null) {
            return size;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    // 格式化单位
    private static String formatBytes(long fileLen) {

        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileLen == 0) {
            // Zero is handled on its own because the "#.00" pattern would print it as ".00".
            return "0B";
        } else if (fileLen < 1024) {
            // Below 1024 the pattern still adds two decimals, so 512 bytes gives "512.00B".
            fileSizeString = df.format((double) fileLen) + "B";
        } else if (fileLen < 1048576) {
            // Example: 1536 bytes gives 1536 / 1024 = 1.5, printed as "1.50KB".
            fileSizeString = df.format((double) fileLen / 1024) + "KB";
        } else if (fileLen < 1073741824) {
            fileSizeString = df.format((double) fileLen / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileLen / 1073741824) + "GB";
        }
        return fileSizeString;
    }

}
