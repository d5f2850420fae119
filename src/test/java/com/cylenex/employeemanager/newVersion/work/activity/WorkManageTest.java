/*
 * Robolectric tests of the work-order list screen under two logins. The tabs, their counts and the
 * department tab depend on who is logged in, and opening the list from a room drops the tabs. The
 * filter screen is opened from the list's right button and built from the recorded intent. Picking
 * and confirming there changes what the list shows, so the tests wait on texts appearing and
 * disappearing. One test holds a lock on the backend class while it moves the pager, so the
 * department tab arrives only after that move.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import static com.cylenex.employeemanager.newVersion.work.activity.WorkScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cylenex.employeemanager.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendRule;
import standin.backend.BackendStandIn;

/** The work-order list with its tabs, and the filter narrowing it. */
@RunWith(RobolectricTestRunner.class)
public class WorkManageTest {
    /**
     * A new rule for each test supplies the logged-in user and the order rows.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Clears Butter Knife's static debounce; no device permissions are needed for these
        // screens.
        butterknife.internal.DebounceReset.reset();
    }

    @Test
    public void listsTheOrdersWaitingOnMeAndTheFilterNarrowsThem() {
        backend.logIn("13800000002");
        WorkManageActivity list = Robolectric.buildActivity(WorkManageActivity.class, new Intent()).setup().get();
        waitFor(() -> shows(list, "消防水泵轴承润滑") && shows(list, "电梯运行异响") && shows(list, "待办(3)")); // newest first
        assertTrue(shows(list, "处理中(2)"));
        // This account gets no department tab.
        assertFalse(shows(list, "部门工单"));

        list.findViewById(R.id.tv_right).performClick();
        FilterActivity filter = next(list, FilterActivity.class);
        filter.findViewById(R.id.ll_building).performClick(); // no community chosen yet
        waitFor(() -> "请先选择项目！".equals(ShadowToast.getTextOfLatestToast()));
        filter.findViewById(R.id.ll_type).performClick();
        // Narrowing by type: 报事报修 keeps 厨房水管漏水 and drops both the elevator and the fire-pump
        // orders.
        pick("报事报修");
        filter.findViewById(R.id.btn_right_button).performClick();
        waitFor(() -> !shows(list, "电梯运行异响") && shows(list, "厨房水管漏水"));
        assertFalse(shows(list, "消防水泵轴承润滑"));
    }

    /** A building picked under one community is dropped when another community is picked. */
    @Test
    public void changingTheCommunityDropsTheBuildingOfTheOldOne() {
        backend.logIn("13800000002");
        WorkManageActivity list = Robolectric.buildActivity(WorkManageActivity.class, new Intent()).setup().get();
        list.vpWorkManage.setCurrentItem(1); // 处理中: one order in each community
        waitFor(() -> shows(list, "入户门锁打不开") && shows(list, "水泵压力不足"));
        list.findViewById(R.id.tv_right).performClick();
        FilterActivity filter = next(list, FilterActivity.class);
        // Community, building, then another community: if the 1号楼 choice survived the switch, the
        // 阳光花园 order checked below would be filtered away too.
        choose(filter, R.id.ll_community, "翠湖苑");
        choose(filter, R.id.ll_building, "1号楼");
        choose(filter, R.id.ll_community, "阳光花园");
        filter.findViewById(R.id.btn_right_button).performClick();
        waitFor(() -> !shows(list, "水泵压力不足") && shows(list, "入户门锁打不开"));
    }

    /** Opens a row's picker (a new dialog, once its list has come) and picks the option. */
    private static void choose(FilterActivity filter, int row, String option) {
        // The dialog showing now is kept, so the wait below can tell when a new picker opens.
        Dialog before = ShadowDialog.getLatestDialog();
        // Moves the app clock past the 500 ms tap guard, because the last tap was a confirm in the
        // previous picker.
        later();
        filter.findViewById(row).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        pick(option);
    }

    @Test
    public void aManagerAlsoSeesDepartmentOrdersAndThoseToDispatchOrApprove() {
        backend.logIn("13800000001");
        WorkManageActivity list = Robolectric.buildActivity(WorkManageActivity.class, new Intent()).setup().get();
        // A manager sees the department tab, with orders to dispatch or approve, and a pending
        // count of two.
        waitFor(() -> shows(list, "部门工单") && shows(list, "2号楼电梯厅灯闪烁") && shows(list, "卧室窗户漏风") && shows(list, "待办(2)"));
    }

    @Test
    public void aManagerOnTheLastTabWhenTheDepartmentTabArrivesStaysOnIt() {
        backend.logIn("13800000001");
        WorkManageActivity list;
        synchronized (BackendStandIn.class) { // the stand-in answers once the pager is on 历史派单
            list = Robolectric.buildActivity(WorkManageActivity.class, new Intent()).setup().get();
            // Jumps straight to index 3 without animation while the tab list has no department tab
            // yet.
            list.vpWorkManage.setCurrentItem(3, false);
            // Lets the page switch settle on the main looper before the lock is released.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        waitFor(() -> shows(list, "部门工单") && shows(list, "待办(2)"));
        // When the department tab is added, the pager moves from index 3 to 4, so it stays on the
        // same tab.
        assertEquals(4, list.vpWorkManage.getCurrentItem());
    }

    @Test
    public void fromARoomItListsThatRoomsOrdersWithoutTabs() {
        backend.logIn("13800000002");
        // A roomId extra limits the list to that room's orders.
        WorkManageActivity list = Robolectric.buildActivity(WorkManageActivity.class, new Intent().putExtra("roomId", "r5")).setup().get();
        waitFor(() -> shows(list, "卧室窗户漏风"));
        assertTrue(shows(list, "投诉报修"));
        assertFalse(shows(list, "楼道灯不亮")); // same building, no room
        // Tabs are hidden for a room's list.
        assertEquals(android.view.View.GONE, list.tabsType.getVisibility());
    }
}
