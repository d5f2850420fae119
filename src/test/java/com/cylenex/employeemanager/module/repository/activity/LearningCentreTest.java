/*
 * Tests the learning-centre web screen and the native search it launches, with the test acting as
 * the web page. pageCalls invokes the app's JavaScript interface as the page's button would, the
 * search screen returns its pick by finishing, and the centre then evaluates JavaScript that hands
 * the article link back to the page. A third test feeds URLs to the WebViewClient to check which
 * links leave the page for a video player or document viewer and which stay in it.
 */
package com.cylenex.employeemanager.module.repository.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cylenex.employeemanager.Jchat.activity.WatchVideoActivity;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import standin.backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class LearningCentreTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        backend.logIn("13800000001");
    }

    /**
     * The condition is a Callable, so one that throws fails the test at once; no extra idle
     * follows the loop, so the final check sees only what ran before it.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> shown) throws Exception {
        for (int i = 0; i < 100 && !shown.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(shown.call());
    }

    /** The page calls a handler of the app through the bridge, as its button does. */
    static void pageCalls(android.webkit.WebView web, String handler) throws Exception {
        // Fetches the object the screen registered under the name AndroidBridge.
        Object side = shadowOf(web).getJavascriptInterface("AndroidBridge");
        // send takes a handler name and two more strings, both passed empty here; setAccessible
        // lets reflection call it even when the object's class is not public.
        Method send = side.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(side, handler, "", "");
        // Runs whatever the handler posted to the main thread, such as starting the next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchingTheKnowledgeBaseOpensTheArticleInTheLearningCentre() throws Exception {
        // 学习中心 as the home screen opens it
        String index = AppConfig.HOST + "examViewService/examIndex?empId=e1";
        StudyOnlineWebViewActivity centre = Robolectric.buildActivity(StudyOnlineWebViewActivity.class,
                new Intent().putExtra("webUrl", index)).setup().get();
        android.webkit.WebView web = centre.findViewById(R.id.bw_study);
        // The centre loads the URL from the webUrl extra unchanged.
        assertEquals(index, shadowOf(web).getLastLoadedUrl());

        // The searchExam handler opens the native search screen.
        pageCalls(web, "searchExam");
        Intent next = shadowOf(centre).getNextStartedActivity();
        OnlineStudySearchActivity search = Robolectric.buildActivity(OnlineStudySearchActivity.class, next).setup().get();
        final ListView list = search.findViewById(R.id.lv_list);
        EditText word = search.findViewById(R.id.internal_et_search);

        // Submitting with no word is refused with a toast.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // nothing typed
        assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());

        word.setText("电梯");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount()); // two of the three articles, no exam
        // Row 1 is built straight from the adapter, which needs no layout pass, to read its title
        // and view count.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("电梯日常保养规范", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("20人学习", ((TextView) row.findViewById(R.id.tv_views)).getText().toString());

        list.performItemClick(row, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        // the pick goes back to the page, which opens the article
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(
                "closeAppSearchToDetail\",\"data\":\"" + AppConfig.HOST.replace("/", "\\/") + "knowledge.jsp?id=k3&empId=e1\""));
    }

    @Test
    public void aSearchFindingOnlyExamsHeadsThemAsTheExamBank() throws Exception {
        OnlineStudySearchActivity search = Robolectric.buildActivity(OnlineStudySearchActivity.class).setup().get();
        final ListView list = search.findViewById(R.id.lv_list);
        EditText word = search.findViewById(R.id.internal_et_search);
        word.setText("考试");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        TextView header = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_sub_title);
        assertEquals("知识题库", header.getText().toString());
    }

    @Test
    public void linksOnTheLearningPagesPlayVideosAndOpenDocuments() {
        // Both storage permissions are in place before any link is followed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StudyOnlineWebViewActivity centre = Robolectric.buildActivity(StudyOnlineWebViewActivity.class,
                new Intent().putExtra("webUrl", AppConfig.HOST + "knowledge.jsp?id=k1&empId=e1")).setup().get();
        android.webkit.WebView web = centre.findViewById(R.id.bw_study);
        // The client is called directly with each URL, so no page actually loads.
        WebViewClient client = shadowOf(web).getWebViewClient();

        String video = AppConfig.HOST + "files/lesson.mp4";
        // A link to an mp4 file is taken over by the app, returning true and starting the video
        // player with the same URL as its path.
        assertTrue(client.shouldOverrideUrlLoading(web, video));
        Intent play = shadowOf(centre).getNextStartedActivity();
        WatchVideoActivity player = Robolectric.buildActivity(WatchVideoActivity.class, play).setup().get();
        assertEquals(video, shadowOf((VideoView) player.findViewById(R.id.vv_video)).getVideoPath());

        // A text document is taken over as well; the viewer receives the file name, the last
        // segment of the URL.
        assertTrue(client.shouldOverrideUrlLoading(web, AppConfig.HOST + "files/elevator-manual.txt"));
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("elevator-manual.txt", open.getStringExtra("name"));

        assertFalse(client.shouldOverrideUrlLoading(web, AppConfig.HOST + "examViewService/exam?id=x1&empId=e1")); // a page stays in the page
    }
}
