/*
 * Applies read receipts from group event packets to local messages. processPackets parses each
 * packet's JSON into a ReadReceiptEntity, attaches the packet's message id list, and merges
 * entries per target in readReceipts, skipping packets sent by the current uid. applyChanges then
 * marks those message ids read in the matching single or group conversation. processPackets must
 * run first; otherwise applyChanges finds the map empty and reports success straight away.
 */
package cn.jpush.im.android.helpers.offline.sync;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.avatar.ContactRequests;
import cn.jpush.im.android.avatar.JsonUtil;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.impl.Conversation2;
import cn.jpush.im.android.protocol.packets.events.GroupEventPacket;
import cn.jpush.im.android.tasks.JsonModels.ReadReceiptEntity;
import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadReceiptSyncer extends SyncOperation {
	private static final String[] TEXTS = {
			decode("", 82, 92, 1, 91, 115),
			decode("", 82, 92, 1, 91, 115),
			decode("", 82, 92, 1, 91, 115),
			decode("", 82, 92, 1, 91, 115)
	};
	private static final String TAG = ReadReceiptSyncer.class.getSimpleName();
	/**
	 * Keyed by target id, this holds one entity per target, and that entity's message id list
	 * gathers the ids from every packet for the target.
	 */
	private Map<Long, ReadReceiptEntity> readReceipts = new HashMap<Long, ReadReceiptEntity>();

	public ReadReceiptSyncer(List<GroupEventPacket> packets) {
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
			if (JCoreInterface.getUid() == packet.getFromUid()) {
				Logger.error(TAG, TEXTS[1]);
				continue;
			}
			ReadReceiptEntity entity = JsonUtil.fromJson(packet.getContent().toStringUtf8(), ReadReceiptEntity.class);
			// The message ids come from the packet itself, not from the JSON content.
			entity.setMsgIds(packet.getMsgIdsList());
			ReadReceiptEntity old = readReceipts.get(entity.target);
			Logger.debug(TAG, TEXTS[2] + entity);
			// The first packet for a target becomes the stored entity. Later packets for the same
			// target only add their message ids to it, so their other JSON fields are not kept.
			if (old == null) {
				readReceipts.put(entity.target, entity);
			} else {
				old.addToMsgIdList(entity.getMsgIds());
			}
		}
		Logger.debug(TAG, TEXTS[3] + readReceipts);
	}

	@Override
	public final void applyChanges(final BasicCallback callback) {
		if (readReceipts.isEmpty()) {
			notifyResult(callback, 0, TEXTS[0]);
			return;
		}
		// Each receipt of type 3 or 4 leads to one notifyResult call, so the callback may receive
		// several results; receipts of other types produce none.
		for (final ReadReceiptEntity receipt : readReceipts.values()) {
			final Long targetId = receipt.target;
			if (3 == receipt.type) { // single chat
				ContactRequests.fetchUserName(receipt.target, new ContactRequests.ResultCallback() {
					@Override
					public final void gotResult(int status, String desc, List<String> userNames) {
						// userNames is read only when status is 0. On any other status the
						// conversation is left untouched and the status is passed on as it is.
						if (status == 0 && !userNames.isEmpty()) {
							String userName = userNames.get(0);
							String appKey = ContactRequests.getAppKey(targetId);
							Conversation2 c = ConversationCache.getInstance().getOrLoadSingleConversation(userName, appKey);
							if (c != null) {
								c.markRead(receipt.getMsgIds());
							}
						}
						notifyResult(callback, status, desc);
					}
				});
			} else if (4 == receipt.type) { // group chat
				// Group receipts are handled synchronously: the conversation is looked up or
				// created by group id, and success is reported at once.
				Conversation2 c = ConversationCache.getInstance().getOrCreateGroupConversation(receipt.target);
				if (c != null) {
					c.markRead(receipt.getMsgIds());
				}
				notifyResult(callback, 0, TEXTS[0]);
			}
		}
	}
}
