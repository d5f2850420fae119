/*
 * Asks the server, as command 55, to retract a message by its server id. On success it replaces
 * the local message content with a retract prompt. handleResponse applies that change in a Task,
 * then continues with BaseCommand.CommandCallback on callbackExecutor(), so the code reaches the
 * callback whether or not it is 0. send and sendText report 871201 and 871300 through onResult
 * instead. The conversation and message given to the constructor are the ones changed.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.internal.Conversation2;
import cn.jpush.im.android.internal.LocalMessage;
import cn.jpush.im.android.protocol.im.message.RetractMessage;
import cn.jpush.im.android.task.Task;

import com.google.gson.jpush.annotations.Expose;

import java.util.concurrent.Callable;

public class RetractMessageTask extends BaseCommand
{
    private static final String FAILURE_DESC;
    private static final String TAG;
    // Text of the prompt that replaces a retracted message
    private static final String PROMPT_TEXT;
    /**
     * Conversation and message to update after a successful reply. They are not sent to the
     * server.
     */
    Conversation2 conversation;
    LocalMessage message;
    @Expose
    long serverMsgId;

    // Decodes the obfuscated strings
    static {
        // Each character is XORed with one of five key values picked by its position modulo 5, and
        // the result is interned.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if(length <= 1 || length > index) {
            do {
                int next = index;
                while(true) {
                    char c = chars[index];
                    int keyIndex = next % 5;
                    chars[index] = (char)(c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 60 : 124 : 87 : 90 : 122));
                    next++;
                    if(length != 0) {
                        break;
                    }
                    index = length;
                }
                index = next;
            }
            while(length > index);
        }

        FAILURE_DESC = new String(chars).intern();
        TAG = RetractMessageTask.class.getSimpleName();
    }

    static {
        // Same scheme with a different key, producing the prompt text.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if(length <= 1 || length > index) {
            do {
                int next = index;
                while(true) {
                    char c = chars[index];
                    int keyIndex = next % 5;
                    chars[index] = (char)(c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 33 : 94 : 115 : 54 : 116));
                    next++;
                    if(length != 0) {
                        break;
                    }
                    index = length;
                }
                index = next;
            }
            while(length > index);
        }

        PROMPT_TEXT = new String(chars).intern();
    }

    public RetractMessageTask(long serverMsgId, long seq, long rid, Conversation2 conv, LocalMessage msg) {
        super(55, seq, rid);
        this.serverMsgId = serverMsgId;
        this.conversation = conv;
        this.message = msg;
    }

    @Override
    final Packet buildCommand(long seq, String appKey) {
        RetractMessage.Builder builder = RetractMessage.newBuilder();
        builder.setMsgId(this.serverMsgId);
        // Only the server message id goes into the request. The local message is used only when
        // the reply arrives.
        return new Packet(55, 1, seq, appKey, builder.build());
    }

    @Override
    public final void send() {
        // Reports 871201 with a fixed description when the request cannot be sent.
        this.onResult(871201, RetractMessageTask.FAILURE_DESC);
    }

    @Override
    public final void handleResponse(Packet packet) {
        int code = packet.result.getCode();
        String desc = packet.result.getMessage().toStringUtf8();
        // The continuation receives the raw code and description whatever the first stage did, so
        // a failed retract is reported without touching local content.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Only code 0 changes local state. The content becomes a PromptContent of type
                // message_retract.
                if(code == 0) {
                    PromptContent content = new PromptContent(PROMPT_TEXT, PromptContent.PromptType.message_retract);
                    RetractMessageTask.this.conversation.replaceMessageContent(RetractMessageTask.this.message, content);
                    // When the retracted message is the conversation's latest by server id, the
                    // cached latest message is refreshed so it shows the prompt.
                    if(RetractMessageTask.this.message.getServerMessageId().equals(RetractMessageTask.this.conversation.getLatestMessage().getServerMessageId())) {
                        ConversationCache.getInstance().refreshLatestMessage(RetractMessageTask.this.conversation.getType(), RetractMessageTask.this.conversation.getTargetId(), RetractMessageTask.this.conversation.getTargetAppKey(), RetractMessageTask.this.message);
                    }
                }

                return null;
            }
        }).continueWith(new BaseCommand.CommandCallback(this, code, desc), this.callbackExecutor());
    }

    @Override
    public final void sendText(String msg) {
        // Reports 871300 with the caller's reason.
        this.onResult(871300, msg);
    }
}
