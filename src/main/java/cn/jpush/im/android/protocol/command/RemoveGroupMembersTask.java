/*
 * Sends command 19 carrying a list of user ids. On a zero response code it calls
 * UserCache.updateFlag(id, false) for each of those users. Timeouts and errors report 871201 and
 * 871300 through dispatchResult. A response reports the server code and message through a
 * CommandCallback chained after the cache loop on the command's executor.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.conversation.UserCache;
import cn.jpush.im.android.network.protocol.contact.RemoveGroupMembers;
import cn.jpush.im.android.tasks.Task;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;
import java.util.concurrent.Callable;

public final class RemoveGroupMembersTask extends BaseCommand {
   /**
    * The list is used both to build the packet and, after a successful response, to drive the
    * cache updates.
    */
   @Expose
   List<Long> userIds;
   /**
    * Message text reported with code 871201 on timeout.
    */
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
               chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 17 : 85 : 40 : 92 : 20));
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

   public RemoveGroupMembersTask(List<Long> userIds, long appKey, long rid) {
      super(19, rid, appKey);
      this.userIds = userIds;
   }

   @Override
   final Packet buildPacket(long sequence, String appKey) {
      // Only the user ids go into the packet; no group id is set.
      RemoveGroupMembers command = RemoveGroupMembers.newBuilder().addAllUserIds(this.userIds).build();
      return new Packet(19, 1, sequence, appKey, command);
   }

   @Override
   public final void onTimeout() {
      this.dispatchResult(871201, defaultText);
   }

   @Override
   public final void onResponse(final Packet packet) {
      Task.call(new Callable() {
         @Override
         public final Object call() throws Exception {
            if (packet.response.getCode() == 0) {
               // A null list means there is nothing to update locally. The callback still runs
               // with the server code.
               if (RemoveGroupMembersTask.this.userIds == null) {
                  return null;
               }

               // Ids are processed in list order. A repeated id simply repeats the same updateFlag
               // call.
               for (Long userId : RemoveGroupMembersTask.this.userIds) {
                  long friend = userId.longValue();
                  UserCache.getInstance().updateFlag(friend, false);
               }
            }

            return null;
         }
      }).continueWith(new BaseCommand.CommandCallback(this, packet.response.getCode(), packet.response.getMessage().toStringUtf8()), this.getExecutor());
   }

   @Override
   public final void onError(String errorMessage) {
      this.dispatchResult(871300, errorMessage);
   }
}
