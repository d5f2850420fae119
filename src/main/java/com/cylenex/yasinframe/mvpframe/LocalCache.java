/*
 * Stores string values as files, one file per key, in a LocalCache folder under the app's cache
 * directory. put writes a value's UTF-8 bytes to a file named after the key's hashCode, and
 * deletes that file when the value is null. getAsString reads the whole file back. I/O errors are
 * logged and swallowed, so a caller only ever sees a value or null.
 */
package com.cylenex.yasinframe.mvpframe;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地文件缓存：每个 key 一个文件，放在应用缓存目录的 LocalCache 下
 */
public class LocalCache {

    private final File cacheDir;

    private LocalCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Builds the path only and does not touch the disk; the folder is created on the first write.
     */
    public static LocalCache get(Context context) {
        return new LocalCache(new File(context.getCacheDir(), "LocalCache"));
    }

    public void put(String key, String value) {
        // The file name is the decimal hashCode, so distinct keys with equal hashes, such as "Aa"
        // and "BB" (both 2112), share one file.
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        // A null value removes the entry; the result of delete is ignored, so removing a missing
        // key is not an error.
        if (value == null) {
            file.delete();
            return;
        }
        // Must run before the stream opens, or FileOutputStream fails when the folder does not
        // exist yet.
        cacheDir.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            Logger.e("LocalCache put " + key + ": " + e);
        } finally {
            // Runs in finally, so the stream is released even when write throws.
            close(out);
        }
    }

    /**
     * @return 缓存的字符串，没有时返回 null
     */
    public String getAsString(String key) {
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        // Covers keys that were never stored and keys removed by put(key, null).
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the current file length.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than asked for, so the loop continues until the
            // buffer is full or the stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Decodes only the bytes actually read, so a file that shrank after its length was
            // taken gives a shorter string without trailing zero bytes.
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            Logger.e("LocalCache get " + key + ": " + e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * A failure while closing is ignored so it cannot replace the result of put or getAsString.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
