/*
 * Part of the PhotoPicker stand-in (me.iwf.photopicker:PhotoPicker, not served).
 * Hands the camera app a content:// Uri for the file ImageCaptureManager creates (file:// Uris may not
 * leave the app on Android 7+). It serves only plain file names inside the app's own pictures folder.
 * Manifest: <provider android:name="me.iwf.photopicker.utils.PhotoFileProvider"
 *   android:authorities="${applicationId}.photopicker.provider" android:exported="false"
 *   android:grantUriPermissions="true" />
 */
package me.iwf.photopicker.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Gives the camera app a content Uri per picture: uriFor uses the package name plus
 * .photopicker.provider as authority and the file name as the only path segment, and fileFor maps
 * such a Uri back into photoDir (external pictures folder, else files/Pictures) for openFile and
 * query; insert, delete and update change nothing.
 */
public class PhotoFileProvider extends ContentProvider {

    static String authority(Context context) {
        return context.getPackageName() + ".photopicker.provider";
    }

    static File photoDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : new File(context.getFilesDir(), "Pictures");
    }

    static Uri uriFor(Context context, File file) {
        return new Uri.Builder().scheme("content").authority(authority(context))
                .appendPath(file.getName()).build();
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        String name = uri.getLastPathSegment();
        if (name == null || name.contains("/") || name.equals("..") || name.equals(".")
                || uri.getPathSegments().size() != 1) {
            throw new FileNotFoundException("Not served: " + uri);
        }
        return new File(photoDir(getContext()), name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
