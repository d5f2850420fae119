/*
 * Updates conversation timestamps from read-count group event packets. processPackets parses each
 * packet's JSON content into a ReadCntUpdateEntity, skips packets sent by the current uid, and
 * keeps only the newest entry per target in readCntUpdates. applyChanges then, for each kept
 * entry, gets or creates the single or group conversation and sets its last message date to that
 * entry's time. processPackets must run before applyChanges; otherwise applyChanges sees an empty
 * map and reports success at once.
 */
package cn.jpush.im.android.helpers.offline.sync;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.avatar.ContactRequests;
import cn.jpush.im.android.avatar.JsonUtil;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.impl.Conversation2;
import cn.jpush.im.android.protocol.packets.events.GroupEventPacket;
import cn.jpush.im.android.tasks.JsonModels.ReadCntUpdateEntity;
import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadCountSyncer extends SyncOperation {
	private static final String[] TEXTS = {
			decode("", 102, 98, 44, 34, 110),
			decode("", 102, 98, 44, 34, 110),
			decode("", 102, 98, 44, 34, 110),
			decode("", 102, 98, 44, 34, 110),
			decode("", 102, 98, 44, 34, 110)
	};
	private static final String TAG = ReadCountSyncer.class.getSimpleName();
	/**
	 * Keyed by target id, this holds at most one entity per target: the one with the latest packet
	 * timestamp.
	 */
	private Map<Long, ReadCntUpdateEntity> readCntUpdates = new HashMap<Long, ReadCntUpdateEntity>();

	public ReadCountSyncer(List<GroupEventPacket> packets) {
		super(packets);
	}

	// Strings are stored XOR-encoded with a five-value key cycled by character position
	private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int slot = index % 5;
			int key = slot == 0 ? key0 : slot == 1 ? key1 : slot == 2 ? key2 : slot == 3 ? key3 : key4;
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public final void processPackets() {
		for (GroupEventPacket packet : packets) {
			// Packets whose sender matches the logged-in uid are skipped.
			if (JCoreInterface.getUid() == packet.getFromUid()) {
				Logger.error(TAG, TEXTS[4]);
				continue;
			}
			ReadCntUpdateEntity entity = JsonUtil.fromJson(packet.getContent().toStringUtf8(), ReadCntUpdateEntity.class);
			// The packet timestamp replaces whatever time the JSON held, so ordering follows the
			// packets.
			entity.mTime = packet.getTimestamp();
			ReadCntUpdateEntity old = readCntUpdates.get(entity.target);
			Logger.debug(TAG, TEXTS[3] + entity);
			// Newest wins: for one target with times 100 and then 90, the 90 entry is dropped. An
			// equal time keeps the entry seen first.
			if (old != null && old.mTime >= entity.mTime) {
				continue;
			}
			readCntUpdates.put(entity.target, entity);
		}
		Logger.debug(TAG, TEXTS[2] + readCntUpdates);
	}

	@Override
	public final void applyChanges(final BasicCallback callback) {
		if (readCntUpdates.isEmpty()) {
			notifyResult(callback, 0, TEXTS[0]);
			return;
		}
		// notifyResult is reached once per entry of type 3 or 4, so several entries give several
		// results; entries of any other type give none.
		for (final ReadCntUpdateEntity entity : readCntUpdates.values()) {
			Logger.debug(TAG, TEXTS[1] + entity);
			switch (entity.type) {
				case 3:
					// Single-chat targets are uids, so the user name is fetched asynchronously
					// before the conversation can be found, and the result may arrive after
					// applyChanges returns.
					ContactRequests.fetchUserName(entity.target, new ContactRequests.ResultCallback(false) {
						@Override
						public final void gotResult(int status, String desc, List<String> userNames) {
							// A null or empty name list skips the update but still passes the
							// fetch status on.
							if (userNames != null && userNames.isEmpty() == false) {
								String userName = userNames.get(0);
								String appKey = ContactRequests.getAppKey(entity.target);
								Conversation2 tempC = ConversationCache.getInstance().getOrCreateConversation(ConversationType.single, userName, appKey);
								if (tempC != null) {
									ConversationCache.getInstance().setLastMsgDate(ConversationType.single, userName, appKey, entity.mTime);
								}
							}
							notifyResult(callback, status, desc);
						}
					});
					break;
				case 4:
					// Group conversations are keyed by the target id as a string, with an empty
					// app key.
					String targetId = String.valueOf(entity.target);
					Conversation2 c = ConversationCache.getInstance().getOrCreateConversation(ConversationType.group, targetId, "");
					if (c != null) {
						ConversationCache.getInstance().setLastMsgDate(ConversationType.group, targetId, "", entity.mTime);
					}
					notifyResult(callback, 0, TEXTS[0]);
					break;
				default:
					break;
			}

		}
	}
}
