// Stand-in for the JMessage SDK's MessageStatus (the SDK is not served): how sending or receiving went
// (created: not sent yet).
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_success, send_fail, receive_success, receive_fail
}
