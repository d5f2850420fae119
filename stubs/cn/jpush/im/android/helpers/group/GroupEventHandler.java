// Stand-in for the JMessage SDK's group-event handler base (the SDK is not served): the steps a handler
// of group events may take, each for one of the SDK's three group-event packet forms. A handler
// overrides the steps it takes; the others do nothing. The SDK's event dispatcher (not here) calls them.
package cn.jpush.im.android.helpers.group;

import cn.jpush.im.android.proto.im.EventProtos;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

public abstract class GroupEventHandler {
    // sync events (cn.jpush.im.android.protocol.packets.events)

    protected void processSyncData(String requestId, List<cn.jpush.im.android.protocol.packets.events.GroupEventPacket> events,
                                   int action, boolean errorExists) {
    }

    protected void requestSync(List<cn.jpush.im.android.protocol.packets.events.GroupEventPacket> events,
                               boolean errorExists, BasicCallback callback) {
    }

    // group events (cn.jpush.im.android.protocol.packet.group)

    protected void handleEvents(String tag, List<cn.jpush.im.android.protocol.packet.group.GroupEventPacket> events,
                                int minId, boolean isOfflineEvent) {
    }

    protected void prepareSync(List<cn.jpush.im.android.protocol.packet.group.GroupEventPacket> events,
                               boolean isOfflineEvent, BasicCallback callback) {
    }

    // offline events (cn.jpush.im.android.proto.im.EventProtos)

    protected void collectUids(String targetId, List<EventProtos.GroupEventPacket> events, int code, boolean isGroup) {
    }

    protected void fetchAndDispatch(List<EventProtos.GroupEventPacket> events, boolean isGroup, BasicCallback callback) {
    }
}
