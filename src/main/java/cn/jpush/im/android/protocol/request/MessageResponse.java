/*
 * Carries a Packet as the body of a JResponse. parseBody lets the superclass read its part first,
 * then reads a short length and hands the rest of the buffer to PacketParser. writeBody does the
 * reverse: after the superclass writes its part, it emits the length and the serialized protocol
 * bytes. toString joins the packet's text, or a fixed placeholder when no packet was parsed, with
 * the superclass's text.
 */
package cn.jpush.im.android.protocol.request;

import cn.jiguang.api.JResponse;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.avatar.StringUtils;
import cn.jpush.im.android.protocol.command.Packet;
import cn.jpush.im.android.core.proto.protocol.parser.PacketParser;

import com.google.protobuf.jpush.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public final class MessageResponse extends JResponse {
   private static final String[] strings;

   static {
      strings = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
   }

   int bodyLength;
   Packet message;

   // Strings are stored XOR-masked with a rotating five-value mask.
   private static String decode(String s) {
      char[] chars = s.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 5) {
         case 0:
            mask = 47;
            break;
         case 1:
            mask = 56;
            break;
         case 2:
            mask = 103;
            break;
         case 3:
            mask = 88;
            break;
         default:
            mask = 20;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   public MessageResponse(byte[] data, ByteBuffer content) {
      // super takes content before data, the reverse of this constructor's parameter order.
      super(content, data);
   }

   public Packet getMessage() {
      return this.message;
   }

   public String getName() {
      return MessageResponse.strings[2];
   }

   protected boolean isNeedParseeErrorMsg() {
      return false;
   }

   public void parseBody() {
      // Called first so that the superclass part is read before the length, mirroring writeBody,
      // which also writes the superclass part first.
      super.parseBody();
      this.bodyLength = this.body.getShort();
      ByteBuffer buffer = this.body;

      try {
         // If parsing fails, message stays as it was (null for a fresh response), the raw backing
         // array is logged in hex, and toString then shows the placeholder.
         this.message = new Packet(PacketParser.parse(buffer));
      } catch (InvalidProtocolBufferException e) {
         Logger.debug(MessageResponse.strings[1], new StringBuilder().append(MessageResponse.strings[0]).append(StringUtils.toHexString(buffer.array())).toString());
         e.printStackTrace();
      }

   }

   public String toString() {
      String messageString = this.message == null?MessageResponse.strings[4]:this.message.toString();
      return new StringBuilder().append(MessageResponse.strings[5]).append(messageString).append(MessageResponse.strings[3]).append(super.toString()).toString();
   }

   public void writeBody() {
      // The superclass part goes first to match parseBody's read order; when message is null, only
      // that part is written.
      super.writeBody();
      if(this.message != null) {
         byte[] ph = this.message.getProtocol().toByteArray();
         // bodyLength is set from the serialized size before it is logged and written; a 120-byte
         // protocol message gives 120.
         this.bodyLength = ph.length;
         Logger.debug(MessageResponse.strings[2], new StringBuilder().append(MessageResponse.strings[6]).append(this.bodyLength).toString());
         this.writeInt2(this.bodyLength);
         this.writeBytes(ph);
      }

   }
}
