/*
 * Turns group approval and approval-refusal packets into events for the app. handleEvents gathers
 * the sender and target user ids of each batch into pendingUserIds. prepareSync then requests user
 * info for that whole set and, once the request answers, runs handleApprovalEvent on each packet
 * and reports success. handleApprovalEvent drops a packet when the session check fails or its
 * event id is already stored, and builds an event for types 56 and 57. It posts that event on the
 * EventBus only after the sender's UserInfo arrives.
 */
package cn.jpush.im.android.helpers.group;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.GroupApprovalEvent;
import cn.jpush.im.android.api.event.GroupApprovalRefuseEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.ContactRequests;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.conversation.EventStore;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.protocol.packet.group.GroupEventPacket;
import cn.jpush.im.api.BasicCallback;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GroupApprovalProcessor extends GroupEventHandler {
	/**
	 * Read by position in handleApprovalEvent: index 1 is the session key, and indexes 0, 2, 3 and
	 * 4 start or form log lines.
	 */
	private static final String[] STRINGS = {
			unmask("", 86, 101, 100, 120, 18),
			unmask("", 86, 101, 100, 120, 18),
			unmask("", 86, 101, 100, 120, 18),
			unmask("", 86, 101, 100, 120, 18),
			unmask("", 86, 101, 100, 120, 18) };

	private static final String CALLBACK_MESSAGE = unmask("", 51, 77, 41, 74, 11);

	private final static String TAG = GroupApprovalProcessor.class
			.getSimpleName();

	/**
	 * Insertion-ordered, duplicate-free ids that handleEvents gathers and prepareSync hands to the
	 * user-info request.
	 */
	private final Set<Long> pendingUserIds;

	public GroupApprovalProcessor() {
		this.pendingUserIds = new LinkedHashSet<Long>();
	}

	// Reverses the per-character XOR mask applied to the string constants.
	private static String unmask(String masked, int mask0, int mask1,
			int mask2, int mask3, int mask4) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// The five masks repeat every five characters, so index 7 takes mask2 because 7 % 5 is
			// 2.
			switch (i % 5) {
			case 0:
				mask = mask0;
				break;
			case 1:
				mask = mask1;
				break;
			case 2:
				mask = mask2;
				break;
			case 3:
				mask = mask3;
				break;
			default:
				mask = mask4;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		// intern returns the pooled instance, so equal results share one String object.
		return new String(chars).intern();
	}

	@Override
	protected final void prepareSync(final List<GroupEventPacket> packets,
			final boolean isOfflineEvent, final BasicCallback callback) {
		// The lookup's result code and list are not inspected: the packets are processed and the
		// callback gets code 0 whether or not the request succeeded.
		ContactRequests.fetchUserInfos(pendingUserIds, new GetUserInfoListCallback(
				false) {
			@Override
			public final void gotResult(int result, String reason,
					List<UserInfo> userInfoList) {
				for (GroupEventPacket packet : packets) {
					handleApprovalEvent(packet);
				}
				CallbackDispatcher.dispatch(callback, 0, CALLBACK_MESSAGE);
			}
		});
	}

	private void handleApprovalEvent(GroupEventPacket packet) {
		// When the session check fails, the packet is dropped with a warning, without posting
		// anything or updating its event time.
		if (!CallbackDispatcher.isSessionValid(STRINGS[1])) {
			Logger.w(TAG, STRINGS[4]);
			return;
		}

		Logger.i(TAG, STRINGS[3]
				+ packet.getEventId());

		// Duplicate guard keyed by event id under group key 0L; a known event returns before
		// anything is built or updated.
		if (EventStore.getInstance().hasEvent(0L, packet.getEventId())) {
			Logger.e(TAG,
					STRINGS[0]
							+ packet.getEventId());
			return;
		}

		switch (packet.getEventType()) {
		case 56:
			GroupApprovalEvent.Builder approvalEvent = new GroupApprovalEvent.Builder();
			approvalEvent.setcTime(packet.getCTime())
					.setDesc(packet.getDesc().toStringUtf8())
					.setEventId(packet.getEventId())
					.setEventType(packet.getEventType())
					.setExtra(packet.getExtra()).setGid(packet.getGid())
					.setFromUid(packet.getFromUid())
					.setToUidList(packet.getToUidList())
					.setFromGid(packet.getFromGid())
					.setReturnCode(packet.getReturnCode());

			// The sender's UserInfo is fetched asynchronously. A non-zero code, a null list or an
			// empty list means the event is never posted, and only the first entry of the list is
			// used.
			ContactRequests.fetchUserInfo(packet.getFromUid(), new GetUserInfoListCallback(
							false) {
						@Override
						public void gotResult(int innerResponseCode,
								String innerResponseMsg, List<UserInfo> result) {
							if (innerResponseCode != 0 || result == null
									|| result.isEmpty()) {
								return;
							}
							approvalEvent.setUserInfo(result.get(0));
							EventBus.getDefault().post(approvalEvent.build());
						}
					});
			break;
		case 57:
			GroupApprovalRefuseEvent.Builder approvalRefuseEvent = new GroupApprovalRefuseEvent.Builder();
			approvalRefuseEvent.setcTime(packet.getCTime())
					.setDesc(packet.getDesc().toStringUtf8())
					.setEventId(packet.getEventId())
					.setEventType(packet.getEventType())
					.setExtra(packet.getExtra()).setGid(packet.getGid())
					.setFromUid(packet.getFromUid())
					.setToUidList(packet.getToUidList())
					.setFromGid(packet.getFromGid())
					.setReturnCode(packet.getReturnCode());
			// Same sender lookup and posting rule as type 56, applied to the refusal event.
			ContactRequests.fetchUserInfo(packet.getFromUid(), new GetUserInfoListCallback(
							false) {
								@Override
								public void gotResult(int innerResponseCode,
										String innerResponseMsg, List<UserInfo> result) {
									if (innerResponseCode != 0 || result == null
											|| result.isEmpty()) {
										return;
									}
									approvalRefuseEvent.setUserInfo(result.get(0));
									EventBus.getDefault().post(
											approvalRefuseEvent.build());
								}
							});
			break;
		default:
			Logger.w(TAG, STRINGS[2]
					+ packet.getEventType());
			break;
		}

		// Runs for types 56 and 57 and for any unknown type once both checks pass, without waiting
		// for the sender lookups to answer.
		EventStore.getInstance().updateEventTime(0L, packet.getEventId(),
				packet.getCTime());
	}

	// 56 and 57 are the group approval and approval-refuse events
	static boolean isApprovalEvent(int eventType) {
		return (eventType == 56 || eventType == 57);
	}

	@Override
	protected final void handleEvents(String tag, List<GroupEventPacket> packets,
			int minId, boolean isOfflineEvent) {
		for (GroupEventPacket p : packets) {
			// The sender and all targets are queued, and the set absorbs repeats across packets
			// and across calls.
			pendingUserIds.add(p.getFromUid());
			pendingUserIds.addAll(p.getToUidList());
		}
	}
}
