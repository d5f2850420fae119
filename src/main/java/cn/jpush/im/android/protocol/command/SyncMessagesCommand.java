/*
 * Sends a member-sync request with command type 67. It is built from the group id, a type value
 * and a set of member ids, all taken from MemberSyncHelper.SyncParams. On reply, a background task
 * logs the outcome. For a non-zero group id and code 0, it then updates the members of a local
 * conversation: type 3 first looks up a username for the id and updates that single conversation,
 * and type 4 updates the group conversation. In those two branches the callback is dispatched
 * directly and the command's id is removed from PendingRequests. Every other outcome goes to
 * reportError.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.ContactRequests;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.core.proto.group.MemberSync;
import cn.jpush.im.android.helpers.MemberSyncHelper;
import cn.jpush.im.android.helpers.PendingRequests;
import cn.jpush.im.android.model.InternalConversation;
import cn.jpush.im.android.task.Task;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class SyncMessagesCommand extends BaseCommand {
   private static final String timeoutMessage;
   static final String TAG;
   private static final String[] callbackStrings;
   @Expose
   long groupId;
   @Expose
   int type;
   @Expose
   Set<Long> memberIds;
   /**
    * Kept whole for the debug log; the three exposed fields copy its parts at construction.
    */
   MemberSyncHelper.SyncParams params;

   static {
      timeoutMessage = decode("", 78, 127, 44, 68, 24);
      TAG = SyncMessagesCommand.class.getSimpleName();
      // Three log fragments, all decoded with the same mask, that are placed around the code,
      // message and params in the debug line.
      callbackStrings = new String[]{decode("", 83, 51, 107, 62, 104), decode("", 83, 51, 107, 62, 104), decode("", 83, 51, 107, 62, 104)};
   }

   // Strings are stored XOR-masked with a rotating five-value mask.
   private static String decode(String s, int mask0, int mask1, int mask2, int mask3, int mask4) {
      char[] chars = s.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 5) {
         case 0:
            mask = mask0;
            break;
         case 1:
            mask = mask1;
            break;
         case 2:
            mask = mask2;
            break;
         case 3:
            mask = mask3;
            break;
         default:
            mask = mask4;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   public SyncMessagesCommand(long startId, MemberSyncHelper.SyncParams params, long timeStamp) {
      super(67, startId, timeStamp);
      this.params = params;
      this.groupId = params.groupId;
      this.type = params.type;
      this.memberIds = params.memberIds;
   }

   final Packet createPacket(long rid, String session) {
      // Uses the values copied from params, so params must already hold groupId, type and
      // memberIds when the command is constructed.
      MemberSync.Builder builder = MemberSync.newBuilder().setGroupId(this.groupId).setType(this.type).addAllMemberIds(this.memberIds);
      MemberSync content = builder.build();
      return new Packet(67, 1, rid, session, content);
   }

   public final void onTimeout() {
      this.reportError(871201, timeoutMessage);
   }

   public final void onResponse(final Packet packet) {
      // Code and message are read once on the calling thread, so the task and the nested callback
      // see the same values.
      final int code = packet.response.getCode();
      final String message = packet.response.getMessage().toStringUtf8();
      Task.call(new Callable() {
         public Object call() throws Exception {
            Logger.debug(SyncMessagesCommand.TAG, new StringBuilder().append(SyncMessagesCommand.callbackStrings[2]).append(code).append(SyncMessagesCommand.callbackStrings[0]).append(message).append(SyncMessagesCommand.callbackStrings[1]).append(SyncMessagesCommand.this.params).toString());
            if(0L != SyncMessagesCommand.this.groupId && code == 0) {
               if(3 == SyncMessagesCommand.this.type) {
                  // The lookup is asynchronous: the callback and the PendingRequests removal
                  // happen only when gotResult runs, not when this task ends.
                  ContactRequests.requestUsernames(SyncMessagesCommand.this.groupId, new ContactRequests.ResultCallback() {
                     public final void gotResult(int code, String desc, List<String> usernames) {
                        if(code == 0) {
                           // The first username in the result is used, and the app key is looked
                           // up from the same groupId.
                           String username = usernames.get(0);
                           String appKey = ContactRequests.getAppKey(SyncMessagesCommand.this.groupId);
                           InternalConversation memberConversation = ConversationCache.getInstance().getOrLoadSingleConversation(username, appKey);
                           if(memberConversation != null) {
                              memberConversation.updateMembers(SyncMessagesCommand.this.memberIds);
                           }
                        }

                        // Dispatches with the lookup's own code and desc, so a failed lookup skips
                        // the member update but still reaches the caller with that code.
                        CallbackDispatcher.dispatch(SyncMessagesCommand.this.callback, code, desc);
                        PendingRequests.requests.remove(Long.valueOf(SyncMessagesCommand.this.id));
                     }
                  });
               } else if(4 == SyncMessagesCommand.this.type) {
                  // If no conversation comes back, only the member update is skipped; the callback
                  // still receives code 0.
                  InternalConversation conversation = ConversationCache.getInstance().getOrCreateGroupConversation(SyncMessagesCommand.this.groupId);
                  if(conversation != null) {
                     conversation.updateMembers(SyncMessagesCommand.this.memberIds);
                  }

                  CallbackDispatcher.dispatch(SyncMessagesCommand.this.callback, code, message);
                  // The pending entry is keyed by this command's id, boxed as a Long.
                  PendingRequests.requests.remove(Long.valueOf(SyncMessagesCommand.this.id));
               } else {
                  // A type other than 3 or 4 is reported as an error even with a successful code.
                  // For example, type 1 with code 0 ends in reportError(0, message).
                  SyncMessagesCommand.this.reportError(code, message);
               }
            } else {
               // Reached when groupId is 0 or the code is non-zero.
               SyncMessagesCommand.this.reportError(code, message);
            }

            return null;
         }
      });
   }

   public final void onFailure(String reason) {
      this.reportError(871300, reason);
   }
}
