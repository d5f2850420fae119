// Stand-in for the JMessage SDK's user (the SDK is not served): one chat user as the local store and
// the user cache keep it, held in memory. impl.SingleUserInfo is another name of it (its superclass).
package cn.jpush.im.android.model;

import android.text.TextUtils;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.avatar.AvatarLoader;

import java.io.File;
import java.util.Map;

public class SingleUserInfo extends cn.jpush.im.android.impl.SingleUserInfo {
    private long userID;
    private String userName;
    private String appKey;
    private String nickname;
    private String notename;
    private String noteText;
    private String alias;
    private String signature;
    private String birthday;
    private String region;
    private String address;
    private String avatar;
    private String extra;
    private String extraInfo;
    private String tag;
    private Map<?, ?> userExtras;
    private Gender gender = Gender.unknown;
    private String genderString = "";
    private int star;
    private int blacklist;
    private int noDisturb;
    private int flag;
    private int relation;
    private boolean friend;
    private boolean visible;
    private int mTime;

    @Override
    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNotename() {
        return notename;
    }

    public void setNotename(String notename) {
        this.notename = notename;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** the avatar's media id */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** the avatar as a local file, when it has been fetched */
    public File getAvatarFile() {
        return TextUtils.isEmpty(avatar) ? null : AvatarLoader.getAvatarFile(avatar);
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserExtras(Map<?, ?> userExtras) {
        this.userExtras = userExtras;
    }

    public void setGender(UserInfo.Gender gender) {
        this.gender = gender;
    }

    public String getGenderString() {
        return genderString;
    }

    public void setGenderString(String genderString) {
        this.genderString = genderString;
    }

    /** star and starred are the callers' two names for the same mark */
    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStarred(int starred) {
        setStar(starred);
    }

    public int getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(int blacklist) {
        this.blacklist = blacklist;
    }

    @Override
    public int getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(int noDisturb) {
        this.noDisturb = noDisturb;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int getmTime() {
        return mTime;
    }

    public void setmTime(int mTime) {
        this.mTime = mTime;
    }

    @Override
    public String getDisplayName() {
        return getDisplayName(true);
    }

    /** the note name (when withNotename), else the nickname, else the user name */
    public String getDisplayName(boolean withNotename) {
        if (withNotename && !TextUtils.isEmpty(notename)) {
            return notename;
        }
        return TextUtils.isEmpty(nickname) ? userName : nickname;
    }

    /**
     * Takes the other user's values over this one's; the blacklist, no-disturb and friend values
     * (with the notes that go with friendship) only when asked.
     */
    public void merge(SingleUserInfo other, boolean withBlacklist, boolean withNoDisturb, boolean withFriend) {
        if (other == null) {
            return;
        }
        userName = other.userName != null ? other.userName : userName;
        appKey = other.appKey != null ? other.appKey : appKey;
        nickname = other.nickname != null ? other.nickname : nickname;
        signature = other.signature != null ? other.signature : signature;
        birthday = other.birthday != null ? other.birthday : birthday;
        region = other.region != null ? other.region : region;
        address = other.address != null ? other.address : address;
        avatar = other.avatar != null ? other.avatar : avatar;
        extra = other.extra != null ? other.extra : extra;
        extraInfo = other.extraInfo != null ? other.extraInfo : extraInfo;
        userExtras = other.userExtras != null ? other.userExtras : userExtras;
        gender = other.gender;
        genderString = other.genderString;
        star = other.star;
        mTime = other.mTime;
        if (withBlacklist) {
            blacklist = other.blacklist;
        }
        if (withNoDisturb) {
            noDisturb = other.noDisturb;
        }
        if (withFriend) {
            friend = other.friend;
            notename = other.notename;
            noteText = other.noteText;
        }
    }
}
