// Stand-in for the JMessage SDK's store of handled group events (the SDK is not served): per group, the
// ids of the events already handled and their times, held in memory, so an event is handled once.
// It takes events in any of the SDK's three group-event packet forms.
package cn.jpush.im.android.conversation;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventStore {
    private static final EventStore INSTANCE = new EventStore();
    private final Map<Long, Map<Long, Long>> events = new ConcurrentHashMap<Long, Map<Long, Long>>();

    private EventStore() {
    }

    public static EventStore getInstance() {
        return INSTANCE;
    }

    private Map<Long, Long> of(long groupId) {
        Map<Long, Long> group = events.get(groupId);
        if (group == null) {
            events.putIfAbsent(groupId, new ConcurrentHashMap<Long, Long>());
            group = events.get(groupId);
        }
        return group;
    }

    public boolean hasEvent(long groupId, long eventId) {
        return of(groupId).containsKey(eventId);
    }

    public void saveEvents(long groupId, List<?> packets) {
        for (Object packet : packets) {
            if (packet instanceof cn.jpush.im.android.proto.im.EventProtos.GroupEventPacket) {
                cn.jpush.im.android.proto.im.EventProtos.GroupEventPacket p =
                        (cn.jpush.im.android.proto.im.EventProtos.GroupEventPacket) packet;
                updateEventTime(groupId, p.getMsgId(), p.getTimestamp());
            } else if (packet instanceof cn.jpush.im.android.protocol.packet.group.GroupEventPacket) {
                cn.jpush.im.android.protocol.packet.group.GroupEventPacket p =
                        (cn.jpush.im.android.protocol.packet.group.GroupEventPacket) packet;
                updateEventTime(groupId, p.getEventId(), p.getCTime());
            } else if (packet instanceof cn.jpush.im.android.protocol.packets.events.GroupEventPacket) {
                cn.jpush.im.android.protocol.packets.events.GroupEventPacket p =
                        (cn.jpush.im.android.protocol.packets.events.GroupEventPacket) packet;
                updateEventTime(groupId, p.getEventId(), p.getTimestamp());
            }
        }
    }

    public void updateEvents(long groupId, List<?> packets) {
        saveEvents(groupId, packets);
    }

    public void updateEventTime(long groupId, long eventId, long time) {
        of(groupId).put(eventId, time);
    }
}
