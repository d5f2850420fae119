/*
 * Drives the splash screen through Robolectric and checks which way the start goes. Before each
 * test, setUp resets the click debounce and grants the runtime permissions the start asks for.
 * Each test then builds the launcher activity with splash(), which resolves the manifest's launch
 * intent. One test cancels the privacy dialog twice and checks that only the second cancel
 * finishes the splash. The other marks the terms as seen, seeds a login, and follows the next
 * started activity to the main screen, then spoils the stored password and follows it to the
 * log-in screen. The polling helpers idle and next come from StartApp.
 */
package com.cylenex.employeemanager.module.welcome;

import static com.cylenex.employeemanager.module.welcome.StartApp.idle;
import static com.cylenex.employeemanager.module.welcome.StartApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.employeemanager.module.sign.activity.LoginActivity_new;
import com.cylenex.employeemanager.module.welcome.activity.SplashActivity_new;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.utils.CacheUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendRule;

/** The start's branches: refusing the privacy terms closes the app; stored login info logs in again, or falls back to log-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * JUnit 4 builds a new instance of the class for each test method, so every test gets its own
     * rule; logIn on it seeds the stored login of an account.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Resets the click debounce before each test, so a click made in an earlier test cannot
        // hold back the first click of this one.
        butterknife.internal.DebounceReset.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted up front, so no permission request interrupts the start the
        // tests follow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Uses the launch intent the package manager resolves from the manifest, so the splash starts
     * as the launcher would start it; setup() runs create, start and resume and makes it visible.
     */
    public static Activity splash() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SplashActivity_new.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    @Test
    public void refusingThePrivacyTermsTwiceClosesTheApp() {
        Activity splash = splash();
        // The privacy dialog is the last dialog shown while the splash was set up.
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btn_cancle).performClick(); // first: the warning
        // After the first cancel, the same dialog is still up and the splash has not called
        // finish.
        assertTrue(privacy.isShowing() && !splash.isFinishing());
        privacy.findViewById(R.id.btn_cancle).performClick();
        // Only the second cancel finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedLoginInfoLogsInAgainAndAStalePasswordGoesToLogIn() throws Exception {
        // Marks the privacy agreement as already shown, so no dialog stands before the countdown.
        CacheUtil.setPrivacyAgreementShown(true);
        // Seeds a stored login that the splash reads in order to log in again.
        backend.logIn("13800000003");
        Activity splash = splash();
        View skip = splash.findViewById(R.id.tv_daojishi);
        // Polls the main looper until the skip control is shown, for at most 100 rounds of 100 ms
        // looper time.
        idle(skip::isShown);
        // Skipping ends the countdown at once, so next() does not have to wait it out.
        skip.performClick();
        // With valid stored info the repeated log-in succeeds, and the activity started next is
        // the main screen.
        assertEquals(MainActivity_new.class.getName(), next(splash).getComponent().getClassName());

        LoginInfoBean info = LoginInfoManager.getInstance().getLoginInfo();
        // Serialises the stored bean to JSON and replaces every occurrence of the password text,
        // giving a copy whose password no longer matches the back end.
        String stale = new Gson().toJson(info).replace(info.getResult().getEmpPassword(), "changed-elsewhere");
        // Saves the altered bean, so the next splash reads the wrong password.
        LoginInfoManager.getInstance().saveLoginInfo(new Gson().fromJson(stale, LoginInfoBean.class));
        // A fresh splash whose skip is not tapped, so next() has to wait through the countdown
        // within its 10 s of looper time.
        splash = splash();
        assertEquals(LoginActivity_new.class.getName(), next(splash).getComponent().getClassName()); // after the 5 s countdown
    }
}
