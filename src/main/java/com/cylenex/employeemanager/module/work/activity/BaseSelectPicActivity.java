/*
 * Base for screens that collect pictures. It opens the photo picker, prefixes each returned path
 * and appends it to one list, then hands the whole list to the subclass through onPicListUpdata;
 * the same list backs the full-size viewer. Picks add up across picker visits, and nothing here
 * removes entries.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.content.Intent;

import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 选择图片的基类：持有已选图片列表，打开图片选择器并把选中的图片加入列表，查看大图
 */
public abstract class BaseSelectPicActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to tell picker results from any other result this activity
     * receives.
     */
    private static final int REQUEST_SELECT_PIC = 99;

    /**
     * The chosen pictures as "file:///" URIs, in the order picked.
     */
    private ArrayList<String> picList = new ArrayList<>();

    /**
     * Returns the field itself, so changes made by a caller show in later picks and in the viewer.
     */
    public ArrayList<String> getPicList() {
        return picList;
    }

    /**
     * Opens the photo picker; at most maxCount pictures can be chosen.
     */
    protected void goSelectPicActivity(int maxCount) {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // maxCount limits one picker visit; pictures already in picList are not subtracted here,
        // so a subclass wanting an overall cap must pass the remaining count.
        intent.setPhotoCount(maxCount);
        startActivityForResult(intent, REQUEST_SELECT_PIC);
    }

    //查看大图
    protected void lookBigPic(int position) {
        Intent intent = new Intent(this, FraBigPicActivity.class);
        // position is the index in picList of the picture shown first.
        intent.putExtra("position", position);
        intent.putExtra("list", picList);
        startActivity(intent);
    }

    /**
     * Called after pictures were added to the list.
     */
    protected abstract void onPicListUpdata(ArrayList<String> picList);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing intent are ignored.
        if (requestCode == REQUEST_SELECT_PIC && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (pathList == null) {
                return;
            }
            for (String path : pathList) {
                picList.add("file:///" + path);
            }
            // Called once per picker result with the full list, not just the new paths.
            onPicListUpdata(picList);
        }
    }
}
