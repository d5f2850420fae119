/*
 * Stand-in for the JMessage SDK's UserInfo (cn.jpush.im.android.api.model): a chat user. The
 * framework only passes it around; members are added as the chat screens need them.
 */
package cn.jpush.im.android.api.model;

public class UserInfo {
    public enum Gender {
        male, female, unknown;

        public static Gender get(int value) {
            return value == 1 ? male : value == 2 ? female : unknown;
        }
    }

    public enum Field { nickname, birthday, signature, gender, region, address, extras }

    protected long userID;
    protected int noDisturb;
    protected int mTime;

    public long getUserID() {
        return userID;
    }

    public int getNoDisturb() {
        return noDisturb;
    }

    public int getmTime() {
        return mTime;
    }

    /** the avatar stored on this device, null when none (the stand-in stores none) */
    public java.io.File getAvatarFile() {
        return null;
    }
}
