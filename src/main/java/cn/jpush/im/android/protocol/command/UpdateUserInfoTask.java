/*
 * Sends command 8 with profile fields: gender, birthday, and optional nickname, signature and
 * extra. On success it stores the result as a group row keyed by the group id the server returns.
 * The response runs in two stages. A Task.call callable reads the UpdateUserInfo body, inserts an
 * InternalGroupInfo built from this task's fields, then updates that row with the current user id
 * and two JSON lists. A Continuation then dispatches the server code, message and resulting group
 * id, and removes requestId from PendingRequests. Timeouts and errors skip the database, dispatch
 * with id 0, and also remove the pending request.
 */
package cn.jpush.im.android.protocol.command;

import android.content.ContentValues;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.JsonUtil;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.conversation.GroupDao;
import cn.jpush.im.android.helpers.PendingRequests;
import cn.jpush.im.android.model.GroupInfo2;
import cn.jpush.im.android.network.protocol.group.UpdateUserInfo;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateUserInfoTask extends BaseCommand {
   @Expose
   String nickname;
   @Expose
   String signature;
   @Expose
   int gender;
   @Expose
   int birthday;
   @Expose
   String extra;
   /**
    * Message text reported with code 871201 on timeout.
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
               int keyIndex = position % 5;
               chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 60 : 43 : 121 : 116 : 35));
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

   public UpdateUserInfoTask(String nickname, String signature, int gender, int birthday, String extra, long appKey, long rid) {
      super(8, rid, appKey);
      this.nickname = nickname;
      this.signature = signature;
      this.gender = gender;
      this.birthday = birthday;
      this.extra = extra;
   }

   @Override
   protected final Packet buildPacket(long sequence, String appKey) {
      // Gender and birthday are always set, even when zero. The three string fields are added only
      // when non-null.
      UpdateUserInfo.Builder command = UpdateUserInfo.newBuilder().setGender(this.gender).setBirthday(this.birthday);
      if (null != this.nickname) {
         command.setNickname(ByteString.copyFromUtf8(this.nickname));
      }

      if (null != this.signature) {
         command.setSignature(ByteString.copyFromUtf8(this.signature));
      }

      if (null != this.extra) {
         command.setExtra(ByteString.copyFromUtf8(this.extra));
      }

      return new Packet(8, 1, sequence, appKey, command.build());
   }

   @Override
   public final void onTimeout() {
      // The result id is 0 because no group row was created. The request is dispatched first, then
      // dropped from PendingRequests.
      CallbackDispatcher.dispatch(this.getCallback(), 871201, defaultText, 0L);
      PendingRequests.requests.remove(this.requestId);
   }

   @Override
   public final void onResponse(final Packet packet) {
      Task.call(new Callable() {
         // Seven entries: texts[4] is the log tag; texts[6], texts[3] and texts[2] are log message
         // pieces; texts[0], texts[1] and texts[5] are the column keys for the row update.
         private static final String[] texts;

         // Decodes the XOR-obfuscated string constants.
         static {
            String[] strings = new String[7];
            String encoded = "";
            int state = -1;
            int slot = 0;
            outer:
            while (true) {
               char[] chars = encoded.toCharArray();
               int length = chars.length;
               int index = 0;
               int decoding;
               if (length <= 1) {
                  decoding = 1;
               } else {
                  decoding = 0;
               }
               while (true) {
                  if (decoding != 0) {
                     int position = index;
                     while (true) {
                        char c = chars[index];
                        int keyIndex = position % 5;
                        chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 16 : 93 : 43 : 82 : 40));
                        position++;
                        if (length != 0) {
                           break;
                        }
                        index = length;
                     }
                     index = position;
                     decoding = 0;
                     continue;
                  }
                  if (length <= index) {
                     String decoded = new String(chars).intern();
                     // Each decoded string goes into the current slot, then the state steps -1, 0,
                     // 1, 2, 3, 4, 5 while the slot steps 1 through 6. The seventh result fills
                     // slot 6 and publishes the array.
                     if (state != 0) {
                        if (state != 1) {
                           if (state != 2) {
                              if (state != 3) {
                                 if (state != 4) {
                                    if (state != 5) {
                                       strings[slot] = decoded;
                                       encoded = "";
                                       state = 0;
                                       slot = 1;
                                       break;
                                    }
                                    strings[slot] = decoded;
                                    texts = strings;
                                    break outer;
                                 }
                                 strings[slot] = decoded;
                                 slot = 6;
                                 encoded = "";
                                 state = 5;
                                 break;
                              }
                              strings[slot] = decoded;
                              encoded = "";
                              state = 4;
                              slot = 5;
                              break;
                           }
                           strings[slot] = decoded;
                           encoded = "";
                           state = 3;
                           slot = 4;
                           break;
                        }
                        strings[slot] = decoded;
                        encoded = "";
                        state = 2;
                        slot = 3;
                        break;
                     }
                     strings[slot] = decoded;
                     encoded = "";
                     state = 1;
                     slot = 2;
                     break;
                  }
                  decoding = 1;
               }
            }
         }

         @Override
         public final Object call() throws Exception {
            // Stays 0 on any non-zero code, so the continuation then reports group id 0.
            long groupId = 0L;
            int code = packet.response.getCode();
            if (code == 0) {
               // On success the response body is cast to UpdateUserInfo, and the group id it
               // carries keys both database writes.
               UpdateUserInfo updateUserInfo = (UpdateUserInfo)packet.getBody();
               groupId = updateUserInfo.getGroupId();
               Logger.d(texts[4], texts[6] + groupId + texts[3] + updateUserInfo);
               cn.jpush.im.android.entity.InternalGroupInfo groupInfo = new cn.jpush.im.android.entity.InternalGroupInfo();
               groupInfo.setGroupId(groupId);
               groupInfo.setSignature(UpdateUserInfoTask.this.signature);
               groupInfo.setBirthday(UpdateUserInfoTask.this.birthday);
               groupInfo.setGender(UpdateUserInfoTask.this.gender);
               groupInfo.setNickname(UpdateUserInfoTask.this.nickname);
               groupInfo.setExtra(UpdateUserInfoTask.this.extra);
               // The insert comes before updateGroupById so the update targets the row just
               // written for this group id.
               GroupDao.insertGroup(groupInfo);
               long currentUserId = ImConfig.getCurrentUserId();
               // The member list holds only the id from ImConfig.getCurrentUserId, and the second
               // list is empty. For current user 42, one column gets that user id, one gets the
               // JSON of the list [42], and one gets the JSON of an empty list.
               List<Long> myId = new ArrayList();
               myId.add(currentUserId);
               List<Long> blackList = new ArrayList();
               ContentValues value = new ContentValues();
               value.put(texts[0], currentUserId);
               value.put(texts[1], JsonUtil.toJson(myId));
               value.put(texts[5], JsonUtil.toJson(blackList));
               // The update's return value is ignored; the group id is returned whether or not the
               // write succeeded.
               GroupDao.updateGroupById(groupId, value);
            } else {
               Logger.d(texts[4], texts[2] + code);
            }

            return groupId;
         }
      }).continueWith(new Continuation() {
         @Override
         public final Object then(Task task) throws Exception {
            // task.getResult() is the group id returned by call(): the server's id on success and
            // 0 otherwise.
            CallbackDispatcher.dispatch(UpdateUserInfoTask.this.callback, packet.response.getCode(), packet.response.getMessage().toStringUtf8(), task.getResult());
            // Removal comes after dispatch, so the pending entry remains until the callback has
            // been handed its result.
            PendingRequests.requests.remove(UpdateUserInfoTask.this.requestId);
            return null;
         }
      }, this.getExecutor());
   }

   @Override
   public final void onError(String errorMessage) {
      // Errors dispatch 871300 with the given message and result id 0, then clear the pending
      // request the same way as the timeout does.
      CallbackDispatcher.dispatch(this.callback, 871300, errorMessage, 0L);
      PendingRequests.requests.remove(this.requestId);
   }
}
