/*
 * Sends command 3, a single-chat message to a target user id with notification settings and send
 * flags taken from MessageSendingOptions. Outcomes go through BaseSendMessageTask. send and
 * sendText mark the message failed with 871201 or 871300, while handleResponse hands the packet,
 * message and options to submitSend.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.protocol.im.message.MessageBody;
import cn.jpush.im.android.protocol.im.message.Notification;
import cn.jpush.im.android.protocol.im.message.SendFlags;
import cn.jpush.im.android.protocol.im.message.SingleMessage;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public final class SendNormalMessageTask extends BaseSendMessageTask
{
    private static final String FAILURE_DESC;
    @Expose
    long targetId;
    @Expose
    String text;
    /**
     * Local message whose status, server id and time are updated from the reply.
     */
    private Message message;
    MessageSendingOptions sendingOptions;

    // Decodes the obfuscated string
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if(length <= 1 || length > index) {
            do {
                int next = index;
                while(true) {
                    char c = chars[index];
                    int keyIndex = next % 5;
                    chars[index] = (char)(c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 28 : 13 : 31 : 64 : 18));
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
    }

    public SendNormalMessageTask(long targetId, String text, long rid, long seq, MessageSendingOptions sendingOptions, Message msg) {
        super(3, seq, rid);
        this.targetId = targetId;
        this.text = text;
        this.sendingOptions = sendingOptions;
        this.message = msg;
    }

    @Override
    final Packet buildCommand(long seq, String appKey) {
        SingleMessage.Builder builder = SingleMessage.newBuilder().setTargetUid(this.targetId);
        // Null options are replaced by defaults and stored in the field. So after buildCommand,
        // handleResponse passes non-null options and the read-receipt check in submitSend uses the
        // defaults.
        if(this.sendingOptions == null) {
            this.sendingOptions = new MessageSendingOptions();
        }

        // With null text the packet carries only the target uid, with no body, notification or
        // flags.
        if(this.text != null) {
            Notification notif = Notification.newBuilder().setCustomEnabled(this.sendingOptions.isCustomNotficationEnabled())
                    .setText(ByteString.copyFromUtf8(this.sendingOptions.getNotificationText()))
                    .setTitle(ByteString.copyFromUtf8(this.sendingOptions.getNotificationTitle())).build();
            MessageBody body = MessageBody.newBuilder().setContent(ByteString.copyFromUtf8(this.text)).setNotification(notif).build();
            // Options are inverted into flags: retainOffline true gives noOffline false, and
            // showNotification false gives noNotification true. needReadReceipt is copied as is.
            SendFlags flag = SendFlags.newBuilder().setNoOffline(!this.sendingOptions.isRetainOffline())
                    .setNoNotification(!this.sendingOptions.isShowNotification()).setNeedReadReceipt(this.sendingOptions.isNeedReadReceipt()).build();
            builder.setBody(body);
            builder.setFlags(flag);
        }

        return new Packet(3, 1, seq, appKey, builder.build());
    }

    @Override
    public final void send() {
        this.reportSendFailure(this.message, 871201, SendNormalMessageTask.FAILURE_DESC);
    }

    @Override
    public final void handleResponse(Packet packet) {
        // Uses the same options object as buildCommand, so receipt handling follows what was
        // actually sent.
        this.submitSend(packet, this.message, this.sendingOptions);
    }

    @Override
    public final void sendText(String reason) {
        this.reportSendFailure(this.message, 871300, reason);
    }
}
