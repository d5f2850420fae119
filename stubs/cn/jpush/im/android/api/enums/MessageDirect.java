// Stand-in for the JMessage SDK's MessageDirect (the SDK is not served): sent or received.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
