/*
 * Turns incoming chat and push messages into conversation updates, bus events and Android
 * status-bar notifications, downloading image thumbnails and voice first. Single, batched offline
 * and pushed messages each enter through their own receive method, pass through tryDownload, and
 * reach dispatch either at once or from a MediaDownloadCallback once the download finishes.
 * dispatch parks messages in the queue until start2 sets the notifying flag and drains them on a
 * new thread; from then on it runs processMessage on the calling thread. clearAll resets that
 * flag, so callers must call start2 again before messages are handled immediately.
 */
package cn.jpush.im.android.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageBaseEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.MessageFactory;
import cn.jpush.im.android.avatar.download.MediaDownloader;
import cn.jpush.im.android.model.Conversation2;
import cn.jpush.im.android.model.GroupInfo2;
import cn.jpush.im.android.model.LocalMessage;
import cn.jpush.im.android.model.SingleUserInfo;
import cn.jpush.im.android.protocol.im.ChatProtos;
import cn.jpush.im.android.protocol.im.PushProtos;
import cn.jpush.im.android.protocol.im.ReceiptProtos;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.conversation.GroupDao;
import cn.jpush.im.android.conversation.UserCache;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.GetGroupMembersTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 消息通知管理
 */
public final class MessageNotifier {
    /**
     * Lazily created single instance; getInstance reads and writes it under the class lock.
     */
    private static MessageNotifier instance;

    /**
     * Starts false, so every message is queued until start2 runs; clearAll sets it back to false.
     */
    private AtomicBoolean notifying = new AtomicBoolean(false);
    /**
     * Time of the last notification that was allowed sound, vibration and lights; starting at 0
     * means the first notification is never muted.
     */
    private long lastNotifyTime = 0;

    private NotificationManager notificationManager;
    private ApplicationInfo appInfo;
    /**
     * Holds PendingMessage entries that arrive while notifying is false; start2 drains it and
     * clearAll empties it.
     */
    private MessageQueue queue = new MessageQueue();

    /**
     * Reads UnreadCounter.appContext, so the application context must be set before the first
     * getInstance call.
     */
    private MessageNotifier() {
        notificationManager = (NotificationManager) UnreadCounter.appContext
                .getSystemService(strings[38]);
        appInfo = UnreadCounter.appContext.getApplicationInfo();
    }

    public synchronized static MessageNotifier getInstance() {
        if (instance == null) {
            instance = new MessageNotifier();
        }
        return instance;
    }

    /**
     * 通知所有注册了的接收者收到消息
     */
    public static void postEvent(int resultCode, String cause, Message message) {
        MessageBaseEvent aEvent = null;
        // A chatroom message is wrapped in a one-element list for ChatRoomMessageEvent; every
        // other case, including a null message, becomes a MessageEvent.
        if (message != null && message.getTargetType() == ConversationType.chatroom) {
            aEvent = new ChatRoomMessageEvent(resultCode, cause, Collections.singletonList(message));
        } else {
            aEvent = new MessageEvent(resultCode, cause, message);
        }
        EventBus.getDefault().post(aEvent);
    }

    /**
     * Keeps the notify and sync flags with the message, so a queued message is later processed
     * exactly as if it had arrived after start2.
     */
    private void dispatch(LocalMessage message, boolean notifyEnabled, boolean syncEnabled) {
        if (!notifying.get()) {
            Logger.debug(strings[1], strings[36] + queue.messages);
            queue.add(new PendingMessage(message, notifyEnabled, syncEnabled));
        } else {
            Logger.debug(strings[1], strings[37]);
            processMessage(message, notifyEnabled, syncEnabled);
        }
    }

    /**
     * Returns true only for image and voice content, after handing the message to MediaDownloader
     * with a callback that dispatches it later; callers dispatch other types themselves, so a
     * media message must not also be dispatched directly.
     */
    private boolean tryDownload(LocalMessage message, boolean notifyEnabled, boolean syncEnabled, boolean isBatched) {
        MediaDownloader downloader = new MediaDownloader();
        boolean isMedia = true;
        switch (message.getContentType()) {
            case image:
                downloader.downloadThumbnail(message, new MediaDownloadCallback(message, notifyEnabled, syncEnabled), isBatched);
                break;
            case voice:
                downloader.downloadVoice(message, new MediaDownloadCallback(message, notifyEnabled, syncEnabled), isBatched);
                break;
            default:
                isMedia = false;
                break;
        }
        return isMedia;
    }

    /**
     * Completion hook for tryDownload that carries the message's notify and sync flags into
     * dispatch once the media download ends.
     */
    private final class MediaDownloadCallback extends DownloadCompletionCallback {
        private static final String[] strings;

        static {
            // Fills this class's own strings table once at class load by XORing each character
            // with a five-entry key chosen by its position modulo 5, then interning the result.
            String[] encoded = {
                    "", ""
            };
            String[] decoded = new String[encoded.length];
            for (int index = 0; index < encoded.length; index++) {
                char[] arr2 = encoded[index].toCharArray();
                int length = arr2.length;
                int i = 0;
                // 逐字符异或解码，密钥按位置循环
                do {
                    int offset = i % 5;
                    arr2[i] = (char) (arr2[i] ^ (offset == 0 ? 7 : offset == 1 ? 15 : offset == 2 ? 76 : offset == 3 ? 56 : 14));
                    i++;
                } while (i < length);
                decoded[index] = new String(arr2).intern();
            }
            strings = decoded;
        }

        private LocalMessage message;
        /**
         * The true default is replaced by the constructor argument on every construction.
         */
        private boolean notifyEnabled = true;

        public MediaDownloadCallback(LocalMessage message, boolean notifyEnabled, boolean syncEnabled) {
            super(false);
            this.message = message;
            this.notifyEnabled = notifyEnabled;
            this.syncEnabled = syncEnabled;
        }

        @Override
        public void onComplete(int status, String desc, File file) {
            // The status and file are not read; the message goes on to dispatch whenever its
            // conversation can be found or loaded, and is otherwise dropped with a warning.
            String targetID = message.getTargetID();
            ConversationType type = message.getTargetType();
            Conversation2 conversation = ConversationCache.getInstance()
                    .getOrLoadConversation(type, targetID, message.getTargetAppKey());
            if (conversation == null) {
                Logger.warn(strings[0], strings[1]);
                return;
            }

            // 回调给更新顶层消息列表与显示通知
            dispatch(message, notifyEnabled, syncEnabled);
        }

        /**
         * Although declared after the constructor, its initializer runs before the constructor
         * body, so the value passed to the constructor is the one kept.
         */
        private boolean syncEnabled = true;
    }

    /**
     * Returns null and builds nothing when no callback is registered under its key; otherwise it
     * converts the push message, always enables sync, and uses syncChatActivity as the notify
     * flag.
     */
    private LocalMessage fetchMessage(PushProtos.PushMessage pushMessage, boolean syncChatActivity, int source) {
        if (!CallbackDispatcher.hasCallback(strings[35])) {
            Logger.info(strings[1], strings[34]);
            return null;
        } else {
            PushProtos.MessageContent content = pushMessage.getContent();
            Logger.debug(strings[1], strings[30] + content.getBody().toStringUtf8());
            Logger.debug(strings[1], strings[31] + pushMessage.getHeader().getMsgId() + strings[33]
                    + pushMessage.getHeader().getSeqId() + strings[32] + pushMessage.getHeader().getCreateTime());

            LocalMessage message = (LocalMessage) MessageFactory.fromPushMessage(pushMessage, source);
            // Only non-media messages are dispatched here; media messages reach dispatch through
            // the download callback.
            if (!tryDownload(message, syncChatActivity, true, false)) {
                dispatch(message, syncChatActivity, true);
            }
            return message;
        }
    }

    /**
     * Runs fetchMessage on a Task worker with notification on, so the caller does not wait for
     * parsing or downloads.
     */
    public void submitFetch(final PushProtos.PushMessage message, final int source) {
        Task.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                fetchMessage(message, true, source);
                return null;
            }
        });
    }

    /**
     * Cancels every notification this app posted, discards queued messages and switches back to
     * queueing mode.
     */
    public void clearAll() {
        notificationManager.cancelAll();
        notifying.set(false);
        queue.clear();
    }

    /**
     * Same path as fetchMessage for a single chat message: it returns null when no callback is
     * registered and dispatches non-media messages immediately.
     */
    public LocalMessage receiveMessage(ChatProtos.ChatMessage message,
                                       boolean notifyEnabled, boolean syncEnabled, int source) {
        if (!CallbackDispatcher.hasCallback(strings[46])) {
            Logger.info(strings[1], strings[45]);
            return null;
        } else {
            String content = message.getContentBytes().toStringUtf8();
            Logger.debug(strings[1], strings[44] + content);
            LocalMessage localMessage = (LocalMessage) MessageFactory.fromChatMessage(message, source);
            if (!tryDownload(localMessage, notifyEnabled, syncEnabled, false)) {
                dispatch(localMessage, notifyEnabled, syncEnabled);
            }
            return localMessage;
        }
    }

    /** 批量接收消息 **/
    public Collection<LocalMessage> receiveMessages(final long userId, final List<PushProtos.PushMessage> pushMessages,
                                                    final Map<Long, ReceiptProtos.ReceiptItem> ridList,
                                                    Collection<Long> groupIds,
                                                    Collection<Long> delegateGids) {

        // Returns null and dispatches nothing when no callback is registered under its key or when
        // the factory yields no list.
        if (!CallbackDispatcher.hasCallback(strings[3])) {
            Logger.info(strings[1], strings[2]);
            return null;
        } else {
            List<LocalMessage> messages = MessageFactory.fromOfflineMessages(userId, pushMessages,
                    ridList, groupIds, delegateGids);
            if (messages == null) {
                return null;
            }

            // Sync, and so the single final dispatch, happens only when at least one group id is
            // passed.
            boolean syncEnabled = groupIds.size() != 0;
            int MAXIMUM_MESSAGES_TO_DOWNLOAD = 20;
            LocalMessage lastMessage = null;
            Object[] objects = messages.toArray();
            int messageCount = objects.length;
            // lastMessage tracks the most recent message that asks for a notification, so only one
            // notification is raised for the whole batch.
            for (int i = 0; i < messageCount; i ++) {
                LocalMessage message = (LocalMessage) objects[i];
                if (message.getMessageOptions().isShowNotification()) {
                    lastMessage = message;
                }
                // Only the newest 20 messages are downloaded: with 25 messages, 25 - 20 = 5, so
                // indexes 5 to 24 qualify and 0 to 4 are skipped; with 20 or fewer, all qualify.
                boolean download = (messageCount <= MAXIMUM_MESSAGES_TO_DOWNLOAD)
                        || ((messageCount - MAXIMUM_MESSAGES_TO_DOWNLOAD) <= i);
                if (!download || !(message.getContent() instanceof MediaContent)) {
                    // Non-downloaded or non-media messages are not dispatched one by one; only the
                    // last index triggers anything, and only when sync is enabled.
                    if (!syncEnabled || (messageCount - 1 != i)) {
                        continue;
                    }
                    // Sends lastMessage with notification on and sync off; if no message in the
                    // batch asked for a notification, it is null and processMessage logs an error
                    // and returns.
                    dispatch(lastMessage, true, false);
                } else {
                    // Media downloads pass sync as false and enable notification only for the
                    // final message of a synced batch, so earlier downloads finish silently.
                    tryDownload(message, syncEnabled && (messageCount - 1 == i), false, true);
                }
            }
            return messages;
        }
    }

    /**
     * Queue entry that keeps a message together with the flags it arrived with until start2
     * processes it.
     */
    private final class PendingMessage {
        public LocalMessage message;
        boolean notifyEnabled;
        boolean syncEnabled;

        public PendingMessage(LocalMessage message, boolean notifyEnabled, boolean syncEnabled) {
            this.message = message;
            this.notifyEnabled = notifyEnabled;
            this.syncEnabled = syncEnabled;
        }
    }

    /**
     * Posts a notification directly, skipping the queue, conversation syncing and the
     * received-only check that processMessage applies.
     */
    public void notifyMessage(LocalMessage message) {
        if (message == null) {
            return;
        }
        showNotification(message);
    }

    /**
     * Runs receiveMessage on a Task worker with notify and sync enabled and source 0.
     */
    public void submitMessage(final ChatProtos.ChatMessage message) {
        Task.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                receiveMessage(message, true, true, 0);
                return null;
            }
        });
    }

    /**
     * First combines every suppression rule into block, then, only if nothing blocks and the
     * conversation loads, builds and posts one notification per conversation.
     */
    private void showNotification(LocalMessage msg) {
        boolean block = 1 == ImConfig.getNoDisturbGlobal();
        ConversationType type = msg.getTargetType();
        String targetID = null;
        if (ConversationType.single == type) {
            // A single chat is keyed by user id plus app key while a group uses its id alone; the
            // same key is compared with the chat currently open.
            targetID = msg.getTargetID() + msg.getTargetAppKey();
            UserInfo user = ((UserInfo) msg.getTargetInfo());
            block |= (1 == user.getNoDisturb());
        } else {
            targetID = msg.getTargetID();
            block |= (1 == ((GroupInfo) msg.getTargetInfo()).getNoDisturb());
        }
        boolean noNotify = (msg.getMessageOptions() != null) ? !msg.getMessageOptions().isShowNotification() : false;
        block |= noNotify;

        // No notification is shown for the conversation the user is viewing.
        boolean isInChatRoom = targetID.equals(UnreadCounter.chattingTarget);
        block |= isInChatRoom;

        // 最高位置位时不显示通知
        boolean disableNotify = 0 != (ImConfig.getNotificationFlags() & 0x80000000);
        // 0x80000000 is the int sign bit, so any negative flags value blocks all notifications.
        block |= disableNotify;

        // 自定义消息通知，如果开关没有打开则不弹出通知
        boolean isCustom = (msg.getContentType() == ContentType.custom);
        boolean isNotifAllowed = (msg.getMessageOptions() != null) && msg.getMessageOptions().isCustomNotficationEnabled();
        // A custom message is blocked unless its options exist and enable custom notifications,
        // overriding every earlier result.
        if(isCustom && !isNotifAllowed) {
            block = true;
        }

        Notification notification = null;
        if (!block) {
            long time = System.currentTimeMillis();
            int defaults = ImConfig.getNotificationFlags();
            // Messages within 5 seconds of the last sounded notification get no sound, vibration
            // or lights; lastNotifyTime is not moved for them, so notifications at 0 s, 3 s and 6
            // s sound, stay silent and sound again.
            if (Math.abs(time - lastNotifyTime) < 5000) {
                defaults = 0;
            } else {
                lastNotifyTime = time;
            }
            Conversation2 conv = ConversationCache.getInstance()
                    .getOrLoadConversation(msg.getTargetType(), msg.getTargetID(), msg.getTargetAppKey());
            if (conv == null) {
                Logger.warn(strings[1], strings[18]);
            } else {
                int count = conv.getUnReadMsgCnt();
                SingleUserInfo from = (SingleUserInfo) msg.getFromUser();
                String nickname = msg.getFromName();

                // Name order: the message's sender name when its flag is 1, then the contact's
                // note name, then the display name or raw sender id if the message carries no
                // name; otherwise the message's name is kept.
                if (!TextUtils.isEmpty(nickname) && 1 == msg.getFromNameFlag()) {
                    // 直接使用消息中带的发送者名称
                } else if (null != from && !TextUtils.isEmpty(from.getNotename())) {
                    nickname = from.getNotename();
                } else if (TextUtils.isEmpty(nickname)) {
                    if (null != from) {
                        nickname = from.getDisplayName(false);
                    } else {
                        nickname = msg.getFromID();
                    }
                }

                String countPrompt = "";
                // The count suffix is added only when more than one message is unread;
                // Locale.CHINA fixes how the number is formatted.
                if (1 < count) {
                    countPrompt = String.format(Locale.CHINA, strings[10], count);
                }

                String title = null;
                // Group titles fall back from the group name to the conversation title to a fixed
                // string; other conversations use the sender's name.
                if (ConversationType.group == conv.getType()) {
                    GroupInfo2 info = (GroupInfo2) conv.getTargetInfo();
                    if (null != info && !TextUtils.isEmpty(info.getGroupName())) {
                        title = info.getGroupName();
                    } else if (!TextUtils.isEmpty(conv.getTitle())) {
                        title = conv.getTitle();
                    } else {
                        title = strings[25];
                    }
                } else {
                    title = nickname;
                }

                title += countPrompt;
                String text = null;
                String ticker = null;
                // Prompt messages show their prompt text as both ticker and body.
                if (ContentType.prompt == msg.getContentType()) {
                    ticker = ((PromptContent) msg.getContent()).getPromptText();
                    text = ticker;
                } else if (msg.getMessageOptions() != null && msg.getMessageOptions().isCustomNotficationEnabled()) {
                    // A custom notification title replaces the built title, so the unread-count
                    // suffix is lost in this branch.
                    title = msg.getMessageOptions().getNotificationTitle();
                    text = "";
                    if (msg.isAtMe() || msg.isAtAll()) {
                        text += msg.getMessageOptions().getNotificationAtPrefix();
                    }
                    Logger.debug(strings[1], strings[22] + msg.isAtMe() + strings[19] + msg.isAtAll()
                            + strings[8] + msg.getMessageOptions().getNotificationAtPrefix());
                    text += msg.getMessageOptions().getNotificationText();
                    Logger.debug(strings[1], strings[29] + text);
                    ticker = text;
                } else {
                    ticker = "";
                    // An at-all mention is checked second, so its prefix replaces an at-me prefix
                    // when both apply.
                    if (msg.isAtMe()) {
                        ticker = strings[14];
                    }
                    if (msg.isAtAll()) {
                        ticker = strings[20];
                    }
                    ticker += nickname + "";
                    // Text messages show their text in both ticker and body; other types add a
                    // type label, with different strings for the body and the ticker.
                    switch (msg.getContentType()) {
                        case text:
                            ticker += ((TextContent) msg.getContent()).getText();
                            text = ticker;
                            break;
                        case image:
                            text = ticker + strings[27];
                            ticker += strings[26];
                            break;
                        case voice:
                            text = ticker + strings[5];
                            ticker += strings[24];
                            break;
                        case location:
                            text = ticker + strings[11];
                            ticker += strings[6];
                            break;
                        case video:
                            text = ticker + strings[15];
                            ticker += strings[28];
                            break;
                        case file:
                            text = ticker + strings[16];
                            ticker += strings[21];
                            break;
                        case custom:
                        default:
                            text = ticker + strings[7];
                            ticker += strings[9];
                            break;
                    }
                }

                // Tapping the notification sends a broadcast restricted to this app's package
                // category, carrying the target id, app key, conversation type and server message
                // id.
                Intent intent = new Intent(strings[13]);
                intent.addCategory(UnreadCounter.appContext.getPackageName());
                intent.putExtra(strings[12], msg.getTargetID());
                intent.putExtra(strings[4], msg.getTargetAppKey());
                intent.putExtra(strings[17], conv.getType().toString());
                intent.putExtra(strings[23], msg.getServerMessageId());
                // The request code equals the notification id, so each conversation keeps one
                // PendingIntent whose extras FLAG_UPDATE_CURRENT replaces with the newest
                // message's data.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(UnreadCounter.appContext,
                        (msg.getTargetID() + msg.getTargetAppKey()).hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // Below API 11 the legacy fields are set by hand; API 11 to 15 use
                // Builder.getNotification and API 16 and up use build.
                if (Build.VERSION.SDK_INT < 11) {
                    notification = new Notification();
                    notification.setLatestEventInfo(UnreadCounter.appContext, title, text, pendingIntent);
                    notification.icon = appInfo.icon;
                    notification.when = System.currentTimeMillis();
                    notification.tickerText = ticker;
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                } else {
                    Notification.Builder builder = new Notification.Builder(UnreadCounter.appContext)
                            .setContentTitle(title).setContentText(text)
                            .setTicker(ticker).setSmallIcon(appInfo.icon)
                            .setLargeIcon(
                                    BitmapFactory.decodeResource(UnreadCounter.appContext.getResources(), appInfo.icon))
                            .setAutoCancel(true).setContentIntent(pendingIntent);

                    if(Build.VERSION.SDK_INT < 16) {
                        notification = builder.getNotification();
                    } else {
                        notification = builder.build();
                    }
                }

                // Copies the sound, vibrate and lights bits from the flags, which the 5-second
                // rule may have cleared to 0.
                if ((defaults & Notification.DEFAULT_SOUND) != 0) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }

                if ((defaults & Notification.DEFAULT_VIBRATE) != 0) {
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                }

                // Lights also need FLAG_SHOW_LIGHTS in addition to the defaults bit.
                if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
                    notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                    notification.defaults |= Notification.DEFAULT_LIGHTS;
                }
            }
        }

        if (null != notification) {
            // Using the same hash of target id and app key replaces the earlier notification of
            // that conversation instead of stacking a new one.
            notificationManager.notify((msg.getTargetID() + msg.getTargetAppKey()).hashCode(),
                    notification);
        }
    }

    /**
     * Must be given the same id and app key strings used when posting; for a group that means the
     * group id with its app key, matching the hash built here.
     */
    public void cancelNotification(String targetUserId, String targetAppKey) {
        if (null == targetUserId || null == targetAppKey) {
            return;
        }
        notificationManager.cancel((targetUserId + targetAppKey).hashCode());
    }

    /**
     * Runs either from the queue-draining thread or on the caller's thread after start2, and
     * requires a loadable conversation; without one, nothing is synced or notified.
     */
    private void processMessage(LocalMessage message, boolean notifyEnabled, boolean syncEnabled) {
        if (null == message) {
            Logger.error(strings[1], strings[42]);
            return;
        }

        Conversation2 conv = ConversationCache.getInstance()
                .getOrLoadConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
        if (conv != null) {
            long id;
            // Before updating, missing target data is fetched in the background: group info when
            // absent, group members when the list is empty, and user info when not cached.
            switch (conv.getType()) {
                case group:
                    try {
                        // A group conversation whose target id is not numeric stops processing
                        // completely, so no event or notification follows.
                        id = Long.parseLong(conv.getTargetId());
                    } catch (NumberFormatException e) {
                        Logger.fatal(strings[1], strings[39]);
                        return;
                    }

                    GroupInfo2 groupInfo = GroupDao.loadGroup(id);
                    if (null == groupInfo) {
                        new GetGroupInfoTask(id, null, false, false, false).execute();
                    } else {
                        Set<Long> groupMembers = groupInfo.getMemberIds();
                        if (null == groupMembers || groupMembers.isEmpty()) {
                            new GetGroupMembersTask(id, null, false, true).execute();
                        }
                    }
                    break;
                case single:
                    UserCache.getInstance();
                    if (UserCache.getUserByName(conv.getTargetId(), conv.getTargetAppKey()) == null) {
                        new GetUserInfoTask(conv.getTargetId(), conv.getTargetAppKey(), null, false, false, true).execute();
                    }
                    break;
            }

            // Refreshes the sender only when the message carries a newer user-info time than the
            // cached user, then advances the conversation's last message and posts a success event
            // with code 0.
            if (syncEnabled) {
                /** 更新用户信息 **/
                UserInfo user = message.getFromUser();
                if (null != user && message.getSenderUserInfoMTime() > user.getmTime()) {
                    Logger.debug(strings[1], strings[43]);
                    new GetUserInfoTask(user.getUserID(), null, true, false, false).execute();
                }

                conv.updateLastMessage(message.getServerMessageId(), message.getCreateTime());
                postEvent(0, strings[40], message);
            }

            // Only incoming messages raise a notification, never those sent from this device.
            if (notifyEnabled && (message.getDirect() == MessageDirect.receive)) {
                showNotification(message);
            }
        } else {
            Logger.debug(strings[1], strings[41]);
        }
    }

    /**
     * Setting the flag before starting the thread sends new messages straight to processMessage
     * while the thread drains the ones queued earlier.
     */
    public void start2() {
        notifying.set(true);
        if(notifying.get()) {
            Logger.debug(strings[1], strings[0] + queue.messages);
            new Thread(new Runnable() {
                private static final String[] strings;

                static {
                    // Fills this runnable's own strings table once at class load, XORing each
                    // character with a five-entry key chosen by position modulo 5.
                    String[] encoded = {
                            "", ""
                    };
                    String[] decoded = new String[encoded.length];
                    for (int index = 0; index < encoded.length; index++) {
                        char[] arr2 = encoded[index].toCharArray();
                        int length = arr2.length;
                        int i = 0;
                        // 逐字符异或解码，密钥按位置循环
                        do {
                            int offset = i % 5;
                            arr2[i] = (char) (arr2[i] ^ (offset == 0 ? 64 : offset == 1 ? 71 : offset == 2 ? 81 : offset == 3 ? 15 : 9));
                            i++;
                        } while (i < length);
                        decoded[index] = new String(arr2).intern();
                    }
                    strings = decoded;
                }

                @Override
                public void run() {
                    // Loops until the queue reports no next entry, processing each PendingMessage
                    // with the flags it was queued with.
                    while (queue.hasNext()) {
                        Logger.debug(strings[0], strings[1] + queue.messages);
                        PendingMessage message = (PendingMessage) queue.poll();
                        processMessage(message.message, message.notifyEnabled, message.syncEnabled);
                    }
                }
            }).start();
        }
    }

    /**
     * Shared table of log tags, log text, format strings, labels and intent keys read by the outer
     * class's methods.
     */
    private static final String[] strings;

    static {
        // Built once at class load: each character is XORed with a five-entry key picked by its
        // position modulo 5, and the result is interned.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] arr2 = encoded[index].toCharArray();
            int length = arr2.length;
            int i = 0;
            // 逐字符异或解码，密钥按位置循环
            do {
                int offset = i % 5;
                arr2[i] = (char) (arr2[i] ^ (offset == 0 ? 60 : offset == 1 ? 3 : offset == 2 ? 13 : offset == 3 ? 91 : 114));
                i++;
            } while (i < length);
            decoded[index] = new String(arr2).intern();
        }

        strings = decoded;
    }

}
