// Stand-in for the JMessage SDK's MessageSendingOptions (the SDK is not served): how a message is sent
// (kept offline, notified, read receipt asked, custom notification texts).
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {
    private boolean retainOffline = true;
    private boolean showNotification = true;
    private boolean needReadReceipt;
    private boolean customNotificationEnabled;
    private String notificationTitle = "";
    private String notificationText = "";
    private String notificationAtPrefix = "";

    public boolean isRetainOffline() {
        return retainOffline;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }

    public boolean isCustomNotficationEnabled() {
        return customNotificationEnabled;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getNotificationAtPrefix() {
        return notificationAtPrefix;
    }
}
