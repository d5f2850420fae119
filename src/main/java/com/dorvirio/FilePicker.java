package com.dorvirio;

import android.app.Activity;
import android.content.Intent;

/**
 * 文件选择入口：
 * FilePicker.from(activity).chooseFiles().setMaxCount(1).setFileTypes("docx", "pdf").requestCode(1024).start();
 * opens {@link FilePickerActivity}; the chosen files come back to the activity's onActivityResult
 * under that request code, as an ArrayList of EssFile in the extra "ResultPickFILE".
 */
public final class FilePicker {

    private final Activity mActivity;
    private int mMaxCount = 1;
    private String[] mFileTypes = new String[0];
    private int mRequestCode;

    private FilePicker(Activity activity) {
        mActivity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    /**
     * Picks files from the device storage.
     */
    public FilePicker chooseFiles() {
        return this;
    }

    /**
     * Same as {@link #chooseFiles()}.
     */
    public FilePicker selectFiles() {
        return chooseFiles();
    }

    /**
     * At most this many files may be chosen (at least 1).
     */
    public FilePicker setMaxCount(int maxCount) {
        mMaxCount = Math.max(1, maxCount);
        return this;
    }

    /**
     * Only files with these extensions (without the dot, any case) are offered; none given means
     * every file.
     */
    public FilePicker setFileTypes(String... fileTypes) {
        mFileTypes = fileTypes == null ? new String[0] : fileTypes;
        return this;
    }

    /**
     * Same as {@link #setFileTypes(String...)}.
     */
    public FilePicker filterSuffixes(String... suffixes) {
        return setFileTypes(suffixes);
    }

    /**
     * The request code the result comes back under.
     */
    public FilePicker requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /**
     * AddRepairActivity's name for {@link #requestCode(int)}: it stands where requestCode stands
     * in the chain, and its 1024 is the request code that activity reads back.
     */
    public FilePicker setMaxSize(int requestCode) {
        return requestCode(requestCode);
    }

    public void start() {
        Intent intent = new Intent(mActivity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, mMaxCount);
        intent.putExtra(FilePickerActivity.EXTRA_FILE_TYPES, mFileTypes);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
