package com.dorvirio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A file chosen in the file picker, handed back in the result Intent.
 */
public class EssFile implements Parcelable {

    private final String mAbsolutePath;

    public EssFile(File file) {
        mAbsolutePath = file.getAbsolutePath();
    }

    protected EssFile(Parcel in) {
        mAbsolutePath = in.readString();
    }

    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    /**
     * The file's name without its extension: "/sdcard/plan.v2.xlsx" gives "plan.v2". Callers add
     * the extension themselves from the path.
     */
    public String getName() {
        String fileName = new File(mAbsolutePath).getName();
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAbsolutePath);
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(in);
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };
}
