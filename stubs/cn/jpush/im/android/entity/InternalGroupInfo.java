// Stand-in for the JMessage SDK's group (the SDK is not served): one chat group as the local store
// keeps it, held in memory. model.GroupInfo2 is another name of it (its superclass).
package cn.jpush.im.android.entity;

import cn.jpush.im.android.model.GroupInfo2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds one group's fields in memory behind plain setters and getters. setGroupBlocked turns any
 * nonzero int into true. setGroupMembers keeps the given set itself, so later changes to that set
 * show through getMemberIds.
 */
public class InternalGroupInfo extends GroupInfo2 {
    private int id;
    private String groupOwner;
    private long ownerId;
    private String groupDescription;
    private int groupLevel;
    private int groupFlag;
    private int maxMemberCount;
    private boolean groupBlocked;
    private String avatar;
    private Set<Long> memberIds = new LinkedHashSet<Long>();
    private Set<Long> targetIds = new LinkedHashSet<Long>();
    private String nickname;
    private String signature;
    private int birthday;
    private int gender;
    private String extra;

    /** the row id in the local store */
    public void setId(int id) {
        this.id = id;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    /** setGroupId and setGroupID are the callers' two names for the same value */
    public void setGroupId(long groupId) {
        setGroupID(groupId);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public void setNoDisturb(int noDisturb) {
        this.noDisturb = noDisturb;
    }

    public boolean isGroupBlocked() {
        return groupBlocked;
    }

    public void setGroupBlocked(int blocked) {
        this.groupBlocked = blocked != 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public Set<Long> getMemberIds() {
        return memberIds;
    }

    public void setGroupMembers(Set<Long> memberIds) {
        this.memberIds = memberIds;
    }

    /** the members kept silent */
    public void setTargetIds(Set<Long> targetIds) {
        this.targetIds = targetIds;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
