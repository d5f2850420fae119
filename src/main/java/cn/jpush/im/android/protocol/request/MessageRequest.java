/*
 * Frames a Packet inside a JRequest that is created with the fixed values 1 and 100 and the given
 * sequence number. writeBody serializes the packet's protocol message as a length followed by
 * those bytes. parseBody reads the same layout back, leaving message unchanged if parsing throws.
 * getName returns one of the class's decoded strings.
 */
package cn.jpush.im.android.protocol.request;

import cn.jiguang.api.JRequest;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.avatar.StringUtils;
import cn.jpush.im.android.protocol.command.Packet;
import cn.jpush.im.android.core.proto.protocol.parser.PacketParser;

import com.google.protobuf.jpush.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public final class MessageRequest extends JRequest {
   private static final String[] strings;

   static {
      strings = new String[]{decode(""), decode(""), decode("")};
   }

   Packet message;
   int bodyLength;

   // Strings are stored XOR-masked with a rotating five-value mask.
   private static String decode(String s) {
      char[] chars = s.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 5) {
         case 0:
            mask = 59;
            break;
         case 1:
            mask = 56;
            break;
         case 2:
            mask = 41;
            break;
         case 3:
            mask = 13;
            break;
         default:
            mask = 38;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   public MessageRequest(long seq, Packet message) {
      super(1, 100, seq);
      this.message = message;
   }

   public Packet getMessage() {
      return this.message;
   }

   public void setMessage(Packet message) {
      this.message = message;
   }

   public String getName() {
      return MessageRequest.strings[0];
   }

   protected boolean isNeedParseeErrorMsg() {
      return false;
   }

   public void parseBody() {
      // bodyLength is logged but not passed on; PacketParser receives the buffer already
      // positioned just past the length.
      this.bodyLength = this.body.getShort();
      Logger.debug("", new StringBuilder().append(MessageRequest.strings[1]).append(this.bodyLength).toString());
      ByteBuffer tmp = this.body;

      try {
         // If the protocol buffer is invalid, the whole backing array is logged in hex and message
         // keeps its previous value.
         this.message = new Packet(PacketParser.parse(tmp));
      } catch (InvalidProtocolBufferException e) {
         Logger.info(MessageRequest.strings[0], new StringBuilder().append(MessageRequest.strings[2]).append(StringUtils.toHexString(tmp.array())).toString());
         e.printStackTrace();
      }

   }

   public void writeBody() {
      if(this.message != null) {
         // This method writes nothing when message is null.
         byte[] ph = this.message.getProtocol().toByteArray();
         this.bodyLength = ph.length;
         // The length comes before the bytes, which is the layout parseBody reads back with
         // getShort.
         this.writeInt2(this.bodyLength);
         this.writeBytes(ph);
      }

   }
}
