/*
 * Keeps a registry that links a file transfer, identified by file type, key and flag, to a numeric
 * callback id, and that id to up to three callbacks: a progress callback, a secondary progress
 * callback and a completion callback. register fills both maps, the keyed getters turn the key
 * into an id and reuse the id-based getters, and unregister drops both the key entry and the
 * callbacks stored for its id. All state is static and shared by every caller.
 */
package cn.jpush.im.android.avatar;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.Map;

public final class CallbackRegistry {
    /**
     * Log message text, indexed by position; filled once by the static initializer.
     */
    private final static String[] strings;
    /**
     * Composite key from buildKey mapped to the callback id it was registered with; several keys
     * may share one id.
     */
    private static Map<String, Integer> keyIds;
    /**
     * Callback id mapped to a three-slot array: 0 is the progress callback, 1 the secondary
     * progress callback, 2 the completion callback.
     */
    private static SparseArray<Object[]> callbacks;

    /**
     * Joins fileType, key and flag in that order, so the same three values always give the same
     * map key; a null key or empty fileType is logged and yields null, which HashMap still accepts
     * as a key.
     */
    private static String buildKey(String fileType, String key, int flag) {
        String k = null;
        if (key == null || TextUtils.isEmpty(fileType)) {
            Logger.debug(strings[3], new StringBuilder(strings[1]).append(key).append(strings[2]).append(fileType).append(strings[0]).append(flag).toString());
            return k;
        }
        return new StringBuilder(fileType).append("").append(key).append("").append(flag).toString();
    }

    public static ProgressUpdateCallback getProgressCallback(int callbackId) {
        Object[] objs = callbacks.get(callbackId);
        // The instanceof test also rejects an empty slot, so an id registered without a progress
        // callback returns null here.
        if (objs != null && objs[0] instanceof ProgressUpdateCallback) {
            Logger.debug(strings[3], new StringBuilder(strings[4]).append(callbackId).append(strings[5]).append(objs[0].toString()).toString());
            return (ProgressUpdateCallback) objs[0];
        }
        return null;
    }

    public static ProgressUpdateCallback getProgressCallback(String fileType, String key, int flag) {
        String k = buildKey(fileType, key, flag);
        // An id of 0 is treated as "nothing registered", so a callback registered under id 0 can
        // be reached only through the int overloads.
        if (keyIds.get(k) == null || keyIds.get(k).intValue() == 0) {
            return null;
        }
        return getProgressCallback(keyIds.get(k).intValue());
    }

    /**
     * Merges into any array already stored for callbackId: a null argument leaves that slot's
     * earlier callback in place rather than clearing it, so callers can register the three
     * callbacks in separate calls.
     */
    public static void register(String fileType, String key, int flag, int callbackId, ProgressUpdateCallback progressPbCallback, ProgressUpdateCallback parsePbCallback, BasicCallback callback) {
        Logger.debug(strings[3], new StringBuilder(strings[9]).append(fileType).append(strings[0]).append(flag).append(strings[10]).append(callbackId).append(strings[5]).append(progressPbCallback).append(parsePbCallback).append(callback).toString());
        String k = buildKey(fileType, key, flag);
        // A later registration of the same key replaces its old id, but the old id's callbacks
        // stay in the callbacks map.
        keyIds.put(k, Integer.valueOf(callbackId));
        Object[] objs = callbacks.get(callbackId);
        if (objs == null) {
            objs = new Object[3];
        }
        if (progressPbCallback != null) {
            objs[0] = progressPbCallback;
        }
        if (parsePbCallback != null) {
            objs[1] = parsePbCallback;
        }
        if (callback != null) {
            objs[2] = callback;
        }
        // Put back unconditionally because a freshly created array is not yet in the map.
        callbacks.put(callbackId, objs);
    }

    public static ProgressUpdateCallback getSecondaryProgressCallback(int callbackId) {
        Object[] objs = callbacks.get(callbackId);
        // Slot 1 holds the callback passed as parsePbCallback to register.
        if (objs != null && (objs[1] instanceof ProgressUpdateCallback)) {
            return (ProgressUpdateCallback) objs[1];
        }
        return null;
    }

    public static ProgressUpdateCallback getSecondaryProgressCallback(String fileType, String key, int flag) {
        String k = buildKey(fileType, key, flag);
        if (keyIds.get(k) == null || keyIds.get(k).intValue() == 0) {
            return null;
        }
        return getSecondaryProgressCallback(keyIds.get(k).intValue());
    }

    public static BasicCallback getBasicCallback(int callbackId) {
        Object[] objs = callbacks.get(callbackId);
        if (objs != null && (objs[2] instanceof BasicCallback)) {
            Logger.debug(strings[3], new StringBuilder(strings[8]).append(callbackId).append(strings[5]).append(objs[2].toString()).toString());
            return (BasicCallback) objs[2];
        }
        return null;
    }

    public static BasicCallback getBasicCallback(String fileType, String key, int flag) {
        String k = buildKey(fileType, key, flag);
        if (keyIds.get(k) == null || keyIds.get(k).intValue() == 0) {
            return null;
        }
        return getBasicCallback(keyIds.get(k).intValue());
    }

    public static void unregister(String fileType, String key, int flag) {
        Logger.debug(strings[3], new StringBuilder(strings[7]).append(fileType).append(strings[0]).append(flag).toString());
        String k = buildKey(fileType, key, flag);
        // Removes the callbacks by id, so any other key that shared this id stays in keyIds but
        // now resolves to null in every getter.
        if (keyIds.get(k) != null) {
            int callbackId = keyIds.get(k).intValue();
            keyIds.remove(k);
            callbacks.remove(callbackId);
            return;
        }
        // Reached when the key was never registered or was already removed; nothing changes.
        Logger.warn(strings[3], strings[6]);
    }

    // Decodes the obfuscated string table.
    static {
        // Each pass XORs the current source characters with a key picked by position modulo 5,
        // interns the result and stores it in decoded[slot]. i starts at -1, so the default branch
        // fills slot 0, and case k then fills slot k + 1.
        String[] decoded = new String[11];
        String str = "";
        int i = -1;
        int slot = 0;
        decodeLoop:
        while (true) {
            char[] strc = str.toCharArray();
            int strLen = strc.length;
            int pos = 0;
            boolean decode;
            if (strLen <= 1) {
                decode = true;
            } else {
                decode = false;
            }
            while (true) {
                if (decode) {
                    int j = pos;
                    while (true) {
                        strc[pos] = (char) (strc[pos] ^ (j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? '{' : 'V' : 'v' : '#' : 'o'));
                        j++;
                        if (strLen != 0) {
                            break;
                        }
                        pos = strLen;
                    }
                    pos = j;
                    decode = false;
                    continue;
                }
                if (strLen <= pos) {
                    String strResult = new String(strc).intern();
                    switch (i) {
                        case 0:
                            decoded[slot] = strResult;
                            str = "";
                            i = 1;
                            slot = 2;
                            continue decodeLoop;
                        case 1:
                            decoded[slot] = strResult;
                            str = "";
                            i = 2;
                            slot = 3;
                            continue decodeLoop;
                        case 2:
                            decoded[slot] = strResult;
                            str = "";
                            i = 3;
                            slot = 4;
                            continue decodeLoop;
                        case 3:
                            decoded[slot] = strResult;
                            str = "";
                            i = 4;
                            slot = 5;
                            continue decodeLoop;
                        case 4:
                            decoded[slot] = strResult;
                            str = "";
                            i = 5;
                            slot = 6;
                            continue decodeLoop;
                        case 5:
                            decoded[slot] = strResult;
                            str = "";
                            i = 6;
                            slot = 7;
                            continue decodeLoop;
                        case 6:
                            decoded[slot] = strResult;
                            str = "";
                            i = 7;
                            slot = 8;
                            continue decodeLoop;
                        case 7:
                            decoded[slot] = strResult;
                            str = "";
                            i = 8;
                            slot = 9;
                            continue decodeLoop;
                        case 8:
                            decoded[slot] = strResult;
                            slot = 10;
                            str = "";
                            i = 9;
                            continue decodeLoop;
                        // The last pass fills slot 10, and only then are strings, keyIds and
                        // callbacks assigned, so none of the maps exists until the whole table is
                        // built.
                        case 9:
                            decoded[slot] = strResult;
                            strings = decoded;
                            keyIds = new HashMap<>();
                            callbacks = new SparseArray<>();
                            break decodeLoop;
                        default:
                            decoded[slot] = strResult;
                            str = "";
                            i = 0;
                            slot = 1;
                            continue decodeLoop;
                    }
                }
                decode = true;
            }
        }
    }
}
