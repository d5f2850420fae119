/*
 * Sends command 56 to add a user to a group and, when the server answers with code 0 for content
 * type 0, records that user in the locally stored group member set and the conversation cache. The
 * constructor captures the request fields, and buildPacket turns them into an AddGroupMember
 * protobuf. The outcome arrives through onTimeout, onError or onResponse. Timeouts and errors
 * report the fixed codes 871201 and 871300 through dispatchResult. A response first runs the local
 * update inside Task.call, then passes the server code and message to a CommandCallback chained on
 * this command's executor.
 */
package cn.jpush.im.android.protocol.command;

import android.content.ContentValues;

import cn.jpush.im.android.avatar.JsonUtil;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.conversation.GroupDao;
import cn.jpush.im.android.network.protocol.group.AddGroupMember;
import cn.jpush.im.android.tasks.Task;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class AddGroupMemberTask extends BaseCommand {
   /**
    * Fields marked with Expose are the ones Gson includes when the command is serialized with
    * expose filtering.
    */
   @Expose
   long senderId;
   @Expose
   long targetUserId;
   @Expose
   long groupId;
   @Expose
   int contentType;
   @Expose
   String content;
   /**
    * Holds the serverMessageTime constructor argument, which buildPacket sends as the server
    * message id.
    */
   @Expose
   long serverMsgId;
   /**
    * Message text reported with code 871201 when the request times out.
    */
   private static final String defaultText;

   // Decodes the XOR-obfuscated string constant.
   static {
      char[] chars = ""
            .toCharArray();
      int length = chars.length;
      int index = 0;
      if (length <= 1 || length > index) {
         do {
            int position = index;
            while (true) {
               char c = chars[index];
               // The key repeats every five characters. For example, position 7 gives keyIndex 2,
               // which the ternary maps to 121, the same key as position 2.
               int keyIndex = position % 5;
               chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 116 : 13 : 121 : 75 : 24));
               position++;
               // With a non-empty array this breaks after one character, so each pass of the
               // do-while decodes exactly one char and index = position moves to the next.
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

   public AddGroupMemberTask(long serverMessageTime, long senderId, long targetUserId, long groupId, int contentType, String content, long appKey, long rid) {
      // The command number 56 given here is the same one buildPacket puts into the Packet.
      super(56, rid, appKey);
      this.serverMsgId = serverMessageTime;
      this.senderId = senderId;
      this.targetUserId = targetUserId;
      this.groupId = groupId;
      this.contentType = contentType;
      this.content = content;
   }

   @Override
   protected final Packet buildPacket(long sequence, String appKey) {
      // The ids, content type and server message id are always set; only the content is optional.
      AddGroupMember.Builder command = AddGroupMember.newBuilder().setSenderId(this.senderId).setTargetUserId(this.targetUserId).setGroupId(this.groupId).setContentType(this.contentType).setServerMsgId(this.serverMsgId);
      // A null content leaves the protobuf field unset instead of passing null to copyFromUtf8.
      if (null != this.content) {
         command.setContent(ByteString.copyFromUtf8(this.content));
      }

      return new Packet(56, 1, sequence, appKey, command.build());
   }

   @Override
   public final void onTimeout() {
      this.dispatchResult(871201, defaultText);
   }

   @Override
   public final void onResponse(final Packet packet) {
      Task.call(new Callable() {
         // Column key under which the updated member set is written as JSON.
         private static final String memberIdsColumn;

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
                     chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 16 : 126 : 57 : 33 : 107));
                     position++;
                     if (length != 0) {
                        break;
                     }
                     index = length;
                  }
                  index = position;
               } while (length > index);
            }
            memberIdsColumn = new String(chars).intern();
         }

         @Override
         public final Object call() throws Exception {
            // A non-zero code skips the local update, but the CommandCallback still receives that
            // code and message.
            if (packet.response.getCode() == 0) {
               // Only content type 0 changes local membership; other types just report the server
               // result.
               if (AddGroupMemberTask.this.contentType == 0) {
                  long groupId = AddGroupMemberTask.this.groupId;
                  Set<Long> memberIds = GroupDao.getMemberIds(groupId);
                  // The new member is not recorded when there is no stored member set (null or
                  // empty). Otherwise the user is added: stored {1, 2} with target 3 becomes {1,
                  // 2, 3}. A target that is already present leaves the set unchanged, but the
                  // write still happens.
                  if (memberIds != null && !memberIds.isEmpty()) {
                     memberIds.add(AddGroupMemberTask.this.targetUserId);
                     ContentValues value = new ContentValues();
                     value.put(memberIdsColumn, JsonUtil.toJson(memberIds));
                     // The cache is only touched when the database row was updated, so the two
                     // never diverge on a failed write.
                     if (GroupDao.updateGroupById(groupId, value)) {
                        List<Long> daltList = new ArrayList();
                        daltList.add(AddGroupMemberTask.this.targetUserId);
                        ConversationCache.getInstance().addGroupMembers(groupId, daltList);
                     }
                  }
               }

               return null;
            } else {
               return null;
            }
         }
      }).continueWith(new BaseCommand.CommandCallback(this, packet.response.getCode(), packet.response.getMessage().toStringUtf8()), this.getExecutor());
   }

   @Override
   public final void onError(String errorMessage) {
      // Transport errors report 871300 with the caller-supplied message text.
      this.dispatchResult(871300, errorMessage);
   }
}
