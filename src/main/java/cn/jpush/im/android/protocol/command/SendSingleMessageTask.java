/*
 * Sends command 47 with a message id and UTF-8 text, keeping the Message object so each outcome is
 * routed back to it. Timeouts and errors go to reportSendFailure with codes 871201 and 871300. A
 * response is handed to submitSend together with that Message and a null third argument.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.network.protocol.message.SendSingleMessage;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public final class SendSingleMessageTask extends BaseSendMessageTask {
   @Expose
   long messageId;
   @Expose
   String text;
   /**
    * Not marked with Expose, so it is left out of expose-filtered serialization. It is only used
    * to route results.
    */
   private Message message;
   private static final String defaultText;

   // Decodes the XOR-obfuscated string constant.
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      if (length <= 1 || length > index) {
         do {
            int position = index;
            while (true) {
               char c = chars[index];
               int keyIndex = position % 5;
               chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 71 : 92 : 37 : 26 : 7));
               position++;
               if (length != 0) {
                  break;
               }
               index = length;
            }
            index = position;
         } while (length > index);
      }
      defaultText = new String(chars).intern();
   }

   /**
    * The custom argument becomes messageId and conversationId becomes text. jsonData goes to super
    * in the position other commands use for rid, and the Message arrives as rid.
    */
   public SendSingleMessageTask(long custom, String conversationId, long jsonData, long appKey, Message rid) {
      super(47, jsonData, appKey);
      this.messageId = custom;
      this.text = conversationId;
      this.message = rid;
   }

   @Override
   final Packet buildPacket(long sequence, String appKey) {
      // The text is always copied, so it must be non-null when the packet is built; copyFromUtf8
      // needs a string.
      SendSingleMessage sendMessage = SendSingleMessage.newBuilder().setText(ByteString.copyFromUtf8(this.text)).setMessageId(this.messageId).build();
      return new Packet(47, 1, sequence, appKey, sendMessage);
   }

   @Override
   public final void onTimeout() {
      this.reportSendFailure(this.message, 871201, defaultText);
   }

   @Override
   public final void onResponse(Packet packet) {
      this.submitSend(packet, this.message, null);
   }

   @Override
   public final void onError(String errorMessage) {
      this.reportSendFailure(this.message, 871300, errorMessage);
   }
}
