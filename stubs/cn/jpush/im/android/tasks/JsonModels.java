// Stand-in for the JMessage SDK's JSON shapes (the SDK is not served): the values its sync and group
// events carry as JSON, read and written with Gson by field name.
package cn.jpush.im.android.tasks;

import java.util.ArrayList;
import java.util.List;

public final class JsonModels {
    private JsonModels() {
    }

    /** a friend's memo: note name and other notes */
    public static class ContactInfoEntity {
        public String memo_name;
        public String memo_others;
    }

    /** a group's new owner */
    public static class NewOwnerDescription {
        public Long new_owner;
    }

    /** a conversation (target, type 3 single / 4 group) read up to mTime on another device */
    public static class ReadCntUpdateEntity {
        public long target;
        public int type;
        public long mTime;

        @Override
        public String toString() {
            return "ReadCntUpdateEntity{target=" + target + ", type=" + type + ", mTime=" + mTime + "}";
        }
    }

    /** messages of a conversation (target, type 3 single / 4 group) read by the other side */
    public static class ReadReceiptEntity {
        public long target;
        public int type;
        private List<Long> msgIds = new ArrayList<Long>();

        public List<Long> getMsgIds() {
            return msgIds;
        }

        public void setMsgIds(List<Long> msgIds) {
            this.msgIds = new ArrayList<Long>(msgIds);
        }

        public void addToMsgIdList(List<Long> ids) {
            msgIds.addAll(ids);
        }

        @Override
        public String toString() {
            return "ReadReceiptEntity{target=" + target + ", type=" + type + ", msgIds=" + msgIds + "}";
        }
    }
}
