/*
 * Sends command 31 for a group id. Once the server answers, it marks that id starred in UserCache
 * if the reply counts as success: code 0 or 831001, and only for a non-zero id. Anything else is
 * logged as a warning with the code appended. Either way the original code and message reach a
 * CommandCallback chained after the Task.call work on the command's executor. Only buildPacket and
 * onResponse are overridden here.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.conversation.UserCache;
import cn.jpush.im.android.network.protocol.chat.ClearConversation;
import cn.jpush.im.android.tasks.Task;

import com.google.gson.jpush.annotations.Expose;

import java.util.concurrent.Callable;

public final class ClearConversationTask extends AbstractCommand {
   @Expose
   long groupId;

   public ClearConversationTask(long conversationId, long appKey, long rid) {
      super(31, rid, appKey);
      // The conversation id is stored and sent as the group id.
      this.groupId = conversationId;
   }

   @Override
   final Packet buildPacket(long sequence, String appKey) {
      ClearConversation clearConversation = ClearConversation.newBuilder().setGroupId(this.groupId).build();
      return new Packet(31, 1, sequence, appKey, clearConversation);
   }

   @Override
   public final void onResponse(Packet packet) {
      int code = packet.response.getCode();
      // Despite its name, rid holds the response message text that is passed to the callback.
      String rid = packet.response.getMessage().toStringUtf8();
      final int callbackCode = code;
      Task.call(new Callable() {
         // Two entries: texts[1] is the first Logger.w argument, and texts[0] is the text placed
         // before the failing code.
         private static final String[] texts;

         // Decodes the XOR-obfuscated string constants.
         static {
            String[] strings = new String[2];
            String encoded = "";
            int state = -1;
            int slot = 0;
            outer:
            while (true) {
               char[] chars = encoded.toCharArray();
               int length = chars.length;
               int index = 0;
               int decoding;
               // Both branches decode every character. For a longer array, the length check below
               // fails first and then sets decoding, so the flag only changes which check runs
               // first.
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
                        chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 70 : 55 : 107 : 86 : 42));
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
                     // State -1 stores the first result in slot 0 and loads the next input for
                     // slot 1. State 0 stores slot 1 and publishes the array, ending the outer
                     // loop.
                     if (state != 0) {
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
                  decoding = 1;
               }
            }
         }

         @Override
         public final Object call() throws Exception {
            // A zero group id always takes the warning path. For example, id 0 with code 0 logs
            // rather than updating, while id 5 with code 831001 marks 5 starred.
            if (0L != ClearConversationTask.this.groupId && (callbackCode == 0 || 831001 == callbackCode)) {
               UserCache.getInstance().updateStarred(ClearConversationTask.this.groupId, true);
               return null;
            } else {
               Logger.w(texts[1], texts[0] + callbackCode);
               return null;
            }
         }
      }).continueWith(new BaseCommand.CommandCallback(this, code, rid), this.getExecutor());
   }
}
