/*
 * Base for commands whose timeout and transport-failure handling is the same: both become
 * reportError calls with fixed codes. dispatch runs a background task that may store the user id,
 * then passes the code and message to a CommandCallback on the command's executor.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.task.Task;

import java.util.concurrent.Callable;

public abstract class AbstractCommand extends BaseCommand {
   private static final String timeoutMessage;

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
            mask = 83;
            break;
         case 1:
            mask = 120;
            break;
         case 2:
            mask = 57;
            break;
         case 3:
            mask = 42;
            break;
         default:
            mask = 122;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   public AbstractCommand(int command_type, long startId, long timeStamp) {
      super(command_type, startId, timeStamp);
   }

   public final void onTimeout() {
      // A timeout is reported with code 871201 and the message decoded when the class loads.
      this.reportError(871201, timeoutMessage);
   }

   /**
    * The user id is stored only for code 0, 835001 or 856001. The callback runs afterwards in
    * every case, chained with continueWith, and gets the original code and message. For example,
    * 835001 stores userId, while 871300 leaves it unchanged.
    */
   final void dispatch(final int code, String message, final int userId) {
      Task.call(new Callable() {
         public Object call() throws Exception {
            if(code == 0 || 835001 == code || 856001 == code) {
               ImConfig.setUserId(userId);
            }

            return null;
         }
      }).continueWith(new CommandCallback(this, code, message), this.getExecutor());
   }

   public final void onFailure(String reason) {
      // Transport failures map to code 871300, and the caller's reason is passed through
      // unchanged.
      this.reportError(871300, reason);
   }
}
