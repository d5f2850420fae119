// Stand-in for the JMessage SDK's queue of messages waiting to be handled (the SDK is not served).
package cn.jpush.im.android.common;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class MessageQueue {
    final Queue<Object> messages = new ConcurrentLinkedQueue<Object>();

    public void add(Object message) {
        messages.add(message);
    }

    public boolean hasNext() {
        return !messages.isEmpty();
    }

    public Object poll() {
        return messages.poll();
    }

    public void clear() {
        messages.clear();
    }
}
