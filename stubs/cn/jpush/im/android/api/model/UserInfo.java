/*
 * Stand-in for the JMessage SDK's UserInfo (cn.jpush.im.android.api.model): a chat user. The
 * framework only passes it around; members are added as the chat screens need them.
 */
package cn.jpush.im.android.api.model;

public class UserInfo {
}
