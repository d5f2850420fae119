/*
 * Folds a batch of group event packets into net membership, silence and group-info changes, then
 * stores them and posts them as notification messages. handleEvents applies packets in seq order
 * to four id sets and two flags, so a later event for a user overrides an earlier one. prepareSync
 * reads those fields: it first fetches usernames for every touched user, then syncGroupInfo either
 * refetches the full group info (offline batch or current user added) or patches the stored member
 * and target lists locally. Either way the events are saved, and postGroupEvents turns them into
 * EventNotification messages sent as one OfflineMessageEvent.
 */
package cn.jpush.im.android.helpers.group;

import android.content.ContentValues;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.ContactRequests;
import cn.jpush.im.android.avatar.JsonUtil;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.avatar.StringUtils;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.conversation.EventStore;
import cn.jpush.im.android.conversation.GroupDao;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.model.EventNotification;
import cn.jpush.im.android.model.InternalConversation;
import cn.jpush.im.android.protocol.packet.group.GroupEventPacket;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class GroupEventProcessor extends GroupEventHandler {
	/**
	 * Read by position: indexes 1, 2 and 3 are ContentValues keys written in syncGroupInfo, 6 is
	 * the key queried in postGroupEvents, 0 is the success message, and the rest are log pieces.
	 */
	private static final String[] STRINGS = {
			unmask(""), unmask(""), unmask(""), unmask(""), unmask(""),
			unmask(""), unmask(""), unmask(""), unmask(""), unmask(""),
			unmask(""), unmask(""), unmask(""), unmask("") };

	private final static String TAG = GroupEventProcessor.class
			.getSimpleName();

	/**
	 * Net changes from handled packets; handleEvents keeps each id in at most one set of each pair
	 * (removed/added, silenced/unsilenced).
	 */
	private final Set<Long> removedUserIds;
	private final Set<Long> addedUserIds;
	private final Set<Long> silencedUserIds;
	private final Set<Long> unsilencedUserIds;

	/**
	 * Zero means no value; handleEvents sets it from each removal or exit event's desc, and
	 * syncGroupInfo writes it only when non-zero.
	 */
	private long lastTime;
	/**
	 * Set by a type 12 event; makes syncGroupInfo start a background group-info refresh.
	 */
	private boolean groupInfoChanged;
	/**
	 * Set when the current user's uid is among the added users; sends syncGroupInfo down the
	 * full-refetch path.
	 */
	private boolean currentUserAdded;

	public GroupEventProcessor() {
		removedUserIds = new LinkedHashSet<Long>();
		addedUserIds = new LinkedHashSet<Long>();
		silencedUserIds = new LinkedHashSet<Long>();
		unsilencedUserIds = new LinkedHashSet<Long>();

		lastTime = 0L;
		groupInfoChanged = false;
	}

	// Reverses the per-character XOR mask applied to the string constants.
	private static String unmask(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// Same five-character cycle as the other masked constants but with fixed masks, so
			// index 6 uses the second mask because 6 % 5 is 1.
			switch (i % 5) {
			case 0:
				mask = 121;
				break;
			case 1:
				mask = 105;
				break;
			case 2:
				mask = 125;
				break;
			case 3:
				mask = 58;
				break;
			default:
				mask = 81;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	@Override
	protected final void prepareSync(final List<GroupEventPacket> packets,
			final boolean isOfflineEvent,
			final BasicCallback callback) {
		// The union of all four sets decides whether usernames must be fetched first;
		// postGroupEvents later drops any target whose getUsername is null.
		Set<Long> set = new LinkedHashSet<Long>(addedUserIds);
		set.addAll(removedUserIds);
		set.addAll(silencedUserIds);
		set.addAll(unsilencedUserIds);
		// The batch must be non-empty, and the first packet's group id is used for the whole
		// batch.
		final long groupId = packets.get(0).getGid();
		if (!set.isEmpty()) {
			ContactRequests.fetchUserNames(set, new ContactRequests.ResultCallback() {
				@Override
				public final void gotResult(int responseCode, String responseMsg,
						List<String> result) {
					// On a failed name fetch the error goes straight to the callback, and nothing
					// is saved or posted.
					if (responseCode != 0) {
						CallbackDispatcher.dispatch(callback, responseCode,
								responseMsg);
						return;
					}
					syncGroupInfo(groupId, packets, isOfflineEvent, callback);
				}
			});
			return;
		}
		syncGroupInfo(groupId, packets, isOfflineEvent, callback);
	}

	private void syncGroupInfo(final long groupId,
			final List<GroupEventPacket> packets,
			final boolean isOfflineEvent,
			final BasicCallback callback) {
		// A local copy of the field, used for the column write below.
		final long lastTime = this.lastTime;
		// For offline batches, or batches that added the current user, a full fetch replaces the
		// local patch. Events are saved and posted only when that fetch returns 0, while the
		// callback receives its result either way.
		if (isOfflineEvent || currentUserAdded) {
			new GetGroupInfoTask(groupId, new GetGroupInfoCallback(false) {
				@Override
				public final void gotResult(int result, String responseMessage,
						GroupInfo groupinfo) {
					if (result == 0) {
						EventStore store = EventStore.getInstance();
						store.saveEvents(groupId, packets);
						postGroupEvents(groupId, packets);
					}
					CallbackDispatcher.dispatch(callback, result,
							responseMessage);
				}
			}, true, false, false).execute();
			return;
		}

		if (groupInfoChanged) {
			// Started with no callback, so the local patch below goes ahead without waiting for
			// it.
			new GetGroupInfoTask(groupId, null, false, false).execute();
		}

		Set<Long> memberIds = GroupDao.getMemberIds(groupId);
		Set<Long> targetIds = GroupDao.getTargetIds(groupId);
		// With no stored member list nothing is patched, but the events are still saved and
		// posted. Example: members {1,2,3}, added {4} and removed {2} give {1,3,4}.
		if (memberIds != null && !memberIds.isEmpty()) {
			memberIds.addAll(addedUserIds);
			memberIds.removeAll(removedUserIds);
			ContentValues values = new ContentValues();
			if (0L != lastTime) {
				values.put(STRINGS[1], lastTime);
			}
			values.put(STRINGS[3], JsonUtil.toJson(memberIds));
			// Silence targets are patched the same way: silenced ids are added and unsilenced ids
			// removed.
			if (targetIds != null) {
				targetIds.addAll(silencedUserIds);
				targetIds.removeAll(unsilencedUserIds);
				values.put(STRINGS[2], JsonUtil.toJson(targetIds));
			}
			// The cache is changed only when the database update reports success.
			if (GroupDao.updateGroupById(groupId, values)) {
				ConversationCache.getInstance().setGroupMemberIds(groupId, memberIds);
				if (targetIds != null) {
					ConversationCache.getInstance().updateGroupMemberIds(groupId, targetIds);
				}
			}
		}
		EventStore.getInstance().saveEvents(groupId, packets);
		postGroupEvents(groupId, packets);
		// This path always reports code 0 to the callback.
		CallbackDispatcher.dispatch(callback, 0, STRINGS[0]);
	}

	private static void postGroupEvents(long groupId, List<GroupEventPacket> packets) {
		// Messages are built only when the group's stored value under key 6 is 0. A conversation
		// created here because none existed is deleted again if no message results.
		InternalConversation conv = ConversationCache.getInstance().getOrCreateGroupConversation(groupId);
		int groupState = GroupDao.queryIntValue(groupId,
				STRINGS[6]);
		boolean isConvExisted = true;
		if (conv == null && groupState == 0) {
			conv = ConversationCache.getInstance().getOrCreateConversationWithInfo(ConversationType.group,
					String.valueOf(groupId), "", null, 0L);
			isConvExisted = false;
		}
		if (conv != null && groupState == 0) {
			List<Message> postMsgs = new ArrayList<Message>();
			Set<Long> memberIds = GroupDao.getMemberIds(groupId);
			for (GroupEventPacket eventPacket : packets) {
				List<Long> uids = new ArrayList<Long>(eventPacket.getToUidList());
				List<String> usernames = new ArrayList<String>();
				// Drops users whose name is unknown while iterating
				Iterator<Long> uidIterator = uids.iterator();
				while (uidIterator.hasNext()) {
					Long uid = uidIterator.next();
					// A uid of 0 is kept without adding a username, so uids and usernames can
					// differ in length.
					if (0L != uid) {
						if (ContactRequests.getUsername(uid) == null) {
							uidIterator.remove();
						} else {
							usernames.add(ContactRequests.getUsername(uid));
						}
					}
				}

				// 12: group info changed, needs no target users
				if (12 != eventPacket.getEventType()
						&& uids.isEmpty()) {
					Logger.d(TAG, STRINGS[4]
							+ eventPacket.getEventType());
					continue;
				}

                EventNotification eventNotification = null;
                switch (eventPacket.getEventType()) {
                    case 65: // keep-silence state changed
                        // Extra 1 maps to keep_silence and 2 to its cancel; any other value passes
                        // a null type to create.
                        int extra = eventPacket.getExtra();
                        eventNotification = EventNotification.create(groupId,
                            eventPacket.getFromUid(),
                            (1 == extra ?
                                EventNotificationContent.EventNotificationType.group_member_keep_silence
                                : (2 == extra ?
                                    EventNotificationContent.EventNotificationType.group_member_keep_silence_cancel
                                    : null)), uids, usernames, null);
                        break;
                    case 11:
                        eventNotification = EventNotification.create(groupId,
                            eventPacket.getFromUid(),
                            EventNotificationContent.EventNotificationType.group_member_removed, uids, usernames,
                            memberIds);
                        break;
                    case 10:
                        eventNotification = EventNotification.create(groupId,
                            eventPacket.getFromUid(),
                            EventNotificationContent.EventNotificationType.group_member_added, uids, usernames,
                            memberIds);
                        break;
                    case 9:
                        eventNotification = EventNotification.create(groupId,
                            eventPacket.getFromUid(),
                            EventNotificationContent.EventNotificationType.group_member_exit, uids, usernames,
                            memberIds);
                        break;
                    case 12:
                        eventNotification = new EventNotification(groupId,
                            eventPacket.getFromUid(),
                            EventNotificationContent.EventNotificationType.group_info_updated, null, null,
                            false, null);
                        break;
                }
                // Types not listed above leave eventNotification null and yield no message.
                if (eventNotification != null) {
                    Message msg = conv.createMessage(eventNotification, "",
                            STRINGS[5], "",
                            eventPacket.getSeq(),
                            eventPacket.getEventId(),
                            "");
                    postMsgs.add(msg);
                }
			}
			// All messages of the batch go out as one OfflineMessageEvent; if none were built and
			// the conversation was created above, it is removed.
			if (!postMsgs.isEmpty()) {
				EventBus.getDefault().post(new OfflineMessageEvent(conv, postMsgs));
			} else if (!isConvExisted) {
				JMessageClient.deleteGroupConversation(groupId);
			}
		}
	}

	@Override
	protected final void handleEvents(String tag, List<GroupEventPacket> packets,
			int minId, boolean isOfflineEvent) {
		long myUid = ImConfig.getUid();
		// Keyed by seq, so events are applied in ascending seq order, and packets that share a seq
		// collapse to the last one put.
		TreeMap<Long, GroupEventPacket> treeMap = new TreeMap<Long, GroupEventPacket>();
		for (GroupEventPacket p : packets) {
			treeMap.put(p.getSeq(), p);
		}
		for (GroupEventPacket event : treeMap.values()) {
			Logger.d(
					TAG,
					STRINGS[8] + event.getEventId()
							+ STRINGS[12] + event.getCTime() + STRINGS[9]
							+ event.getEventType() + STRINGS[13]
							+ event.getToUidList());
			List<Long> userIds = event.getToUidList();
			switch (event.getEventType()) {
			case 10:
				// A later add cancels an earlier removal of the same user, and the reverse: adding
				// 5 and then removing 5 leaves removed {5} and added {}.
				removedUserIds.removeAll(userIds);
				addedUserIds.addAll(userIds);
				break;
			case 11:
			case 9:
				removedUserIds.addAll(userIds);
				addedUserIds.removeAll(userIds);
				String desc = event.getDesc().toStringUtf8();
				// lastTime ends up with the value parsed from the last such event in seq order.
				lastTime = StringUtils.parseNewOwner(desc);
				// Departed users are also moved to the unsilenced set.
				silencedUserIds.removeAll(userIds);
				unsilencedUserIds.addAll(userIds);
				break;
			case 65:
				// Extra values other than 1 and 2 change nothing.
				if (event.getExtra() == 1) {
					silencedUserIds.addAll(userIds);
					unsilencedUserIds.removeAll(userIds);
				} else if (event.getExtra() == 2) {
					unsilencedUserIds.addAll(userIds);
					silencedUserIds.removeAll(userIds);
				}
				break;
			case 12:
				groupInfoChanged = true;
				break;
			default:
				break;
			}
		}

		// Reassigning the parameter affects only the log line below; syncGroupInfo learns of the
		// change through currentUserAdded.
		if (addedUserIds.contains(myUid)) {
			isOfflineEvent = true;
			currentUserAdded = true;
		}
		Logger.d(TAG, STRINGS[10] + addedUserIds + STRINGS[7] + removedUserIds + STRINGS[11] + isOfflineEvent);
	}
}
