package com.cylenex.yasinframe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframee.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved picture
public class FraBigPicActivityTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Test
    public void picturesShowInPagesAndAWebPictureIsSaved() throws Exception {
        // Both storage permissions are granted before launch, so any storage permission check the
        // activity makes passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a work order's pictures, as its detail screen opens them: one taken here, one from the server
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("/sdcard/DCIM/photo1.jpg", AppConfig.HOST + "files/start.png"));
        FraBigPicActivity activity = Robolectric.buildActivity(FraBigPicActivity.class,
                new Intent().putStringArrayListExtra("list", pictures).putExtra("position", 1)).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_show_image);
        // The "position" extra of 1 selects the second entry, the web picture.
        assertEquals(1, pager.getCurrentItem());
        // With two entries, both pages are attached as the current page and its neighbour.
        assertEquals(2, pager.getChildCount());
        View web = null;
        int savable = 0; // only web pictures can be saved
        for (int i = 0; i < pager.getChildCount(); i++) {
            View download = pager.getChildAt(i).findViewById(R.id.iv_download);
            if (download.getVisibility() == View.VISIBLE) {
                savable++;
                web = download;
            }
        }
        // Exactly one page shows the button, so the local photo's page must hide it.
        assertEquals(1, savable);

        web.performClick();
        // The expected file name is the last segment of the web picture's URL.
        File saved = new File(ActivityUtils.getSavePath(), "start.png");
        // The save completes asynchronously. The loop runs up to 100 rounds of 50 ms each, about 5
        // seconds, and idles the main looper in each round so posted callbacks and toasts run.
        for (int i = 0; i < 100 && !"图片保存成功！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
        // File.length() is 0 for a file that does not exist, so this also proves the file was
        // written.
        assertTrue(saved.length() > 0);
    }
}
