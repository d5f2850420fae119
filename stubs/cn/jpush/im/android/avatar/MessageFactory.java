// Stand-in for the JMessage SDK's message factory (the SDK is not served): makes local messages from
// what the server sends. The server's message JSON format is not known here, so a message keeps that
// JSON as it came (originalJson) with content type unknown; its id, time and direction are filled.
package cn.jpush.im.android.avatar;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.models.LocalMessage;
import cn.jpush.im.android.protocol.im.ChatProtos;
import cn.jpush.im.android.protocol.im.PushProtos;
import cn.jpush.im.android.protocol.im.ReceiptProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class MessageFactory {
    private MessageFactory() {
    }

    /**
     * A message from the server's JSON. The last four values tell the SDK's parser more about where
     * the message came from; without that parser they are not used.
     */
    public static LocalMessage createMessage(String originalJson, MessageDirect direct, long createTime,
                                             long serverMessageId, int sourceType, long sourceId,
                                             String sourceKey, boolean sourceFlag) {
        LocalMessage message = new LocalMessage();
        message.init();
        message.originalJson = originalJson;
        message.setContentType(ContentType.unknown);
        message.setDirect(direct);
        message.setStatus(direct == MessageDirect.receive ? MessageStatus.receive_success : MessageStatus.send_success);
        message.setCreateTime(createTime);
        message.setServerMessageId(serverMessageId);
        return message;
    }

    public static LocalMessage fromPushMessage(PushProtos.PushMessage pushMessage, int source) {
        PushProtos.Header header = pushMessage.getHeader();
        PushProtos.MessageContent content = pushMessage.getContent();
        return createMessage(content == null ? null : content.getBody().toStringUtf8(), MessageDirect.receive,
                header == null ? 0L : header.getCreateTime(), header == null ? 0L : header.getMsgId(),
                source, 0L, null, false);
    }

    public static LocalMessage fromChatMessage(ChatProtos.ChatMessage chatMessage, int source) {
        return createMessage(chatMessage.getContentBytes().toStringUtf8(), MessageDirect.receive, 0L, 0L,
                source, 0L, null, false);
    }

    public static List<cn.jpush.im.android.model.LocalMessage> fromOfflineMessages(
            long userId, List<PushProtos.PushMessage> pushMessages, Map<Long, ReceiptProtos.ReceiptItem> receipts,
            Collection<Long> groupIds, Collection<Long> delegateGroupIds) {
        List<cn.jpush.im.android.model.LocalMessage> messages = new ArrayList<cn.jpush.im.android.model.LocalMessage>();
        for (PushProtos.PushMessage pushMessage : pushMessages) {
            messages.add(fromPushMessage(pushMessage, 0));
        }
        return messages;
    }
}
