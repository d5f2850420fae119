/*
 * Stand-in for the app's fork of PhotoPicker's picker Intent, utils.NewPhotoPickerIntent (no published
 * library has it; PhotoPicker itself is not served). Written from the calls in this app: an Intent for
 * PhotoPickerActivity; setPhotoCount(n) is the most new pictures that may be chosen, setShowCamera
 * whether the grid offers the camera, setChosenPhotos(list) the pictures the form already holds (they are not offered
 * again). The result carries the newly chosen ones as an ArrayList<Photo> under "SELECTED_PHOTO".
 */
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.entity.Photo;

public class NewPhotoPickerIntent extends Intent {

    public NewPhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /** The pictures already chosen; the picker leaves them out. */
    public void setChosenPhotos(ArrayList<Photo> alreadyChosen) {
        ArrayList<String> paths = new ArrayList<>();
        if (alreadyChosen != null) {
            for (Photo photo : alreadyChosen) {
                paths.add(photo.getPath());
            }
        }
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_EXCLUDED_PATHS, paths);
    }
}
