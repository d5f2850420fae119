// Stand-in for the JMessage SDK's own event bus (the SDK is not served): hands on to the default
// greenrobot EventBus, on which the chat stand-in (JMessageClient) delivers chat events.
package cn.jpush.im.android.eventbus;

public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
