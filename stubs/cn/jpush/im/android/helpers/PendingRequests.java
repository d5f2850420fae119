// Stand-in for the JMessage SDK's table of commands waiting for the server (the SDK is not served):
// by request id; rids holds the ids of messages being sent.
package cn.jpush.im.android.helpers;

import cn.jpush.im.android.protocol.command.BaseCommand;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PendingRequests {
    public static final Map<Long, BaseCommand> requests = new ConcurrentHashMap<Long, BaseCommand>();
    public static final Set<Long> rids = ConcurrentHashMap.newKeySet();

    private PendingRequests() {
    }
}
