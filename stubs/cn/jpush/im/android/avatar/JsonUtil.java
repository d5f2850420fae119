// Stand-in for the JMessage SDK's JSON helper (the SDK is not served): hands on to Gson.
package cn.jpush.im.android.avatar;

import com.google.gson.Gson;
import com.google.gson.jpush.reflect.TypeToken;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, TypeToken<T> type) {
        return GSON.fromJson(json, type.getType());
    }
}
