/*
 * Stand-in for PhotoPicker's entity.Photo (me.iwf.photopicker:PhotoPicker, not served).
 * Written from the calls in this app: new Photo(id, path) and getPath(). Serializable, because the
 * picker hands a list of them back in its result extras ("SELECTED_PHOTO").
 */
package me.iwf.photopicker.entity;

import java.io.Serializable;

public class Photo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;
    private final String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

}
