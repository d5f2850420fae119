/*
 * Sends command 59 to rename a group. It carries the group id and, when the name is non-null, the
 * new name as UTF-8 bytes. No local state is changed here. A timeout, an error and a server
 * response each go straight to dispatchResult, and a response passes the server's code and message
 * on unchanged.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.network.protocol.group.ChangeGroupName;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public final class ChangeGroupNameTask extends BaseCommand {
   @Expose
   long groupId;
   @Expose
   String groupName;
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
               // Keys by position mod 5: 0 uses 104, 1 and 2 keep 89, 3 uses 127, and 4 uses 106.
               // For example, position 8 gives keyIndex 3, so its key is 127.
               int key = 89;
               if (keyIndex != 0) {
                  if (keyIndex != 1 && keyIndex != 2) {
                     key = keyIndex != 3 ? 106 : 127;
                  }
               } else {
                  key = 104;
               }
               chars[index] = (char) (c ^ key);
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

   public ChangeGroupNameTask(long groupId, String groupName, long appKey, long rid) {
      super(59, rid, appKey);
      this.groupId = groupId;
      this.groupName = groupName;
   }

   @Override
   protected final Packet buildPacket(long sequence, String appKey) {
      ChangeGroupName.Builder command = ChangeGroupName.newBuilder().setGroupId(this.groupId);
      // A null name leaves the field unset rather than calling copyFromUtf8 with null.
      if (null != this.groupName) {
         command.setGroupName(ByteString.copyFromUtf8(this.groupName));
      }

      return new Packet(59, 1, sequence, appKey, command.build());
   }

   @Override
   public final void onTimeout() {
      this.dispatchResult(871201, defaultText);
   }

   @Override
   public final void onResponse(Packet packet) {
      // The response is reported directly, with no background work before it.
      this.dispatchResult(packet.response.getCode(), packet.response.getMessage().toStringUtf8());
   }

   @Override
   public final void onError(String errorMessage) {
      // Transport errors map to 871300 with the supplied message.
      this.dispatchResult(871300, errorMessage);
   }
}
