/*
 * Opens X5WebViewActivity with a page URL and a title, then checks that the web view loaded the
 * page and that the title bar shows the title. Two link URLs are then handed to the activity's
 * WebViewClient: a file link starts FileDisplayActivity with the file's decoded name, and a page
 * link starts a new X5WebViewActivity.
 */
package com.cylenex.employeemanager.common.x5webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.yasinframe.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class X5WebViewActivityTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Test
    public void aPageOpensByUrlAndItsLinksOpenDocumentsInTheViewerAndPagesInANewScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a knowledge notice, as the notice list opens it
        String page = AppConfig.HOST + "knowledge.jsp?id=k1&empId=e1";
        X5WebViewActivity activity = Robolectric.buildActivity(X5WebViewActivity.class,
                new Intent().putExtra("webUrl", page).putExtra("title", "知识库")).setup().get();
        X5WebView web = activity.findViewById(R.id.x5WebView);
        // The shadow of the underlying Android WebView reports the last URL that was loaded.
        assertEquals(page, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        assertEquals("知识库", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // A percent-encoded file link is taken over (true) and opens in the viewer, with its name
        // decoded to "手册.txt".
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.HOST + "files/%E6%89%8B%E5%86%8C.txt"));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("手册.txt", viewer.getStringExtra("name"));

        // A page link is also taken over; instead of loading in place, it opens a new screen with
        // the URL as its webUrl extra.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.HOST + "knowledge.jsp?id=k2"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConfig.HOST + "knowledge.jsp?id=k2", next.getStringExtra("webUrl"));
    }
}
