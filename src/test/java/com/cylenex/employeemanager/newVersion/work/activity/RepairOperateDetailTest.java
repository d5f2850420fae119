/*
 * Robolectric tests that open an order's detail, tap one of its log entries and check the record
 * screen that tap starts. The detail helper waits for the log text, clicks it and returns the
 * detail, so that next() can build the started screen from the detail's recorded intent and check
 * its class. Two tests add a voice URL to a log row that points at a MockWebServer. One checks
 * that a download cut off midway leaves no cached file. The other checks that stopping the screen
 * midway hides the progress dialog and lets go of the wake lock.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import static com.cylenex.employeemanager.newVersion.work.activity.WorkScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cylenex.yasinframe.utils.ActivityUtils;
import com.google.gson.JsonArray;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendRule;

/** Reading past operations from an order's log: a delay's plan, an invalid request's voice note, a finish. */
@RunWith(RobolectricTestRunner.class)
public class RepairOperateDetailTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule; logIn and row
     * change the user and the rows the screens then load.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Butter Knife's debounce is static state shared across tests; resetting it stops a tap
        // from an earlier test swallowing this test's first tap.
        butterknife.internal.DebounceReset.reset();
        // Grants the microphone, camera and storage permissions and mounts storage, so the voice
        // download paths are not refused.
        allowDevices();
    }

    /**
     * Precondition: the log text must be showing on the detail, or withText returns null and the
     * click throws; the click starts the record screen without building it.
     */
    static RepairDetailActivity detail(String code, String log) {
        RepairDetailActivity detail = RepairDetailTest.open(code);
        waitFor(() -> shows(detail, log));
        withText(detail.rcLogList, log).performClick();
        return detail;
    }

    @Test
    public void readsADelaysPlanStepByStep() {
        backend.logIn("13800000001");
        RepairOperateDetailForDelayActivity read = next(detail("W240010", "李娜 申请延期"), RepairOperateDetailForDelayActivity.class);
        // The plan steps arrive after the screen opens, so the test waits on them before reading
        // the other fields.
        waitFor(() -> shows(read, "测量并订购窗框") && shows(read, "安装新窗框"));
        assertTrue(shows(read, "7天"));
        assertTrue(shows(read, "更换新窗框，不再漏风"));
        assertEquals("2024-05-27", read.tvFinishTime.getText().toString());
    }

    @Test
    public void downloadsAnInvalidRequestsVoiceNote() {
        backend.logIn("13800000002");
        RepairOperateDetailForInvalidActivity read = next(detail("W240003", "王强 申请无效"), RepairOperateDetailForInvalidActivity.class);
        waitFor(() -> shows(read, "业主已自行处理") && shows(read, "voice.wav"));
        // The note is cached under the base directory's voice folder; deleting it first means the
        // size check below can only pass on a new download.
        File cached = new File(ActivityUtils.getBaseDir(), "/voice/voice.wav");
        cached.delete();
        read.llVoice.performClick();
        // Passes only when the cached file reaches exactly 4044 bytes; a partial or missing file
        // runs into waitFor's 10 s timeout.
        waitFor(() -> cached.length() == 4044);
    }

    /** Points the log's voice note at a file of the given server. */
    private void voiceAt(MockWebServer network, String logId, String name) {
        JsonArray voice = new JsonArray();
        voice.add(network.url("/files/" + name).toString());
        backend.row("workorderLogs", "logId", logId).add("radioList", voice);
    }

    @Test
    public void aVoiceNoteWhoseDownloadBreaksOffIsNotKept() throws Exception {
        MockWebServer network = new MockWebServer();
        // 16384 zero bytes sent in 1024-byte chunks, with the socket dropped partway through the
        // body, so the download fails after some bytes have arrived.
        network.enqueue(new MockResponse().setChunkedBody(new Buffer().write(new byte[16384]), 1024)
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        voiceAt(network, "l6", "cut.wav");
        backend.logIn("13800000002");
        RepairOperateDetailForInvalidActivity read = next(detail("W240003", "王强 申请无效"), RepairOperateDetailForInvalidActivity.class);
        waitFor(() -> shows(read, "cut.wav"));
        read.llVoice.performClick();
        waitFor(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The partial file must have been removed, not left as if it were a complete note.
        assertFalse(new File(ActivityUtils.getBaseDir(), "/voice/cut.wav").exists());
        network.shutdown();
    }

    @Test
    public void leavingDuringAVoiceDownloadReleasesTheScreen() throws Exception {
        MockWebServer network = new MockWebServer();
        // 65536 bytes throttled to 4096 per 100 ms take about 16 × 100 ms = 1.6 s, long enough to
        // stop the screen while the download runs.
        network.enqueue(new MockResponse().setBody(new Buffer().write(new byte[65536])).throttleBody(4096, 100, TimeUnit.MILLISECONDS));
        voiceAt(network, "l4", "slow.wav");
        backend.logIn("13800000002");
        RepairDetailActivity detail = detail("W240003", "王强 完成处理");
        // Built through an ActivityController instead of next() so the test can drive pause and
        // stop itself.
        ActivityController<RepairOperateDetailActivity> read = Robolectric.buildActivity(RepairOperateDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        waitFor(() -> shows(read.get(), "slow.wav"));
        read.get().llVoice.performClick();
        // The progress dialog showing marks the download as under way.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        read.pause().stop();
        // The download holds a wake lock; stopping the screen must release it, and the test waits
        // because the release can come later.
        waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        network.shutdown();
    }

    @Test
    public void otherOperationsOpenTheGenericRecord() {
        backend.logIn("13800000002");
        RepairOperateDetailActivity read = next(detail("W240003", "王强 完成处理"), RepairOperateDetailActivity.class);
        waitFor(() -> shows(read, "已更换灯泡") && shows(read, "完成情况"));
        // The finish record carries exactly one picture.
        assertEquals(1, read.rvImage.getAdapter().getItemCount());
    }
}
