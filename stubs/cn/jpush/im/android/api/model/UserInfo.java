/*
 * Stand-in for the JMessage SDK's UserInfo (cn.jpush.im.android.api.model): a chat user (the SDK is
 * not served). Its data is held by cn.jpush.im.android.model.SingleUserInfo, which overrides these.
 */
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import java.io.File;

public class UserInfo {
    public enum Gender {
        male, female, unknown;

        public static Gender get(int value) {
            return value == 1 ? male : value == 2 ? female : unknown;
        }
    }

    public enum Field { nickname, birthday, signature, gender, region, address, extras }

    /** the answer of getAvatarBitmap for a user with no avatar file */
    private static final int NO_AVATAR = 871300;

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

    public String getUserName() {
        return null;
    }

    public String getAppKey() {
        return null;
    }

    public String getNickname() {
        return null;
    }

    /** the nickname, else the user name */
    public String getDisplayName() {
        return getNickname() != null && !getNickname().isEmpty() ? getNickname() : getUserName();
    }

    /** the avatar's media id, null or empty when the user has none */
    public String getAvatar() {
        return null;
    }

    /** the avatar as a local file, null when there is none here */
    public File getAvatarFile() {
        return null;
    }

    /** Answers with the avatar read from its local file (0), or an error code and no bitmap when there is none. */
    public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
        File file = getAvatar() == null || getAvatar().isEmpty() ? null : getAvatarFile();
        final Bitmap bitmap = file != null && file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    callback.gotResult(0, "Success", bitmap);
                } else {
                    callback.gotResult(NO_AVATAR, "no avatar", null);
                }
            }
        });
    }
}
