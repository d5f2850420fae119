/*
 * Asks the server to delete a chat room, identified by roomId, with command type 46. createPacket
 * wraps the id in a RoomRequest. When the reply arrives, onResponse removes the matching chatroom
 * conversation from the local cache on success, then hands the code and message to a
 * CommandCallback on the command's executor. Timeouts and transport failures go to reportError
 * with 871201 and 871300.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.core.proto.ChatRoomProto;
import cn.jpush.im.android.task.Task;

import com.google.gson.jpush.annotations.Expose;

import java.util.concurrent.Callable;

public class DeleteConversationCommand extends BaseCommand {
   private static final String[] strings;
   private static final String TAG;
   @Expose
   private long roomId;

   static {
      strings = new String[]{decode(""), decode("")};
      TAG = DeleteConversationCommand.class.getSimpleName();
   }

   // Strings are stored XOR-masked with a rotating five-value mask.
   private static String decode(String s) {
      char[] chars = s.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 5) {
         case 0:
            mask = 7;
            break;
         case 1:
            mask = 116;
            break;
         case 2:
            mask = 84;
            break;
         case 3:
            mask = 29;
            break;
         default:
            mask = 48;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   public DeleteConversationCommand(long roomId, long timeout, long rid) {
      super(46, timeout, rid);
      this.roomId = roomId;
   }

   /**
    * Returns null instead of a packet when roomId is 0, after logging a warning, so callers must
    * cope with a null packet.
    */
   final Packet createPacket(long rid, String session) {
      if(0L == this.roomId) {
         Logger.warn(TAG, DeleteConversationCommand.strings[0]);
         return null;
      } else {
         ChatRoomProto.RoomRequest request = ChatRoomProto.RoomRequest.newBuilder().setRoomId(this.roomId).build();
         return new Packet(46, 1, rid, session, request);
      }
   }

   public final void onTimeout() {
      this.reportError(871201, DeleteConversationCommand.strings[1]);
   }

   public final void onResponse(final Packet packet) {
      // Cache removal runs first and the callback is chained after it, so listeners see the cache
      // already updated when the code is 0. A non-zero code skips the removal but still reaches
      // the callback with the server's code and message.
      Task.call(new Callable() {
         public Object call() throws Exception {
            if(packet.response.getCode() == 0) {
               // The room id is passed as its decimal text, so 12345 becomes "12345".
               ConversationCache.getInstance().deleteConversation(ConversationType.chatroom, String.valueOf(DeleteConversationCommand.this.roomId), "");
            }

            return null;
         }
      }).continueWith(new CommandCallback(this, packet.response.getCode(), packet.response.getMessage().toStringUtf8()), this.getExecutor());
   }

   public final void onFailure(String reason) {
      this.reportError(871300, reason);
   }
}
