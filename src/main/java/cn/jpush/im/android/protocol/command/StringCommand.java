/*
 * Wraps a piece of text as a type-2 packet whose TextPacket holds the text as UTF-8 bytes.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.core.proto.text.TextPacket;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public final class StringCommand extends BaseCommand {
   @Expose
   String text;

   public StringCommand(String text, long timeStamp, long startId) {
      super(2, startId, timeStamp);
      this.text = text;
   }

   Packet createPacket(long rid, String session) {
      TextPacket.Builder testPacketBuilder = TextPacket.newBuilder();
      // A null text leaves the field unset, so the packet is still built, just without text.
      if(this.text != null) {
         testPacketBuilder.setText(ByteString.copyFromUtf8(this.text));
      }

      TextPacket content = testPacketBuilder.build();
      return new Packet(2, 1, rid, session, content);
   }

   public void onTimeout() {
   }

   public void onResponse(Packet packet) {
   }

   public void onFailure(String reason) {
   }
}
