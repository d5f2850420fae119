// Stand-in for the JMessage SDK's local message under the name cn.jpush.im.android.model.LocalMessage
// (the SDK is not served): what its callers read; cn.jpush.im.android.models.LocalMessage holds the data.
package cn.jpush.im.android.model;

import cn.jpush.im.android.api.options.MessageSendingOptions;

public abstract class LocalMessage extends cn.jpush.im.android.internal.LocalMessage {
    /** 1 when the sender's name given with the message is to be shown as it is */
    public abstract int getFromNameFlag();

    public abstract MessageSendingOptions getMessageOptions();

    /** when the sender's user info was last changed, as the message tells */
    public abstract int getSenderUserInfoMTime();
}
