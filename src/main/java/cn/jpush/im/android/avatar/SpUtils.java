/*
 * Wraps one private SharedPreferences file in static typed getters and setters, and uses it to
 * hand out a saved rolling local id. init must run first, since every other method reads prefs.
 */
package cn.jpush.im.android.avatar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * SharedPreferences 操作类
 */
public class SpUtils {

    private static final String[] strings = { decode(""), decode("") };
    private static SharedPreferences prefs;

    /**
     * 解码混淆的字符串
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 5;
            chars[i] = (char) (chars[i] ^ (mod == 0 ? 63 : mod == 1 ? 112 : mod == 2 ? 31 : mod == 3 ? 96 : 97));
        }
        return new String(chars).intern();
    }

    public static void init(Context context) {
        // Only the first context's preferences are kept; later calls do nothing.
        if (null == prefs) {
            prefs = context.getSharedPreferences(strings[0], Context.MODE_PRIVATE);
        }
    }

    protected static void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    protected static void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    protected static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    protected static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    protected static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    protected static Boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    protected static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public synchronized static long nextId() {
        // The first-run seed is an even number from 0 to 32766, since nextInt excludes 32767 and
        // odd values are raised by one.
        long increment = Math.abs(new Random().nextInt(Short.MAX_VALUE));
        // 默认值取偶数
        if (increment % 2 != 0) {
            increment++;
        }
        long localId = getLong(strings[1], increment);

        // Example: seed 100 gives 102; a stored 32766 gives 32768, and the next call gives 32768 %
        // 32767 + 2 = 3.
        localId = localId % Short.MAX_VALUE;
        localId += 2;

        // Class-level synchronization keeps two callers from reading the same stored value before
        // either saves.
        SpUtils.putLong(strings[1], localId);

        return localId;
    }

}
