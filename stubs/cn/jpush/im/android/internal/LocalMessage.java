// Stand-in for the JMessage SDK's local message under the name cn.jpush.im.android.internal.LocalMessage
// (the SDK is not served): the message classes form one line, api Message <- internal.LocalMessage
// <- model.LocalMessage <- models.LocalMessage; models.LocalMessage holds the data.
package cn.jpush.im.android.internal;

import cn.jpush.im.android.api.model.Message;

public abstract class LocalMessage extends Message {
}
