// Stand-in for the JMessage SDK's callback dispatcher (the SDK is not served). It
//  - answers a callback of any of the SDK's callback kinds with a code, a description and the value
//    the kind carries (file, bitmap, users, user names, group, progress), on the main thread when the callback asks;
//  - tells whether the SDK can work now (started, a user signed in): the callers' seven names for that
//    check (isReady, isEnabled, checkState, isSessionValid, hasCallback, and with a callback to answer
//    when not, canProceed and checkPreconditions) all hand on to one;
//  - downloads a URL for the SDK's response handler (OkHttp), giving the bytes as they come.
package cn.jpush.im.android.avatar;

import android.graphics.Bitmap;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.api.BasicCallback;

import com.b.a.a.a.h;

import org.apache.http.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CallbackDispatcher {
    private static final int NOT_READY = 871300;
    private static final CallbackDispatcher INSTANCE = new CallbackDispatcher();
    private final OkHttpClient client = new OkHttpClient();

    private CallbackDispatcher() {
    }

    public static CallbackDispatcher getInstance() {
        return INSTANCE;
    }

    // ---- can the SDK work now ----

    public static boolean isReady(String caller) {
        return UnreadCounter.appContext != null && ImConfig.getUid() != 0L;
    }

    public static boolean isEnabled(String caller) {
        return isReady(caller);
    }

    public static boolean checkState(String caller) {
        return isReady(caller);
    }

    public static boolean isSessionValid(String caller) {
        return isReady(caller);
    }

    public static boolean hasCallback(String caller) {
        return isReady(caller);
    }

    public static boolean canProceed(String caller, Object callback) {
        if (isReady(caller)) {
            return true;
        }
        dispatch(callback, NOT_READY, "IM SDK not started or no user signed in");
        return false;
    }

    public static boolean checkPreconditions(String caller, Object callback) {
        return canProceed(caller, callback);
    }

    // ---- answering callbacks ----

    /** Answers on the main thread if the callback asks for it, else on this thread. */
    public static void dispatch(Object callback, int code, String desc, Object... extras) {
        boolean uiThread = callback instanceof BasicCallback && ((BasicCallback) callback).isRunInUIThread();
        dispatch(uiThread, callback, code, desc, extras);
    }

    public static void dispatch(boolean uiThread, final Object callback, final int code, final String desc,
                                final Object... extras) {
        if (callback == null) {
            return;
        }
        if (uiThread) {
            Task.UI_THREAD_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    deliver(callback, code, desc, extras);
                }
            });
        } else {
            deliver(callback, code, desc, extras);
        }
    }

    public static void sendResult(Object callback, int code, String desc, Object... extras) {
        dispatch(callback, code, desc, extras);
    }

    public static void sendResultWithMode(boolean uiThread, Object callback, int code, String desc, Object... extras) {
        dispatch(uiThread, callback, code, desc, extras);
    }

    /** Answers the callback registered for a sent message, then forgets it. */
    public static void dispatchSendResult(String targetId, String appKey, ConversationType type, int messageId,
                                          int code, String desc) {
        BasicCallback callback = CallbackRegistry.getBasicCallback(targetId, appKey, messageId);
        CallbackRegistry.unregister(targetId, appKey, messageId);
        dispatch(callback, code, desc);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Object callback, int code, String desc, Object[] extras) {
        Object value = extras != null && extras.length > 0 ? extras[0] : null;
        if (callback instanceof DownloadCompletionCallback) {
            ((DownloadCompletionCallback) callback).onComplete(code, desc, (File) value);
        } else if (callback instanceof DownloadAvatarCallback) {
            ((DownloadAvatarCallback) callback).gotResult(code, desc, (File) value);
        } else if (callback instanceof GetAvatarBitmapCallback) {
            ((GetAvatarBitmapCallback) callback).gotResult(code, desc, (Bitmap) value);
        } else if (callback instanceof GetUserInfoListCallback) {
            ((GetUserInfoListCallback) callback).gotResult(code, desc, (List<UserInfo>) value);
        } else if (callback instanceof GetGroupInfoCallback) {
            ((GetGroupInfoCallback) callback).gotResult(code, desc, (GroupInfo) value);
        } else if (callback instanceof ProgressUpdateCallback) {
            if (value instanceof Number) {
                ((ProgressUpdateCallback) callback).onProgressUpdate(((Number) value).doubleValue());
            }
        } else if (callback instanceof ContactRequests.ResultCallback) {
            ((ContactRequests.ResultCallback) callback).gotResult(code, desc, (List<String>) value);
        } else if (callback instanceof BasicCallback) {
            ((BasicCallback) callback).gotResult(code, desc);
        }
    }

    // ---- downloads ----

    /** Fetches the URL on this thread and tells the handler the bytes as they come, then the outcome. */
    public void download(String url, h handler) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            handler.onFailure(0, new Header[0], null, e);
            return;
        }
        try (Response response = client.newCall(request).execute()) {
            Header[] headers = new Header[response.headers().size()];
            for (int i = 0; i < headers.length; i++) {
                headers[i] = new ResponseHeader(response.headers().name(i), response.headers().value(i));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ResponseBody body = response.body();
            if (body != null) {
                int total = (int) body.contentLength();
                InputStream in = body.byteStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                    handler.onProgressData(Arrays.copyOf(buffer, n), total);
                }
            }
            if (response.isSuccessful()) {
                handler.onSuccess(response.code(), headers, bytes.toByteArray());
            } else {
                handler.onFailure(response.code(), headers, bytes.toByteArray(), null);
            }
        } catch (IOException e) {
            handler.onFailure(0, new Header[0], null, e);
        }
    }

    private static final class ResponseHeader implements Header {
        private final String name;
        private final String value;

        ResponseHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
