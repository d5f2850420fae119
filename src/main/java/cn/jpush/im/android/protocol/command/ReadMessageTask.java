/*
 * Sends command 33 for a conversation id. When the server replies with code 0 or 833003 for a
 * non-zero id, it writes the integer 1 into one column of that id's group row through GroupDao.
 * Other outcomes only log a warning carrying the code. In every case the response code and message
 * text go to a CommandCallback, chained after the database step on the command's executor.
 */
package cn.jpush.im.android.protocol.command;

import android.content.ContentValues;

import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.conversation.GroupDao;
import cn.jpush.im.android.network.protocol.chat.ReadMessage;
import cn.jpush.im.android.tasks.Task;

import com.google.gson.jpush.annotations.Expose;

import java.util.concurrent.Callable;

public final class ReadMessageTask extends AbstractCommand {
   @Expose
   long conversationId;

   /**
    * The rid argument goes to the superclass; only the conversation id is kept here and sent in
    * the packet.
    */
   public ReadMessageTask(long conversationId, long appKey, long rid) {
      super(33, rid, appKey);
      this.conversationId = conversationId;
   }

   @Override
   final Packet buildPacket(long sequence, String appKey) {
      ReadMessage readMessage = ReadMessage.newBuilder().setConversationId(this.conversationId).build();
      return new Packet(33, 1, sequence, appKey, readMessage);
   }

   @Override
   public final void onResponse(Packet packet) {
      int code = packet.response.getCode();
      // Despite its name, rid holds the response message text given to the callback.
      String rid = packet.response.getMessage().toStringUtf8();
      final int callbackCode = code;
      Task.call(new Callable() {
         // Three entries: texts[0] and texts[1] form the warning (the second is placed before the
         // code), and texts[2] is the column key set to 1.
         private static final String[] texts;

         // Decodes the XOR-obfuscated string constants.
         static {
            String[] strings = new String[3];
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
                        chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 56 : 117 : 20 : 115 : 4));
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
                     // The slots fill in order. State -1 stores slot 0 and moves to state 0. State
                     // 0 stores slot 1 and moves to state 1. State 1 stores slot 2 and publishes
                     // the array.
                     if (state != 0) {
                        if (state != 1) {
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
            // Code 833003 is treated like 0 here. For example, conversation 7 with code 833003
            // still gets the column set to 1, while code 1 only logs.
            if (0L != ReadMessageTask.this.conversationId && (callbackCode == 0 || 833003 == callbackCode)) {
               ContentValues value = new ContentValues();
               value.put(texts[2], Integer.valueOf(1));
               // The boolean result of updateGroupById is ignored, so a failed write does not
               // change what the callback reports.
               GroupDao.updateGroupById(ReadMessageTask.this.conversationId, value);
               return null;
            } else {
               Logger.w(texts[0], texts[1] + callbackCode);
               return null;
            }
         }
      }).continueWith(new BaseCommand.CommandCallback(this, code, rid), this.getExecutor());
   }
}
