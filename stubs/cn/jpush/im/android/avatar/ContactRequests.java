// Stand-in for the JMessage SDK's user lookups (the SDK is not served): user id <-> user name and app key
// for the users this process has seen (onUserUpdated). A lookup of users it has not seen needs the IM
// server, which can't be reached here: it is answered with 871310 (not connected). The callers use
// several names for each lookup; each hands on to one.
package cn.jpush.im.android.avatar;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.model.SingleUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ContactRequests {
    private static final int NOT_CONNECTED = 871310;
    private static final String NOT_CONNECTED_DESC = "IM server not reachable";
    /** user id -> {user name, app key} */
    private static final Map<Long, String[]> users = new ConcurrentHashMap<Long, String[]>();

    private ContactRequests() {
    }

    /** Told the user names looked up (in the order asked), or an error code and no names. */
    public abstract static class ResultCallback extends BasicCallback {
        public ResultCallback() {
        }

        public ResultCallback(boolean isRunInUIThread) {
            super(isRunInUIThread);
        }

        public abstract void gotResult(int responseCode, String responseMessage, List<String> userNames);

        @Override
        public void gotResult(int responseCode, String responseMessage) {
            gotResult(responseCode, responseMessage, Collections.<String>emptyList());
        }
    }

    public static void onUserUpdated(String userName, String appKey, long uid) {
        users.put(uid, new String[]{userName, appKey});
    }

    public static String getUsername(long uid) {
        String[] user = users.get(uid);
        return user == null ? null : user[0];
    }

    public static String getAppKey(long uid) {
        String[] user = users.get(uid);
        return user == null ? null : user[1];
    }

    public static long getUserId(String userName, String appKey) {
        for (Map.Entry<Long, String[]> entry : users.entrySet()) {
            String[] user = entry.getValue();
            if (user[0] != null && user[0].equals(userName) && (appKey == null || appKey.equals(user[1]))) {
                return entry.getKey();
            }
        }
        return 0L;
    }

    // ---- user names ----

    public static void fetchUserNames(Collection<Long> uids, ResultCallback callback) {
        List<String> names = new ArrayList<String>();
        for (Long uid : uids) {
            String name = getUsername(uid);
            if (name == null) {
                CallbackDispatcher.dispatch(callback, NOT_CONNECTED, NOT_CONNECTED_DESC, Collections.<String>emptyList());
                return;
            }
            names.add(name);
        }
        CallbackDispatcher.dispatch(callback, 0, "", names);
    }

    public static void fetchUserName(long uid, ResultCallback callback) {
        fetchUserNames(Collections.singletonList(uid), callback);
    }

    public static void requestUsernames(long uid, ResultCallback callback) {
        fetchUserName(uid, callback);
    }

    public static void requestUserNames(long uid, ResultCallback callback) {
        fetchUserName(uid, callback);
    }

    /** makes sure the users are known; answers with their names */
    public static void requestUserInfos(Collection<Long> uids, ResultCallback callback) {
        fetchUserNames(uids, callback);
    }

    // ---- users ----

    public static void fetchUserInfoList(Collection<Long> uids, GetUserInfoListCallback callback) {
        List<UserInfo> found = new ArrayList<UserInfo>();
        for (Long uid : uids) {
            String[] user = users.get(uid);
            if (user == null) {
                CallbackDispatcher.dispatch(callback, NOT_CONNECTED, NOT_CONNECTED_DESC, (Object) null);
                return;
            }
            SingleUserInfo info = new SingleUserInfo();
            info.setUserID(uid);
            info.setUserName(user[0]);
            info.setAppKey(user[1]);
            found.add(info);
        }
        CallbackDispatcher.dispatch(callback, 0, "", found);
    }

    public static void fetchUserInfos(Collection<Long> uids, GetUserInfoListCallback callback) {
        fetchUserInfoList(uids, callback);
    }

    public static void fetchUserInfo(long uid, GetUserInfoListCallback callback) {
        fetchUserInfoList(Collections.singletonList(uid), callback);
    }
}
