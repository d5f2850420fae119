/*
 * Opens FileDisplayActivity through its static show method, the way the app's screens do, and
 * polls until the viewer shows the expected text: a downloaded text file's content, where an
 * unreadable document was saved, a 404, a local file that is missing and a download cut off
 * partway.
 */
package com.cylenex.employeemanager.common.x5fileview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylenex.yasinframe.config.AppConfig;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class FileDisplayActivityTest {
    @Rule public final BackendRule backend = new BackendRule();

    private static String texts(View v) {
        // Each text view adds its text and a newline, so an expected text can span two
        // neighbouring views.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Opens the viewer as the app's screens do and waits until it shows the text. */
    private static void showsFile(String url, String name, String text) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FileDisplayActivity.show(from, url, name);
        // The viewer is built from the intent that show started, so it gets exactly the extras
        // show puts in.
        Activity viewer = Robolectric.buildActivity(FileDisplayActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = viewer.getWindow().getDecorView();
        // At most 100 rounds of idling plus 50 ms of sleep, about 5 s, ending as soon as the text
        // shows.
        for (int i = 0; i < 100 && !texts(root).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The assertion prints everything shown, and also requires the file's name to be on
        // screen.
        assertTrue(texts(root), texts(root).contains(name) && texts(root).contains(text));
    }

    @Test
    public void aTextDocumentIsDownloadedAndShown() throws Exception {
        showsFile(AppConfig.HOST + "files/elevator-manual.txt", "电梯困人处置手册.txt", "2. 切断电梯电源。");
    }

    @Test
    public void aDocumentTheReaderCannotShowIsSavedAndAMissingOrBrokenOneIsReported() throws Exception {
        // tbssdk 44286 has no document reader (TbsReaderView refuses to be made): the file is kept and its place told
        showsFile(AppConfig.HOST + "files/pipe-repair.pdf", "水管维修图解.pdf", "文件已保存到：\n/");
        // The backend answers 404 for this path, and the viewer shows that code.
        showsFile(AppConfig.HOST + "files/lost.doc", "lost.doc", "文件下载失败：404");
        showsFile("/storage/emulated/0/Download/moved.doc", "moved.doc", "文件不存在");
        MockWebServer network = new MockWebServer();
        // 16 KB of body, sent in 1 KB chunks with the connection dropped partway through, so the
        // download fails after it has started.
        network.enqueue(new MockResponse().setChunkedBody(new Buffer().write(new byte[16384]), 1024)
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        showsFile(network.url("/files/cut.doc").toString(), "cut.doc", "文件下载失败");
    }
}
