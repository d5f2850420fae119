// Stand-in for the JMessage SDK's GroupInfo (the SDK is not served): a chat group held in memory.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupInfo {
    protected long groupID;
    protected String groupName;
    protected int noDisturb;
    protected final List<UserInfo> groupMembers = new ArrayList<UserInfo>();

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getNoDisturb() {
        return noDisturb;
    }

    public List<UserInfo> getGroupMembers() {
        return groupMembers;
    }
}
