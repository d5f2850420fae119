/*
 * Sends a type-18 request to delete the given message ids on the server. On a successful reply it
 * flags each id in the local UserCache with updateFlag(id, true). Only then does it pass the code
 * and message to a CommandCallback on the command's executor. Timeouts and transport failures
 * become reportError with 871201 and 871300.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.conversation.UserCache;
import cn.jpush.im.android.core.proto.MessageProto;
import cn.jpush.im.android.task.Task;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteMessagesCommand extends BaseCommand {
   private static final String timeoutMessage;
   @Expose
   List<Long> messageIds;

   static {
      timeoutMessage = decode("");
   }

   // Strings are stored XOR-masked with a rotating five-value mask.
   private static String decode(String s) {
      char[] chars = s.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 5) {
         case 0:
            mask = 65;
            break;
         case 1:
            mask = 41;
            break;
         case 2:
            mask = 15;
            break;
         case 3:
            mask = 40;
            break;
         default:
            mask = 77;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   public DeleteMessagesCommand(List<Long> msgIds, long timeStamp, long startId) {
      // super receives startId before timeStamp, the reverse of this constructor's parameter
      // order.
      super(18, startId, timeStamp);
      this.messageIds = msgIds;
   }

   Packet createPacket(long rid, String session) {
      // Unlike onResponse, this method does not check messageIds for null before adding it.
      MessageProto.DeleteMessages content = MessageProto.DeleteMessages.newBuilder().addAllMessageIds(this.messageIds).build();
      return new Packet(18, 1, rid, session, content);
   }

   public void onTimeout() {
      this.reportError(871201, timeoutMessage);
   }

   public void onResponse(final Packet packet) {
      Task.call(new Callable() {
         public Object call() throws Exception {
            // Messages are flagged only when the code is zero and the list is non-null. For ids
            // [5, 9], this calls updateFlag(5, true) and then updateFlag(9, true).
            if(packet.response.getCode() == 0 && DeleteMessagesCommand.this.messageIds != null) {
               for(Long messageId : DeleteMessagesCommand.this.messageIds) {
                  long mid = messageId;
                  UserCache.getInstance().updateFlag(mid, true);
               }
            }

            return null;
         }
      }).continueWith(new CommandCallback(this, packet.response.getCode(), packet.response.getMessage().toStringUtf8()), this.getExecutor());
   }

   public void onFailure(String reason) {
      this.reportError(871300, reason);
   }
}
