/*
 * Resolves avatar images by URL or local path, preferring files already on disk and falling back
 * to AvatarDownloader over the network, then reports a File or Bitmap through CallbackDispatcher.
 * There are two paths: downloadAvatar and loadAvatarBitmap use a downsampled copy kept under the
 * data path and fetch thumbnails, while fetchAvatar and getAvatarBitmap use the cache-path copy
 * and fetch originals. Each of the four callback methods first asks CallbackDispatcher.canProceed
 * and returns with no further work on false. Each reports code 871310 when ImConfig.isConnected()
 * is false and a download would be needed. Downloads are always started from inside Task.execute,
 * and only loadAvatarBitmap reads or fills the shared BitmapMemoryCache.
 */
package cn.jpush.im.android.avatar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.avatar.download.AvatarDownloader;
import cn.jpush.im.android.helpers.BitmapMemoryCache;
import cn.jpush.im.android.tasks.Task;

import java.io.File;
import java.util.concurrent.Callable;

public class AvatarLoader {
    /**
     * Log tag for every Logger call in this class; it is assigned at the end of the static
     * initializer, after the string table is filled.
     */
    private static final String tag;

    /**
     * Maps a URL to its file under the data path, creating that file when it is missing by
     * downsampling the cached copy from findLocalFile to request size 75 and saving it there. A
     * non-URL path gives null, and the returned File may still not exist when no cached copy is
     * found, so callers must check exists() as downloadAvatar does.
     */
    public static File getAvatarFile(String path) {
        File file = null;

        if (UrlChecker.isUrl(path)) {
            String localPath = FileUtils.getDataPath(path);
            file = new File(localPath);

            if (!file.exists()) {
                File sdCard = findLocalFile(path);

                if (sdCard != null) {
                    // Passing null options makes decodeSampledBitmap allocate its own, and 75 is
                    // scaled by screen density there, so on a density-2.0 screen the image is
                    // sampled toward about 150 pixels a side.
                    Bitmap bitmap = BitmapCache.decodeSampledBitmap(sdCard.getAbsolutePath(), null, 75);
                    file = FileUtils.saveBitmap(bitmap, FileUtils.getDataPath(path));
                }
            }
        }

        return file;
    }

    /**
     * Delivers the thumbnail-sized avatar file for url through callback from a background task.
     * When canProceed is false this method returns before scheduling anything and dispatches
     * nothing itself.
     */
    public static void downloadAvatar(final String url, final DownloadAvatarCallback callback) {
        if (!CallbackDispatcher.canProceed(stringTable[3], callback)) {
            return;
        }

        Task.execute(new Callable<Object>() {
            // This table belongs to the anonymous task and shadows the outer stringTable inside
            // call(), so stringTable[0] to [2] there index these three slots, not the outer seven.
            private static final String[] stringTable;

            static {
                // Fills the three slots one per pass: taskState starts at -1, so the default
                // branch writes slot 0 and moves to slot 1, case 0 writes slot 1 and moves to slot
                // 2, and case 1 writes slot 2 and leaves the labelled loop.
                String[] table = new String[3];
                int index = 0;
                String encrypted = "";
                int taskState = -1;  // Initialize to start state

                // Decodes the string table
                decoding:
                while (true) {
                    char[] chars = encrypted.toCharArray();
                    int length = chars.length;
                    int index2 = 0;
                    boolean shouldContinue = length <= 1;

                    while (true) {
                        if (shouldContinue) {
                            int k = index2;
                            while (true) {
                                char c = chars[index2];
                                // Each character is XORed with one of five fixed masks chosen by
                                // its position modulo 5.
                                int method = k % 5;
                                int mask = method == 0 ? 64 : method == 1 ? 32 :
                                           method == 2 ? 110 : method == 3 ? 23 : 28;
                                chars[index2] = (char) (c ^ mask);
                                ++k;
                                if (length != 0) {
                                    break;
                                }
                                index2 = length;
                            }
                            index2 = k;
                            shouldContinue = false;
                            continue;
                        }

                        if (length <= index2) {
                            String decrypted = new String(chars).intern();

                            switch (taskState) {
                                case 0:
                                    table[index] = decrypted;
                                    taskState = 1;
                                    encrypted = "";
                                    index = 2;
                                    break;
                                case 1:
                                    table[index] = decrypted;
                                    break decoding;
                                default:
                                    table[index] = decrypted;
                                    taskState = 0;
                                    encrypted = "";
                                    index = 1;
                            }
                            break;
                        }

                        shouldContinue = true;
                    }
                }
                stringTable = table;
            }

            @Override
            public final Object call() throws Exception {
                // getAvatarFile may build the data-path file from a cached copy here, so this
                // check can find a file before any network access is tried.
                File file = getAvatarFile(url);

                if (file == null || !file.exists()) {
                    Logger.log(tag, stringTable[0]);
                    // Without a connection the callback gets code 871310 and no file, and no
                    // download is attempted.
                    if (!ImConfig.isConnected()) {
                        CallbackDispatcher.dispatch(callback, 871310, stringTable[2]);
                        return null;
                    }
                    AvatarDownloader getFile = new AvatarDownloader();

                    // The downloader reports its own result to callback, so this task dispatches
                    // nothing further on this branch.
                    getFile.downloadThumbnail(url, callback);
                } else {
                    // Success path: code 0 with the file already on disk.
                    CallbackDispatcher.dispatch(callback, 0, stringTable[1], file);
                }
                return null;
            }
        });
    }

    /**
     * Returns a bitmap for path, first from the process-wide BitmapMemoryCache keyed by path,
     * otherwise by running downloadAvatar and decoding the file it delivers. getAvatarBitmap does
     * not put its bitmaps into this cache.
     */
    public static void loadAvatarBitmap(String path, final GetAvatarBitmapCallback callback) {
        if (!CallbackDispatcher.canProceed(stringTable[2], callback)) {
            return;
        }
        Bitmap bitmap1 = BitmapMemoryCache.getInstance().get(path);
        if (bitmap1 == null) {
            downloadAvatar(path, new DownloadAvatarCallback() {
                @Override
                public final void gotResult(int code, String message, File localFile) {
                    Bitmap bitmap = null;
                    if (localFile != null) {
                        // Full decode of the thumbnail file, which getAvatarFile has already
                        // downsampled; storing it under path lets the next call for the same path
                        // skip the task and the download.
                        bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                        BitmapMemoryCache.getInstance().put(path, bitmap);
                    }
                    // code and message pass through from downloadAvatar unchanged; bitmap stays
                    // null when no file came back.
                    CallbackDispatcher.dispatch(callback, code, message, bitmap);
                }
            });
        } else {
            // Cache hit: reported at once with code 0, without scheduling a background task.
            CallbackDispatcher.dispatch(true, callback, 0, stringTable[1], new Object[]{bitmap1});
        }
    }

    /**
     * Resolves url to an existing local File: a URL is first mapped to its cache path, and any
     * other string is used as a file path as is. Empty strings and paths with no file on disk give
     * null.
     */
    public static File findLocalFile(String url) {
        if (UrlChecker.isUrl(url)) {
            url = FileUtils.getCachePath(url);
        }

        Logger.log(tag, stringTable[0] + url);
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file.exists()) {
                return file;
            }
        }

        return null;
    }

    /**
     * Delivers the original-size avatar for url. A cached file is reported at once on the calling
     * thread with code 0; only a missing file with a live connection leads to a background
     * downloadOriginal, which reports to callback itself.
     */
    public static void fetchAvatar(final String url, final DownloadAvatarCallback callback) {
        if (!CallbackDispatcher.canProceed(stringTable[6], callback)) {
            return;
        }

        File file = findLocalFile(url);
        if (file != null && file.exists()) {
            CallbackDispatcher.dispatch(callback, 0, stringTable[1], file);
            return;
        }

        if (!ImConfig.isConnected()) {
            // Offline with nothing cached: the same code 871310 as downloadAvatar, with this
            // method's own message slot.
            CallbackDispatcher.dispatch(callback, 871310, stringTable[5]);
            return;
        }
        Task.execute(new Callable<Object>() {
            @Override
            public final Object call() throws Exception {
                AvatarDownloader getFile = new AvatarDownloader();
                getFile.downloadOriginal(url, callback);
                return null;
            }
        });
    }

    /**
     * On a background task, decodes the cached original for url and falls back to fetchAvatar when
     * there is no file or it does not decode. Unlike loadAvatarBitmap it neither reads nor fills
     * BitmapMemoryCache.
     */
    public static void getAvatarBitmap(final String url, final GetAvatarBitmapCallback callback) {
        if (!CallbackDispatcher.canProceed(stringTable[4], callback)) {
            return;
        }

        Task.execute(new Callable<Object>() {
            // Shadows the outer table inside call(); here slot 0 is the offline message, slot 1 is
            // logged on a miss and slot 2 goes with the success dispatch.
            private static final String[] stringTable;

            static {
                // Same three-slot fill as the task table in downloadAvatar, but with a different
                // set of five masks.
                String[] table = new String[3];
                int index = 0;
                String encrypted = "";
                int taskState = -1;  // Initialize to start state

                // Decodes the string table
                decoding:
                while (true) {
                    char[] chars = encrypted.toCharArray();
                    int length = chars.length;
                    int index2 = 0;
                    boolean shouldContinue = length <= 1;

                    while (true) {
                        if (shouldContinue) {
                            int k = index2;
                            while (true) {
                                char c = chars[index2];
                                int method = k % 5;
                                int mask = method == 0 ? 6 : method == 1 ? 99 :
                                           method == 2 ? 28 : method == 3 ? 34 : 78;
                                chars[index2] = (char) (c ^ mask);
                                ++k;
                                if (length != 0) {
                                    break;
                                }
                                index2 = length;
                            }
                            index2 = k;
                            shouldContinue = false;
                            continue;
                        }

                        if (length <= index2) {
                            String decrypted = new String(chars).intern();

                            switch (taskState) {
                                case 0:
                                    table[index] = decrypted;
                                    taskState = 1;
                                    encrypted = "";
                                    index = 2;
                                    break;
                                case 1:
                                    table[index] = decrypted;
                                    break decoding;
                                default:
                                    table[index] = decrypted;
                                    taskState = 0;
                                    encrypted = "";
                                    index = 1;
                            }
                            break;
                        }

                        shouldContinue = true;
                    }
                }
                stringTable = table;
            }

            @Override
            public final Object call() throws Exception {
                File file = findLocalFile(url);
                Bitmap bitmap = null;
                if (file != null) {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                }

                // A null bitmap covers both cases: no file at all, or a file BitmapFactory could
                // not decode.
                if (bitmap == null) {
                    Logger.log(tag, stringTable[1]);
                    if (!ImConfig.isConnected()) {
                        CallbackDispatcher.dispatch(callback, 871310, stringTable[0]);
                        return null;
                    }
                    // fetchAvatar repeats the canProceed and connection checks and, for a
                    // download, schedules a second Task instead of running in this one.
                    fetchAvatar(url, new DownloadAvatarCallback() {
                        @Override
                        public final void gotResult(int code, String message, File localFile) {
                            Bitmap bitmap2 = null;
                            if (localFile != null) {
                                bitmap2 = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                            }

                            // Code and message come from fetchAvatar; a null localFile leaves
                            // bitmap2 null with that code.
                            CallbackDispatcher.dispatch(callback, code, message, bitmap2);
                        }
                    });
                } else {
                    CallbackDispatcher.dispatch(callback, 0, stringTable[2], bitmap);
                }

                return null;
            }
        });
    }

    /**
     * Seven strings read by index in the outer methods: the first arguments to canProceed sit at
     * slots 2, 3, 4 and 6, the success message at 1, the log prefix at 0 and the offline message
     * at 5. The anonymous tasks read their own tables instead.
     */
    private static final String[] stringTable;
    static {
        // Same slot-by-slot fill as the task tables, with taskState stepping from -1 through 5 to
        // fill slots 0 to 6 in order before breaking out.
        String[] table = new String[7];
        int index = 0;
        String encrypted = "";
        int taskState = -1;  // Initialize to start state

        // Decodes the string table
        decoding:
        while (true) {
            char[] chars = encrypted.toCharArray();
            int length = chars.length;
            int index2 = 0;
            boolean shouldContinue = length <= 1;

            while (true) {
                if (shouldContinue) {
                    int k = index2;
                    while (true) {
                        char c = chars[index2];
                        int method = k % 5;
                        int mask = method == 0 ? 118 : method == 1 ? 83 :
                                   method == 2 ? 81 : method == 3 ? 116 : 98;
                        chars[index2] = (char) (c ^ mask);
                        ++k;
                        if (length != 0) {
                            break;
                        }
                        index2 = length;
                    }
                    index2 = k;
                    shouldContinue = false;
                    continue;
                }

                if (length <= index2) {
                    String decrypted = new String(chars).intern();

                    switch (taskState) {
                        case 0:
                            table[index] = decrypted;
                            taskState = 1;
                            encrypted = "";
                            index = 2;
                            break;
                        case 1:
                            table[index] = decrypted;
                            taskState = 2;
                            encrypted = "";
                            index = 3;
                            break;
                        case 2:
                            table[index] = decrypted;
                            taskState = 3;
                            encrypted = "";
                            index = 4;
                            break;
                        case 3:
                            table[index] = decrypted;
                            taskState = 4;
                            encrypted = "";
                            index = 5;
                            break;
                        case 4:
                            table[index] = decrypted;
                            taskState = 5;
                            encrypted = "";
                            index = 6;
                            break;
                        case 5:
                            table[index] = decrypted;
                            break decoding;
                        default:
                            table[index] = decrypted;
                            taskState = 0;
                            encrypted = "";
                            index = 1;
                    }
                    break;
                }

                shouldContinue = true;
            }
        }
        stringTable = table;
        // Set after the table, so tag holds the simple class name once class initialization
        // finishes.
        tag = AvatarLoader.class.getSimpleName();
    }
}
