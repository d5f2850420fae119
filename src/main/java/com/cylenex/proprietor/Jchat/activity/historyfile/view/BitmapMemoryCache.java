/*
 * Creates one instance eagerly when the class loads. The private constructor sets up a
 * single-thread executor and a static LRU bitmap cache whose budget is a quarter of the maximum
 * heap, counted in bytes.
 */
package com.cylenex.proprietor.Jchat.activity.historyfile.view;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapMemoryCache {
    private static final String TAG = BitmapMemoryCache.class.getSimpleName();
    private ExecutorService executor;

    private static LruCache<String, Bitmap> memoryCache;
    private static BitmapMemoryCache instance = new BitmapMemoryCache();

    private BitmapMemoryCache() {
        executor = Executors.newFixedThreadPool(1);

        int maxMemory = (int) Runtime.getRuntime().maxMemory();//获取最大的运行内存
        // Example: with a 256 MiB maximum heap, the cache may hold about 64 MiB of bitmaps before
        // evicting the least recently used.
        int maxSize = maxMemory / 4;
        memoryCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                //在每次存入缓存的时候调用
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

}
