/*
 * Stand-in for PhotoPicker's utils.PhotoPickerIntent (me.iwf.photopicker:PhotoPicker, not served).
 * Written from the calls in this app: an Intent for PhotoPickerActivity; setPhotoCount(n) is the most
 * pictures that may be chosen. The result carries the chosen paths under "SELECTED_PHOTOS".
 */
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }
}
