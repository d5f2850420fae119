/*
 * Opens the main screen's "me" tab for the repairman, checks its counters and the pages its rows
 * open, and tests logging out both from the tab and by the back end ending the session. me() logs
 * in through BackendRule, builds MainActivity_new, taps the third tab and waits through the shared
 * idle helper until the points no longer read "0". open() taps a row and builds the activity named
 * in the intent it sent, using StartApp.start. The logout test checks that the stored login info
 * and the JMessage user are cleared, that the main screen finishes and that the login screen is
 * started.
 */
package com.cylenex.employeemanager.module.my;

import static com.cylenex.employeemanager.module.welcome.StartApp.idle;
import static com.cylenex.employeemanager.module.welcome.StartApp.start;
import static com.cylenex.employeemanager.module.welcome.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.employeemanager.module.sign.activity.LoginActivity_new;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendRule;

/** The "me" tab and its pages, and logging out (from "me", and when the back end says the session ended). */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * As a JUnit rule it wraps every test; each test logs in through it.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Runs before each test so that a click debounce left over from an earlier test cannot
        // block this test's first click.
        butterknife.internal.DebounceReset.reset();
    }

    private Activity me(String phone) throws InterruptedException {
        backend.logIn(phone);
        Activity main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        main.findViewById(R.id.ll_tab3).performClick();
        // "0" is what the points show before the answer, so the wait ends only for an account with
        // other points, such as the 88 checked below.
        idle(() -> !text(main, R.id.tv_my_points).equals("0"));
        return main;
    }

    /** Taps the row and opens the page it starts. */
    private static Activity open(Activity main, int row) throws ClassNotFoundException {
        main.findViewById(row).performClick();
        // start builds the activity from the intent's class name, which is why
        // ClassNotFoundException is declared.
        return start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void meShowsTheCountersAndOpensItsPages() throws Exception {
        Activity main = me("13800000002");
        assertEquals("王强", text(main, R.id.tv_myName));
        assertEquals("维修工", text(main, R.id.tv_myDuty));
        assertEquals("3", text(main, R.id.tv_repair_number)); // work orders done
        assertEquals("1", text(main, R.id.tv_work_number)); // tasks finished
        assertEquals("88", text(main, R.id.tv_my_points));

        assertEquals("手机号：13800000002", text(open(main, R.id.rl_myInfo), R.id.tv_phone));
        Activity scores = open(main, R.id.ll_my_scores);
        // The scores page loads its own data, so it is read only after the score appears.
        idle(() -> text(scores, R.id.tv_score).equals("88"));
        assertEquals("超时数量：1", text(scores, R.id.tv_over_count));
        // startsWith lets any suffix after the version number pass.
        assertTrue(text(open(main, R.id.ll_my_aboutus), R.id.tv_version).startsWith("版本号：1.0.0"));
        Activity settings = open(main, R.id.ll_my_setting);
        settings.findViewById(R.id.tv_modify_password).performClick();
        Activity change = start(shadowOf(settings).getNextStartedActivity());
        // The hint masks the middle four digits of the logged-in phone.
        assertEquals("请输入138****0002收到的验证码", text(change, R.id.tv_phone_tip));
        Activity share = open(main, R.id.ll_my_share);
        // The latest dialog is kept so that a newly opened one can be told apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        idle(() -> { // tapped until the download address has come (before it, a toast asks to wait)
            share.findViewById(R.id.btn_share).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        // The new dialog must actually be showing, not just created.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the share board
    }

    @Test
    public void loggingOutEndsTheSessionAndAnEndedSessionLogsOut() throws Exception {
        Activity main = me("13800000002");
        main.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing happens after the logout call answers, hence the wait.
        idle(() -> LoginInfoManager.getInstance().getLoginInfo() == null);
        assertNull(LoginInfoManager.getInstance().getLoginInfo());
        assertNull(JMessageClient.getMyInfo());
        assertTrue(main.isFinishing());
        // The login screen is started from the application context, so it is read from the
        // application's shadow.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity_new.class.getName(), back.getComponent().getClassName());

        backend.logIn("13800000002");
        // The logout is called directly through the Retrofit service and blocked on, so the back
        // end ends the session while the app still holds its login info.
        RetrofitClient.createService(ApiService.class).logOut(NetUtils.getRequestBody()).blockingFirst(); // the session ends at the back end
        Robolectric.buildActivity(MainActivity_new.class).setup();
        // The new main screen's first calls meet the ended session, which must clear the login and
        // start the login screen.
        idle(() -> LoginInfoManager.getInstance().getLoginInfo() == null); // a call answers 118
        assertNull(LoginInfoManager.getInstance().getLoginInfo());
        assertEquals(LoginActivity_new.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
