/*
 * Static helpers that turn objects into JSON and JSON back into objects through one shared Gson
 * instance. It also reads a JSON object one level deep into a Map using org.json.
 */
package com.cylenex.yasinframe.json;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON 与对象互转（Gson）
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String listToJson(List<?> list) {
        return toJson(list);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * JSON 对象转 Map（一层）；空串或不是 JSON 对象时返回空 Map
     */
    public static Map<String, Object> jsonToMap(String json) {
        // A new map is returned in every case, so callers never get null.
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are kept as org.json returns them, so nested objects and arrays stay
                // JSONObject and JSONArray rather than becoming Maps.
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            // A malformed string gives the empty map instead of throwing.
            return map;
        }
        return map;
    }
}
