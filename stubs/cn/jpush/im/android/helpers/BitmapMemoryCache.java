// Stand-in for the JMessage SDK's avatar bitmap cache (the SDK is not served): an Android LruCache of
// bitmaps by avatar path, up to an eighth of the memory this process may use.
package cn.jpush.im.android.helpers;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapMemoryCache {
    private static final BitmapMemoryCache INSTANCE = new BitmapMemoryCache();
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private BitmapMemoryCache() {
    }

    public static BitmapMemoryCache getInstance() {
        return INSTANCE;
    }

    public Bitmap get(String path) {
        return path == null ? null : cache.get(path);
    }

    public void put(String path, Bitmap bitmap) {
        if (path != null && bitmap != null) {
            cache.put(path, bitmap);
        }
    }
}
