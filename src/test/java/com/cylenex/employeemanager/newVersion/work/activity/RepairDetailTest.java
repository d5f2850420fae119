/*
 * Opens the work-order detail by code through open, which other tests in this package also call.
 * It checks what the assigned receiver sees: description, status, log, address, one image, a
 * document and a voice note that plays. It also checks the dial intent for the reporter and the
 * file viewer, and then that accepting moves the order on. A code the backend does not know leaves
 * the detail on its empty page.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import static com.cylenex.employeemanager.newVersion.work.activity.WorkScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.newVersion.Utils.AudioPlayer;
import com.cylenex.employeemanager.newVersion.view.PlayOrderVoiceView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.backend.BackendRule;

/** One work order, its media, its log, calling the reporter, and accepting it from the detail. */
@RunWith(RobolectricTestRunner.class)
public class RepairDetailTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
    }

    static RepairDetailActivity open(String code) {
        // setup runs the whole lifecycle, so the load for this code has started when open returns,
        // and callers wait for its answer.
        return Robolectric.buildActivity(RepairDetailActivity.class, new Intent().putExtra("intentWorkorderCode", code)).setup().get();
    }

    @Test
    public void showsTheOrderAndAcceptsIt() {
        backend.logIn("13800000002");
        RepairDetailActivity detail = open("W240001");
        waitFor(() -> shows(detail, "厨房水管漏水") && shows(detail, "接单"));
        assertTrue(shows(detail, "待接单"));
        assertTrue(shows(detail, "张伟 派单给 王强"));
        assertTrue(shows(detail, "阳光花园1号楼1单元101"));
        assertTrue(shows(detail, "notes.txt"));
        assertEquals(1, detail.rvImage.getAdapter().getItemCount());

        PlayOrderVoiceView voice = detail.findViewById(R.id.povv);
        // Only the path suffix is checked, since the URL starts with the backend's address.
        assertTrue(voice.getNowPlayUrl().endsWith("files/voice.wav"));
        // Robolectric's media player must have info registered for a source before it can prepare;
        // this gives a 2000 ms length and no preparation delay, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getNowPlayUrl()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        voice.findViewById(R.id.iv_play).performClick();
        // Playback state is read from the shared AudioPlayer instance, not from the view.
        waitFor(() -> AudioPlayer.getInstance().isPlaying());

        detail.findViewById(R.id.iv_user_phone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // Storage permissions are granted first, so the document click starts the viewer instead
        // of asking for them.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.llDoc.performClick();
        Intent file = shadowOf(detail).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), file.getComponent().getClassName());
        // Only the file path within the extras is checked, as text.
        assertTrue(file.getExtras().toString().contains("files/notes.txt"));

        detail.btnLeft.performClick();
        // Accepting adds a log line, moves the status on and turns the left button into progress
        // entry.
        waitFor(() -> shows(detail, "王强 接单") && shows(detail, "处理中") && "处理进度".contentEquals(detail.btnLeft.getText()));
    }

    @Test
    public void anUnknownOrderShowsTheEmptyPage() {
        backend.logIn("13800000002");
        RepairDetailActivity detail = open("W999999");
        // An unknown code hides both the content and the operation bar and shows the empty page.
        waitFor(() -> detail.nsvContent.getVisibility() == View.GONE && detail.llOperate.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.rlEmptyContent.getVisibility());
    }
}
