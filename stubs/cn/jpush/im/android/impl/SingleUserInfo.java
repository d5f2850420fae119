// Stand-in for the JMessage SDK's user under the name cn.jpush.im.android.impl.SingleUserInfo (the SDK
// is not served): what its callers read; cn.jpush.im.android.model.SingleUserInfo holds the data.
package cn.jpush.im.android.impl;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class SingleUserInfo extends UserInfo {
    public abstract String getUserName();

    public abstract String getAppKey();

    /** the note name, else the nickname, else the user name */
    public abstract String getDisplayName();
}
