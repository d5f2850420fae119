package com.cylenex.yasinframe.mvpframe.data.entity;

/**
 * EventBus event: ctrl names the sender or the action, message carries the payload (a String
 * most of the time, else a bean, an Intent, a number or a flag).
 */
public class MessageEvent<T> {

    public T message;
    public String ctrl;

    public MessageEvent(T message, String ctrl) {
        this.message = message;
        this.ctrl = ctrl;
    }

    public T getMessage() {
        return message;
    }

    public String getCtrl() {
        return ctrl;
    }
}
