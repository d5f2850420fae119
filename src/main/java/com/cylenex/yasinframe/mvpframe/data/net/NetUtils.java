/*
 * Builds JSON request bodies for OkHttp from alternating key and value arguments, reports whether
 * the device has a connected network, and reads the ANDROID_ID. All six extra body helpers route
 * into createRequestBody, so changing that one method changes every one of them.
 * NetWorkStateReceiver reuses isConnected and posts the result on the default EventBus, so
 * subscribers learn the new state without querying the system themselves.
 */
package com.cylenex.yasinframe.mvpframe.data.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.google.gson.Gson;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络工具：请求体构建（键值对 -> JSON），网络状态，设备标识。
 * 请求体的八个名字是同一个操作，都交给 createRequestBody。
 */
public class NetUtils {

    /**
     * Shared media type for every body built here, so servers see UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 按 key1, value1, key2, value2 ... 的顺序组成 JSON 请求体；数字按数字发送，值为 null 的键不发送
     */
    public static RequestBody createRequestBody(Object... keyValues) {
        // LinkedHashMap keeps keys in argument order; a repeated key keeps its first position but
        // takes the later value, so ("a", 1, "a", 2) gives {"a":2}.
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments must come in pairs: with an odd count the last step reads one past the end and
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            // Keys go through String.valueOf, so a null key becomes the text "null".
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return RequestBody.create(JSON, new Gson().toJson(map));
    }

    public static RequestBody params(Object... keyValues) {
        return createRequestBody(keyValues);
    }

    public static RequestBody getRequestBody(Object... keyValues) {
        return createRequestBody(keyValues);
    }

    public static RequestBody buildRequestBody(Object... keyValues) {
        return createRequestBody(keyValues);
    }

    public static RequestBody buildParams(Object... keyValues) {
        return createRequestBody(keyValues);
    }

    public static RequestBody createBody(Object... keyValues) {
        return createRequestBody(keyValues);
    }

    public static RequestBody toRequestBody(Object... keyValues) {
        return createRequestBody(keyValues);
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * 设备标识（ANDROID_ID），取不到时为空串
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 网络变化广播：通知订阅者 "NetStatus"，消息内容为当前是否联网。
     * 注册时系统补发的上一次状态（粘性广播）不算变化。
     */
    public static class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && !isInitialStickyBroadcast()) {
                EventBus.getDefault().post(new MessageEvent(isConnected(context), "NetStatus"));
            }
        }
    }
}
