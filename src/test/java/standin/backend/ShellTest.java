package standin.backend;

import static com.cylenex.employeemanager.module.welcome.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.employeemanager.module.my.activity.MySuggestionsActivity;
import com.cylenex.employeemanager.module.sign.activity.LoginActivity_new;
import com.cylenex.employeemanager.module.sign.service.UpdateService;
import com.cylenex.employeemanager.module.welcome.SplashTest;
import com.cylenex.yasinframe.utils.CacheUtil;
import com.cylenex.yasinframe.view.UpdateDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the shell leaves at the back end: the device's push registration, feedback, the update download (offered at the start, or on any call from a build below the minimum). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Runs before each test, so a debounce left by an earlier test's click cannot swallow this
        // test's first tap.
        butterknife.internal.DebounceReset.reset();
    }

    @Test
    public void theMainScreenRegistersThisDeviceForPushAndLogsInToChat() throws Exception {
        backend.logIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // Push is stopped first, so the later isPushStopped check shows that the main screen
        // turned it back on.
        JPushInterface.stopPush(app); // as after a log-out
        Activity main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        JsonObject me = BackendStandIn.find("employees", "empId", "e1");
        // Waits until both the registration id has reached the employee's row and the chat log-in
        // has completed.
        idle(() -> me.has("registrationId") && JMessageClient.getMyInfo() != null);
        assertEquals(JPushInterface.getRegistrationID(app), BackendStandIn.s(me, "registrationId"));
        assertNotNull(JMessageClient.getMyInfo());
        assertFalse(JPushInterface.isPushStopped(app));

        ViewPager pager = main.findViewById(R.id.viewPager);
        // The pager starts on index 1, the home tab.
        assertEquals(1, pager.getCurrentItem()); // home first
        main.findViewById(R.id.ll_tab3).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The selected tab's label takes the accent colour.
        assertEquals(Color.parseColor("#FB6920"), ((TextView) main.findViewById(R.id.tv_tab3)).getCurrentTextColor());
        assertEquals(View.GONE, main.findViewById(R.id.new_msg_number).getVisibility()); // no unread chat
    }

    @Test
    public void feedbackIsRefusedEmptyAndSentAsText() throws Exception {
        backend.logIn("13800000003");
        Activity screen = Robolectric.buildActivity(MySuggestionsActivity.class).setup().get();
        // Tapping with an empty field only raises a toast, so the screen stays open.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("意见反馈不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_my_suggestions)).setText("3号楼电梯按钮失灵");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.tv_right).performClick();
        idle(screen::isFinishing);
        // The newest feedback row is the last element of the array.
        JsonArray all = BackendStandIn.db.getAsJsonArray("feedbacks");
        JsonObject sent = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("3号楼电梯按钮失灵", BackendStandIn.s(sent, "fbContext"));
        // The sender is recorded by the logged-in employee's id, e3 for the phone used above.
        assertEquals("e3", BackendStandIn.s(sent, "empId"));
    }

    @Test
    public void aNewerCompulsoryVersionIsOfferedAndDownloadedFromTheStandIn() throws Exception {
        JsonObject v = new JsonObject();
        v.addProperty("versionNum", "2");
        v.addProperty("versionTitle", "2.0");
        v.addProperty("versionDesc", "修复若干问题");
        v.addProperty("versionUrl", "employeemanager.apk");
        v.addProperty("versionCompel", true);
        BackendStandIn.db.getAsJsonArray("versions").add(v);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CacheUtil.setPrivacyAgreementShown(true);
        Activity splash = SplashTest.splash();
        idle(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        // A compulsory offer cannot be dismissed by back or by an outside tap.
        assertFalse(shadowOf(offer).isCancelable());
        assertNull(withText(offer.getWindow().getDecorView(), "以后再说")); // compulsory: it can't be put off
        withText(offer.getWindow().getDecorView(), "立即更新").performClick();

        Intent download = shadowOf(app).getNextStartedService();
        String url = BackendStandIn.base + "files/employeemanager.apk";
        assertEquals(url, download.getStringExtra("apkUpdateUrl"));
        // Robolectric does not run started services itself, so UpdateService is created and
        // started by hand with the captured intent.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        // Request 0 is the first download enqueued with the DownloadManager.
        DownloadManager.Request asked = shadowOf((DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE)).getRequest(0); // the first download asked for
        assertEquals(url, shadowOf(asked).getUri().toString());
        assertFalse(splash.findViewById(R.id.tv_daojishi).isShown()); // no countdown past a compulsory update

        // A build older than the back end's minimum: any call (here the log-in) is refused with 119, and the offer,
        // optional as released, comes as compulsory.
        v.addProperty("versionCompel", false);
        // The row is made optional again and the installed versionCode is set to 0, which puts the
        // build below any minimum. The compulsory offer that follows must therefore come from the
        // refusal, not from the row.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Activity login = Robolectric.buildActivity(LoginActivity_new.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Picks the showing update dialog whose context wraps the log-in screen, which skips the
        // splash's dialog from earlier in this test.
        java.util.function.Supplier<Dialog> offered = () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UpdateDialog && d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == login).findFirst().orElse(null);
        idle(() -> offered.get() != null);
        assertNull(withText(offered.get().getWindow().getDecorView(), "以后再说"));
        // No activity was started from the log-in screen, so the user stays out.
        assertNull(shadowOf(login).peekNextStartedActivity()); // not let in
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string, or null
     * if there is none. contentEquals also matches styled CharSequence text.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
