/*
 * Stand-in for PhotoPicker's utils.ImageCaptureManager (me.iwf.photopicker:PhotoPicker, not served).
 * Written from the calls in this app: dispatchTakePictureIntent() makes an empty JPEG file in the app's
 * pictures folder and returns the camera Intent that writes into it (through PhotoFileProvider);
 * getCurrentPhotoPath() is that file's path; galleryAddPic() has the media scanner index it.
 */
package me.iwf.photopicker.utils;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {

    private final Context mContext;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.mContext = context;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            throw new IOException("No camera app to take the picture");
        }
        File dir = PhotoFileProvider.photoDir(mContext);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
        mCurrentPhotoPath = image.getAbsolutePath();
        Uri uri = PhotoFileProvider.uriFor(mContext, image);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public void galleryAddPic() {
        if (mCurrentPhotoPath != null) {
            MediaScannerConnection.scanFile(mContext, new String[]{mCurrentPhotoPath}, null, null);
        }
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
