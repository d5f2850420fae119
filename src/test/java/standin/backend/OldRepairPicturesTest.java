package standin.backend;

import static com.cylenex.employeemanager.module.repairs.OldRepairScreensTest.lastTraceLine;
import static com.cylenex.employeemanager.module.repairs.OldRepairScreensTest.open;
import static com.cylenex.employeemanager.module.repairs.OldRepairScreensTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.repairs.activity.CannotDealActivity;
import com.cylenex.employeemanager.module.repairs.activity.CloseRepairActivity;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Cannot-handle with a picture: chosen, compressed, uploaded, and kept with the order's new trace line. */
@RunWith(RobolectricTestRunner.class)
public class OldRepairPicturesTest {
    @Rule public final BackendRule backend = new BackendRule();
    @Rule public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aChosenPictureIsUploadedWithTheReason() throws Exception {
        // Resets ButterKnife's click debounce before the first tap, so a tap from an earlier test
        // cannot make this one be dropped.
        butterknife.internal.DebounceReset.reset();
        backend.logIn("13800000002");
        CannotDealActivity screen = open(CannotDealActivity.class, "BX240101");
        RecyclerView pictures = screen.findViewById(R.id.rv_images);
        // Waits until the list shows its single add slot, since the child at index 0 is clicked
        // next.
        waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick(); // the add slot opens the picker
        // Robolectric records the picker launch instead of running it, and its intent is reused
        // below to deliver the result.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = folder.newFile("leak.png");
        Files.copy(Paths.get("stubs/standin/backend/files/start.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Two items means the one chosen picture plus the add slot that was there before.
        assertEquals(2, pictures.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.et_cannot_deal_reason)).getText().append("管道老化需整体更换");
        screen.findViewById(R.id.btn_commit).performClick();
        waitFor(screen::isFinishing);
        // The first field of lastTraceLine is the state label of the order's newest trace line.
        assertEquals("无法处理", lastTraceLine("BX240101")[0]);
        JsonArray logs = BackendStandIn.find("oldRepairs", "repairCode", "BX240101").getAsJsonArray("logList");
        JsonArray images = logs.get(logs.size() - 1).getAsJsonObject().getAsJsonArray("images");
        assertEquals(1, images.size());
        String url = images.get(0).getAsString();
        // The stored name ends in .jpg although a .png was chosen, which shows the picture was
        // re-encoded before upload.
        assertTrue(url.startsWith(BackendStandIn.base + "files/") && url.endsWith(".jpg"));
        byte[] stored = BackendStandIn.files.get(url.substring(url.lastIndexOf('/') + 1));
        assertTrue(stored.length > 0);
    }

    @Test
    public void aPictureThatCouldNotBeReadAtFirstIsSentOnTheNextTap() throws Exception {
        butterknife.internal.DebounceReset.reset();
        backend.logIn("13800000002");
        CloseRepairActivity screen = open(CloseRepairActivity.class, "BX240104");
        RecyclerView pictures = screen.findViewById(R.id.rv_images);
        waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File first = folder.newFile("first.png");
        Files.copy(Paths.get("stubs/standin/backend/files/start.png"), first.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Only a path is created here, so the first commit cannot read this picture.
        File second = new File(folder.getRoot(), "second.png"); // not there yet
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(first.getPath(), second.getPath()))));
        ((EditText) screen.findViewById(R.id.et_close_repair_reason)).setText("业主已自行修好");
        screen.findViewById(R.id.btn_commit).performClick();
        // The commit button becomes enabled again without the screen finishing, which marks the
        // failed first attempt.
        waitFor(() -> screen.findViewById(R.id.btn_commit).isEnabled()); // the second picture failed

        // The file now exists, so the retry can read it.
        Files.copy(first.toPath(), second.toPath());
        // Reset again so the second tap on the same button is not swallowed by the debounce.
        butterknife.internal.DebounceReset.reset();
        screen.findViewById(R.id.btn_commit).performClick();
        waitFor(screen::isFinishing);
        JsonArray logs = BackendStandIn.find("oldRepairs", "repairCode", "BX240104").getAsJsonArray("logList");
        // Both the first and the second picture end up in the one new log entry.
        assertEquals(2, logs.get(logs.size() - 1).getAsJsonObject().getAsJsonArray("images").size());
    }
}
