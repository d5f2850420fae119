/*
 * Turns the outcome of a message send into updates on the cached conversation and a dispatched
 * send result, shared by send commands. Subclasses call reportSendFailure when the request fails
 * before any reply, and submitSend with the reply packet. submitSend reads the server message id,
 * creation time and receipt count from the body type that matches the message's target type. It
 * applies them to the conversation in a first Task stage, then a continuation dispatches the code
 * and description. Both paths end by removing this.rid from PendingRequests.rids, except when the
 * message is null, where they only log.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.helpers.PendingRequests;
import cn.jpush.im.android.internal.Conversation2;
import cn.jpush.im.android.internal.LocalMessage;
import cn.jpush.im.android.protocol.im.chatroom.ChatRoomMessage;
import cn.jpush.im.android.protocol.im.message.GroupMessage;
import cn.jpush.im.android.protocol.im.message.SingleMessage;
import cn.jpush.im.android.task.Continuation;
import cn.jpush.im.android.task.Task;

import java.util.concurrent.Callable;

public abstract class BaseSendMessageTask extends BaseCommand
{
    /**
     * Log tag and messages for reportSendFailure: index 0 is the tag, index 1 is logged for a null
     * message and index 2 when no conversation is found.
     */
    private static final String[] strings;
    // Strings used while applying the send result to the conversation
    private static final String[] sendResultStrings;
    // Strings used by the callback that dispatches the send result
    private static final String[] callbackStrings;
    
    // Decodes the obfuscated string table
    static
    {
        String[] decoded = new String[3];
        String source = "";
        int state = -1;
        int slot = 0;
        // The state variable fills the slots in the order 0, 1, 2: each pass of the outer loop
        // stores one result, and the case for the last state leaves the loop.
        outer:
        while(true)
        {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int index = 0;
            boolean decoding = length <= 1;
            while(true)
            {
                if(decoding)
                {
                    int next = index;
                    while(true)
                    {
                        char c = chars[index];
                        int keyIndex = next % 5;
                        // Each character is XORed with one of five key values picked by its
                        // position modulo 5, and the result is interned before being stored.
                        chars[index] = (char)(c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 1 : 47 : 77 : 68 : 46));
                        next++;
                        if(length != 0)
                        {
                            break;
                        }
                        index = length;
                    }
                    index = next;
                    decoding = false;
                    continue;
                }

                if(length <= index)
                {
                    String value = new String(chars).intern();
                    switch(state)
                    {
                        case 0: {
                            decoded[slot] = value;
                            source = "";
                            state = 1;
                            slot = 2;
                            continue outer;
                        }
                        case 1: {
                            decoded[slot] = value;
                            break outer;
                        }
                        default: {
                            decoded[slot] = value;
                            source = "";
                            state = 0;
                            slot = 1;
                            continue outer;
                        }
                    }
                }

                decoding = true;
            }
        }

        strings = decoded;
    }

    static
    {
        // Same scheme as the block above with six slots, filled 0 to 5: index 4 is the log tag for
        // submitSend, 5 is logged for a null message, 0 for a missing conversation, 3 and 2 wrap
        // the id and time in the success log, and 1 prefixes the failure code.
        String[] decoded = new String[6];
        String source = "";
        int state = -1;
        int slot = 0;
        outer:
        while(true)
        {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int index = 0;
            boolean decoding = length <= 1;
            while(true)
            {
                if(decoding)
                {
                    int next = index;
                    while(true)
                    {
                        char c = chars[index];
                        int keyIndex = next % 5;
                        chars[index] = (char)(c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 105 : 104 : 118 : 113 : 94));
                        next++;
                        if(length != 0)
                        {
                            break;
                        }
                        index = length;
                    }
                    index = next;
                    decoding = false;
                    continue;
                }

                if(length <= index)
                {
                    String value = new String(chars).intern();
                    switch(state)
                    {
                        case 0: {
                            decoded[slot] = value;
                            source = "";
                            state = 1;
                            slot = 2;
                            continue outer;
                        }
                        case 1: {
                            decoded[slot] = value;
                            source = "";
                            state = 2;
                            slot = 3;
                            continue outer;
                        }
                        case 2: {
                            decoded[slot] = value;
                            source = "";
                            state = 3;
                            slot = 4;
                            continue outer;
                        }
                        case 3: {
                            decoded[slot] = value;
                            slot = 5;
                            source = "";
                            state = 4;
                            continue outer;
                        }
                        case 4: {
                            decoded[slot] = value;
                            break outer;
                        }
                        default: {
                            decoded[slot] = value;
                            source = "";
                            state = 0;
                            slot = 1;
                            continue outer;
                        }
                    }
                }

                decoding = true;
            }
        }

        sendResultStrings = decoded;
    }

    static
    {
        // Same scheme with two slots: index 0 is the tag and index 1 the warning logged when the
        // continuation gets no message.
        String[] decoded = new String[2];
        String source = "";
        int state = -1;
        int slot = 0;
        outer:
        while(true)
        {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int index = 0;
            boolean decoding = length <= 1;
            while(true)
            {
                if(decoding)
                {
                    int next = index;
                    while(true)
                    {
                        char c = chars[index];
                        int keyIndex = next % 5;
                        chars[index] = (char)(c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 86 : 117 : 102 : 44 : 124));
                        next++;
                        if(length != 0)
                        {
                            break;
                        }
                        index = length;
                    }
                    index = next;
                    decoding = false;
                    continue;
                }

                if(length <= index)
                {
                    String value = new String(chars).intern();
                    switch(state)
                    {
                        case 0: {
                            decoded[slot] = value;
                            break outer;
                        }
                        default: {
                            decoded[slot] = value;
                            source = "";
                            state = 0;
                            slot = 1;
                            continue outer;
                        }
                    }
                }

                decoding = true;
            }
        }

        callbackStrings = decoded;
    }

    /**
     * The rid passed here is the key removed from PendingRequests.rids once the send result has
     * been dispatched.
     */
    public BaseSendMessageTask(int command, long seq, long rid)
    {
        super(command, seq, rid);
    }

    /**
     * Handles a send that failed locally. Subclasses pass 871201 from send() and 871300 with a
     * reason from sendText(). A null msg is only logged: no callback is dispatched and the rid
     * stays pending.
     */
    final void reportSendFailure(Message msg, int status, String desc)
    {
        if(msg == null)
        {
            Logger.error(BaseSendMessageTask.strings[0], BaseSendMessageTask.strings[1]);
        }
        else
        {
            // Looks the conversation up by target type, id and app key. If none is found, only an
            // error is logged, but the callback is still dispatched and the rid removed.
            Conversation2 conversation = ConversationCache.getInstance().getOrLoadConversation(msg.getTargetType(), msg.getTargetID(), msg.getTargetAppKey());
            if(conversation != null)
            {
                conversation.updateMessageStatus(msg, MessageStatus.send_fail);
            }
            else
            {
                Logger.error(BaseSendMessageTask.strings[0], BaseSendMessageTask.strings[2]);
            }

            // The result carries the local message id together with the caller's status and
            // description, so listeners match it to the local message.
            CallbackDispatcher.dispatchSendResult(msg.getTargetID(), msg.getTargetAppKey(), msg.getTargetType(), msg.getId(), status, desc);
            // Dropped only after dispatch, so the request counts as pending until its callback has
            // been sent.
            PendingRequests.rids.remove(Long.valueOf(this.rid));
        }
    }

    /**
     * Applies a server reply. Status, server id and time are written in the first stage, and the
     * callback fires only in the continuation after that stage has returned.
     */
    final void submitSend(Packet packet, Message newMsg, MessageSendingOptions msgSendingOption)
    {
        // Code and description are read once, before the tasks, and captured by both stages. Code
        // 0 means success.
        int code = packet.result.getCode();
        String desc = packet.result.getMessage().toStringUtf8();
        Task task = Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Default to 0, so a target type outside single, group and chatroom records server
                // id 0 and time 0 with a receipt count of 1.
                Long msgId = Long.valueOf(0L);
                Long ctime = Long.valueOf(0L);
                int receiptCount;
                if(newMsg == null) {
                    Logger.error(sendResultStrings[4], sendResultStrings[5]);
                    return null;
                }
                // The packet body is cast to the message class of the target type: SingleMessage,
                // GroupMessage or ChatRoomMessage.
                switch(newMsg.getTargetType()) {
                    case single: {
                        SingleMessage single = ((SingleMessage)packet.getBody());
                        msgId = Long.valueOf(single.getMsgId());
                        ctime = Long.valueOf(single.getCreateTime());
                        // Single and chat room replies carry no count, so 1 is used. Only group
                        // replies supply it from the server.
                        receiptCount = 1;
                        break;
                    }
                    case group: {
                        GroupMessage group = ((GroupMessage)packet.getBody());
                        msgId = Long.valueOf(group.getMsgId());
                        ctime = group.getCreateTime();
                        receiptCount = group.getReceiptCount();
                        break;
                    }
                    case chatroom: {
                        ChatRoomMessage chatRoom = ((ChatRoomMessage)packet.getBody());
                        msgId = Long.valueOf(chatRoom.getMsgId());
                        ctime = Long.valueOf(chatRoom.getCreateTime());
                        receiptCount = 1;
                        break;
                    }
                    default: {
                        receiptCount = 1;
                    }
                }

                // A null conversation skips all status updates, but newMsg is still returned, so
                // the callback fires anyway.
                Conversation2 conversation = ConversationCache.getInstance().getOrLoadConversation(newMsg.getTargetType(), newMsg.getTargetID(), newMsg.getTargetAppKey());
                if(conversation == null) {
                    Logger.error(sendResultStrings[4], sendResultStrings[0]);
                }
                else {
                    // On success the status, server id and server time are written in that order
                    // before the receipt and sent-message bookkeeping.
                    if(code == 0) {
                        conversation.updateMessageStatus(newMsg, MessageStatus.send_success);
                        conversation.updateServerMessageId(newMsg, msgId);
                        conversation.updateMessageTime(newMsg, ctime.longValue());
                        // Receipt state is written only when options exist and ask for a read
                        // receipt. For example, a group reply with receipt count 12 and create
                        // time 1000 passes 12 and 1000.
                        if(msgSendingOption != null && msgSendingOption.isNeedReadReceipt()) {
                            conversation.updateReceiptState(newMsg, receiptCount, ctime.longValue());
                        }

                        // Records the server id and time of the sent message on the conversation.
                        conversation.recordSentMessage(msgId.longValue(), ctime.longValue());
                        Logger.debug(sendResultStrings[4], new StringBuilder(sendResultStrings[3]).append(msgId).append(sendResultStrings[2]).append(ctime).toString());
                    }
                    else {
                        // Any nonzero code marks the message send_fail and logs the code. The
                        // server id and time are left unchanged.
                        conversation.updateMessageStatus(newMsg, MessageStatus.send_fail);
                        Logger.info(sendResultStrings[4], new StringBuilder(sendResultStrings[1]).append(code).toString());
                    }

                    // Keep the cached latest message in step when it is another instance of the sent one
                    Message latest = conversation.getLatestMessage();
                    // Same local id but a different hashCode means the cached latest message is
                    // another instance of this message, so the cache is refreshed with newMsg.
                    // That refresh needs newMsg to be a LocalMessage.
                    if(latest != null && latest.getId() == newMsg.getId() && latest.hashCode() != newMsg.hashCode()) {
                        ConversationCache.getInstance().refreshLatestMessage(conversation.getType(), conversation.getTargetId(), conversation.getTargetAppKey(), ((LocalMessage)newMsg));
                    }
                }

                // The returned message becomes the task result read by the continuation. A null
                // return makes the continuation skip dispatch.
                return newMsg;
            }
        });
        // Runs after the first stage has finished, so listeners see the conversation already
        // updated.
        task.continueWith(new Continuation() {
            @Override
            public Object then(Task result) throws Exception {
                Message message = ((Message)result.getResult());
                if(message == null) {
                    Logger.warn(callbackStrings[0], callbackStrings[1]);
                    return null;
                }

                // The server code and description are passed on unchanged, so success and failure
                // share one callback.
                CallbackDispatcher.dispatchSendResult(message.getTargetID(), message.getTargetAppKey(), message.getTargetType(), message.getId(), code, desc);
                // Removes the rid only after the callback has been dispatched, as
                // reportSendFailure does.
                PendingRequests.rids.remove(Long.valueOf(BaseSendMessageTask.this.rid));
                return null;
            }
        });
    }
}
