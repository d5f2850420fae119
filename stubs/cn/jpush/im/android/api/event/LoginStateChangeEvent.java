/*
 * Stand-in for the JMessage SDK's LoginStateChangeEvent (cn.jpush.im.android.api.event): the chat
 * login of this user changed, with the reason (user_logout: signed in on another device) and the
 * user concerned. Posted on the default EventBus; BaseActivity receives it.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

public class LoginStateChangeEvent {

    public enum Reason {
        user_logout
    }

    private final Reason reason;
    private final UserInfo myInfo;

    public LoginStateChangeEvent(UserInfo myInfo, Reason reason) {
        this.myInfo = myInfo;
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }
}
