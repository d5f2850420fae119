/*
 * Drives the main screen's home tab under Robolectric against the back end that BackendRule
 * serves, first logged in as a repairman and then as the manager. home() logs in, builds
 * MainActivity_new through its full lifecycle and waits with the shared idle helper until the
 * to-do header has its count, so each test reads the tab only after the first answers have
 * arrived. The first test checks counters, the news flipper and the work entries, then switches
 * duty off through the confirm dialog and checks both the label and the stored login info; the
 * second checks what the manager's access adds.
 */
package com.cylenex.employeemanager.module.home;

import static com.cylenex.employeemanager.module.welcome.StartApp.idle;
import static com.cylenex.employeemanager.module.welcome.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.employeemanager.module.home.activity.WorkEntranceActivity;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendRule;

/** The home tab of the main screen, for a repairman (13800000002) and for the manager (13800000001). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * As a JUnit rule it wraps every test, and each test logs in through it before building any
     * screen.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Runs before each test so that a click debounce left over from an earlier test's click
        // cannot swallow this test's first click.
        butterknife.internal.DebounceReset.reset();
    }

    /**
     * Waits until the header contains the full-width bracket the count is written in, e.g.
     * "今日待办（11）", because before the answer the bracket is absent.
     */
    private Activity home(String phone) throws InterruptedException {
        backend.logIn(phone);
        Activity main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        idle(() -> text(main, R.id.tv_today_todo_number).contains("（"));
        return main;
    }

    @Test
    public void theHomeShowsTheDaysWorkAndNewsAndSwitchesOffDuty() throws Exception {
        Activity main = home("13800000002");
        assertEquals("今日待办（11）", text(main, R.id.tv_today_todo_number));
        assertEquals("2", text(main, R.id.tv_home_fix));
        assertEquals("3", text(main, R.id.tv_home_equipment));
        ViewFlipper news = main.findViewById(R.id.vf_notification);
        // The news loads on its own call, so the test waits for both flipper children before it
        // reads the first one.
        idle(() -> news.getChildCount() == 2);
        assertEquals("阳光花园夏季绿化养护公告", ((TextView) news.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        RecyclerView work = main.findViewById(R.id.rv_work);
        idle(() -> work.getAdapter().getItemCount() == 4); // the three fixed entries and the learning centre
        // For this login the ll_jingyingguanli block is GONE, while the manager test below expects
        // it VISIBLE.
        assertEquals(View.GONE, main.findViewById(R.id.ll_jingyingguanli).getVisibility());

        // After the status row is tapped, the change button offers 结束工作; its confirm dialog's
        // positive button then sends the change.
        main.findViewById(R.id.rl_work_status).performClick();
        assertEquals("结束工作", text(main, R.id.btn_change_status));
        main.findViewById(R.id.btn_change_status).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the back end's answer; the stored work status "0" must agree with the resting
        // label.
        idle(() -> text(main, R.id.tv_status).equals("休息中"));
        assertEquals("休息中", text(main, R.id.tv_status));
        assertEquals("0", LoginInfoManager.getInstance().getLoginInfo().getResult().getWorkStatus());

        // The started intent is read from the activity's shadow, so WorkEntranceActivity is
        // checked without being launched.
        work.findViewHolderForAdapterPosition(1).itemView.performClick(); // 工作管理
        assertEquals(WorkEntranceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theManagersAccessAddsTheOptionalEntries() throws Exception {
        Activity main = home("13800000001");
        RecyclerView work = main.findViewById(R.id.rv_work), business = main.findViewById(R.id.rv_jingying);
        // Waits on rv_jingying, which loads separately; the work list then holds 6 entries against
        // the repairman's 4.
        idle(() -> business.getAdapter().getItemCount() == 2);
        assertEquals(6, work.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_jingyingguanli).getVisibility());
    }
}
