/*
 * Walks the equipment screens with a seeded account logged in before each test: ledger, detail,
 * fault report, inspection, maintenance plans, work orders and search. Each test opens an activity
 * with open() and uses waitFor() to wait until an adapter count or a text shows the back end's
 * answer. Rows are read through row(), which lays a list out at a fixed size so its view holders
 * exist, and their visible texts come from texts(). A screen started by a click is followed by
 * taking the next started intent from the shadow activity, and scans go through
 * CaptureActivityTest.scan. Tab pages are found among the support fragments by the argument that
 * sets their kind.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.ZXing.activity.CaptureActivityTest;
import com.cylenex.employeemanager.module.repairs.activity.AddRepairResultActivity;
import com.cylenex.employeemanager.newVersion.equipment.fragment.EqDetailMaintainListFragment;
import com.cylenex.employeemanager.newVersion.equipment.fragment.EqInspectDetailFragment;
import com.cylenex.employeemanager.newVersion.equipment.fragment.EqRepairListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendRule;

/** The equipment jobs through their screens, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {
    /**
     * A new rule for each test method, because JUnit 4 creates a new instance per test.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        // Every test here runs as this one seeded account, logged in before it starts.
        backend.logIn("13800000002");
    }

    /** The ledger filtered by project, then one equipment's detail and its maintenance archive. */
    @Test
    public void ledgerFiltersByProjectAndOpensTheDetailWithItsArchives() {
        // A null intent makes open() build a plain intent for the class.
        EqListActivity_252 list = open(EqListActivity_252.class, null);
        RecyclerView rows = list.findViewById(R.id.rv_eq_list);
        // Four rows across all projects before any filter is set.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);

        list.findViewById(R.id.tv_project).performClick();
        RecyclerView projects = list.findViewById(R.id.rv_choose_project);
        waitFor(() -> projects.getAdapter().getItemCount() == 3); // 所有项目 + the two communities
        // Row 1 is the first community after the entry for all projects.
        row(projects, 1).performClick();
        assertEquals("阳光花园", ((TextView) list.findViewById(R.id.tv_project)).getText().toString());
        // Filtering by that community leaves three rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The row's texts include its community, name, code and position.
        assertTrue(texts(row(rows, 2)).containsAll(List.of("阳光花园", "消防水泵", "q3", "阳光花园地下泵房")));

        row(rows, 2).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The row passes the equipment code as the eqCode extra.
        assertEquals("q3", detail.getStringExtra("eqCode"));
        // The detail is built from the exact intent the list started.
        EqDetailActivity eq = open(EqDetailActivity.class, detail);
        waitFor(() -> "消防水泵".contentEquals(((TextView) eq.findViewById(R.id.tv_name)).getText()));
        assertEquals("阳光花园", ((TextView) eq.findViewById(R.id.tv_community)).getText().toString());
        assertEquals("XBD-40", ((TextView) eq.findViewById(R.id.tv_type)).getText().toString());

        // The maintenance archive is a fragment inside the detail, so its list is found through
        // that fragment's view.
        RecyclerView maintain = fragment(eq, EqDetailMaintainListFragment.class).getView().findViewById(R.id.rv_eq_list);
        waitFor(() -> maintain.getAdapter().getItemCount() == 3); // an open order, a plan, a record
        assertTrue(texts(row(maintain, 0)).contains("消防水泵轴承润滑"));
        assertTrue(texts(row(maintain, 0)).contains("待接单"));
        assertTrue(texts(row(maintain, 1)).contains("更换密封件、润滑轴承"));
        assertTrue(texts(row(maintain, 2)).containsAll(List.of("W240007", "2024-04-01 11:30", "王强")));
    }

    /** The form refuses an empty report; a fault of a scanned equipment is reported and shows among the orders at its position. */
    @Test
    public void aScannedEquipmentsFaultIsReportedAndThenShowsAsAWorkOrder() throws Exception {
        // The scan needs camera and storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The controller is kept so the form's lifecycle can be stepped around the scanner.
        ActivityController<EqAddFixActivity> form = Robolectric.buildActivity(EqAddFixActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EqAddFixActivity.class)).setup();
        EqAddFixActivity fix = form.get();
        // Committing before an equipment is chosen is refused with a toast.
        fix.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());

        fix.findViewById(R.id.iv_scan).performClick();
        // Runs the click's posted work, so the scanner's start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanner = shadowOf(fix).getNextStartedActivity();
        form.pause().stop(); // the scanner covers the form
        // Scans code q4, and the scanner finishes with its result.
        assertTrue(CaptureActivityTest.scan(scanner, "q4").isFinishing());
        // Brings the form back as it would come back after the scanner; it then fills in the
        // scanned equipment's name and project.
        form.restart().resume();
        waitFor(() -> "生活水泵".contentEquals(((TextView) fix.findViewById(R.id.tv_name)).getText()));
        assertEquals("翠湖苑", ((TextView) fix.findViewById(R.id.tv_eq_project)).getText().toString());

        // The time and level pickers are confirmed with the values they start on, and the level
        // then reads as checked below.
        fix.findViewById(R.id.tv_time).performClick();
        confirm();
        fix.findViewById(R.id.tv_level).performClick();
        confirm();
        assertEquals("一般", ((TextView) fix.findViewById(R.id.tv_level)).getText().toString());
        ((EditText) fix.findViewById(R.id.et_description)).setText("水泵漏水");
        // With a description entered, the report finishes the form and starts the result screen.
        fix.findViewById(R.id.btn_commit).performClick();
        waitFor(fix::isFinishing);
        assertEquals(AddRepairResultActivity.class.getName(), shadowOf(fix).getNextStartedActivity().getComponent().getClassName());

        // as the equipment detail opens the orders at its position
        EqRepairListByPositionActivity orders = open(EqRepairListByPositionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EqRepairListByPositionActivity.class).putExtra("getListFromPosition", "翠湖苑地下泵房").putExtra("getListFromPositionOrgId", "c2"));
        RecyclerView rows = orders.findViewById(R.id.rv_eq_order_list);
        // Two orders: the new report first, then one that already existed.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(rows, 0)).containsAll(List.of("生活水泵", "待派单", "水泵漏水")));
        assertTrue(texts(row(rows, 1)).contains("水泵压力不足"));
    }

    /** An inspection plan's two unchecked devices are scanned and registered together; the plan then shows them checked. */
    @Test
    public void aBatchInspectionIsScannedAndRegistered() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EqInspectListActivity plans = open(EqInspectListActivity.class, null);
        RecyclerView planRows = plans.findViewById(R.id.rv_eq_list);
        // Two plans are listed.
        waitFor(() -> planRows.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(planRows, 0)).containsAll(List.of("电梯月度巡检", "未检", "1号楼2号电梯", "巡检周期:每月")));
        row(planRows, 0).performClick();
        EqInspectDetailActivity252 plan = open(EqInspectDetailActivity252.class, shadowOf(plans).getNextStartedActivity());
        assertEquals("电梯月度巡检", ((TextView) plan.findViewById(R.id.tv_title)).getText().toString());
        // Both tab pages are found through their itemStatus argument.
        View todo = inspectTab(plan, "weijian").getView(), done = inspectTab(plan, "yijian").getView();
        RecyclerView todoRows = todo.findViewById(R.id.rv_eq_list), doneRows = done.findViewById(R.id.rv_eq_list);
        // Two unchecked devices and one checked device.
        waitFor(() -> todoRows.getAdapter().getItemCount() == 2 && doneRows.getAdapter().getItemCount() == 1);

        plan.findViewById(R.id.tv_right).performClick(); // 批量巡检
        // Confirming the batch with nothing selected is refused.
        todo.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择要巡检的设备", ShadowToast.getTextOfLatestToast());
        // Selects both unchecked rows.
        row(todoRows, 0).performClick();
        row(todoRows, 1).performClick();
        todo.findViewById(R.id.tv_ok).performClick();
        // Runs the posted work, so the scanner's start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Scanning one of the selected devices lets the batch go on.
        assertTrue(CaptureActivityTest.scan(shadowOf(plan).getNextStartedActivity(), "q2").isFinishing());
        // After the scan, the plan starts the register screen with isLot set to true.
        Intent register = shadowOf(plan).getNextStartedActivity();
        assertTrue(register.getBooleanExtra("isLot", false));
        EqInspectDetailOperationActivity operation = open(EqInspectDetailOperationActivity.class, register);
        // Committing without a description of how the devices run is refused.
        operation.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入设备运行情况", ShadowToast.getTextOfLatestToast());
        ((EditText) operation.findViewById(R.id.et_operation_description)).setText("两台电梯运行平稳");
        operation.findViewById(R.id.btn_commit).performClick();
        waitFor(operation::isFinishing);
        assertEquals(AddRepairResultActivity.class.getName(), shadowOf(operation).getNextStartedActivity().getComponent().getClassName());
        // After registering, both devices move from the unchecked tab to the checked one: from 2
        // and 1 to 0 and 3.
        waitFor(() -> todoRows.getAdapter().getItemCount() == 0 && doneRows.getAdapter().getItemCount() == 3);
    }

    /**
     * Returns the first EqInspectDetailFragment whose itemStatus argument equals status, and fails
     * the test if none matches.
     */
    static EqInspectDetailFragment inspectTab(FragmentActivity activity, String status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EqInspectDetailFragment && status.equals(f.getArguments().getString("itemStatus"))) return (EqInspectDetailFragment) f;
        }
        throw new AssertionError("no tab " + status);
    }

    /** Maintenance plans, narrowed to the month they fall due in, and one plan's detail. */
    @Test
    public void maintenancePlansFilterByMonthAndShowTheirDetail() {
        // The planType extra selects maintenance plans.
        EqPlanActivity_252 plans = open(EqPlanActivity_252.class, new Intent(RuntimeEnvironment.getApplication(), EqPlanActivity_252.class)
                .putExtra("planType", EqPlanActivity_252.PlanType.BAOYANG));
        RecyclerView rows = plans.findViewById(R.id.rv_eq_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        plans.findViewById(R.id.tv_type).performClick();
        RecyclerView months = plans.findViewById(R.id.rv_choose_type);
        waitFor(() -> months.getAdapter().getItemCount() == 3); // 全部, 2024-06, 2024-07
        // Row 1 is the first month after the entry for all months.
        row(months, 1).performClick();
        // Narrowing to that month leaves one plan.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(rows, 0)).containsAll(List.of("生活水泵", "q4", "翠湖苑", "2024-06-15", "王强")));

        row(rows, 0).performClick();
        EqPlanDetailActivity detail = open(EqPlanDetailActivity.class, shadowOf(plans).getNextStartedActivity());
        waitFor(() -> "生活水泵".contentEquals(((TextView) detail.findViewById(R.id.tv_eq_name)).getText()));
        assertEquals("每季度", ((TextView) detail.findViewById(R.id.tv_plan_cycle)).getText().toString());
        assertEquals("清洗叶轮、检查电机", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // The fee shows in the form a double's toString gives, 600.0.
        assertEquals("600.0", ((TextView) detail.findViewById(R.id.tv_fee)).getText().toString());
    }

    /** The pending equipment orders are accepted together and move to 处理中. */
    @Test
    public void pendingEquipmentOrdersAreAcceptedInABatch() {
        EqRepairListActivity orders = open(EqRepairListActivity.class, null);
        // The to-do tab page, found through its eqRepairType argument.
        View todo = repairTab(orders, "todo").getView();
        RecyclerView rows = todo.findViewById(R.id.rv_eq_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(rows, 0)).containsAll(List.of("消防水泵", "消防水泵轴承润滑", "待接单", "工单类型：设备保养")));

        orders.findViewById(R.id.tv_right).performClick(); // 批量选择
        // Committing with nothing selected is refused with a toast.
        todo.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择要提交的工单", ShadowToast.getTextOfLatestToast());
        // Selects every row of the current page, and the label then shows the count.
        todo.findViewById(R.id.tv_select_current_page).performClick();
        assertEquals("已选中：2条", ((TextView) todo.findViewById(R.id.tv_select_current_page)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button ignores a second tap within 0.5 s
        todo.findViewById(R.id.tv_commit).performClick();
        // Accepting the orders empties the to-do tab and shows the success toast.
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && rows.getAdapter().getItemCount() == 0);
        // The title button leaves selection mode and shows its first label again.
        assertEquals("批量选择", ((TextView) orders.findViewById(R.id.tv_right)).getText().toString());

        // A new list screen, whose doing tab now holds the two accepted orders plus one that was
        // already in progress.
        RecyclerView doing = repairTab(open(EqRepairListActivity.class, null), "doing").getView().findViewById(R.id.rv_eq_list);
        waitFor(() -> doing.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(doing, 0)).containsAll(List.of("消防水泵轴承润滑", "处理中")));
    }

    /**
     * Returns the first EqRepairListFragment whose eqRepairType argument equals tab, and fails the
     * test otherwise.
     */
    static EqRepairListFragment repairTab(FragmentActivity activity, String tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EqRepairListFragment && tab.equals(f.getArguments().getString("eqRepairType"))) return (EqRepairListFragment) f;
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The ledger's search asks for a text first, then finds equipment by number or name. */
    @Test
    public void theSearchFindsEquipmentByName() {
        EqListSearchActivity search = open(EqListSearchActivity.class, null);
        EditText box = search.findViewById(R.id.internal_et_search);
        // An empty search is refused with a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入编号、名称查询", ShadowToast.getTextOfLatestToast());
        box.setText("水泵");
        // Searching by part of a name matches two devices.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = search.findViewById(R.id.rv_eq_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(rows, 1)).containsAll(List.of("生活水泵", "q4")));
    }

    /** Inspecting one device: a scan of another device than the one tapped is refused. */
    @Test
    public void aScanOfAnotherDeviceThanTheTappedOneIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opened with the extras the plan list passes: the plan name and the item id.
        EqInspectDetailActivity252 plan = open(EqInspectDetailActivity252.class, new Intent(RuntimeEnvironment.getApplication(),
                EqInspectDetailActivity252.class).putExtra("planName", "电梯月度巡检").putExtra("itemId", "p1"));
        RecyclerView rows = inspectTab(plan, "weijian").getView().findViewById(R.id.rv_eq_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, 0).performClick(); // 1号楼1号电梯
        shadowOf(Looper.getMainLooper()).idle();
        // Code q2 belongs to a different device than the tapped row.
        assertTrue(CaptureActivityTest.scan(shadowOf(plan).getNextStartedActivity(), "q2").isFinishing());
        assertEquals("无法识别设备", ShadowToast.getTextOfLatestToast());
        // After the refusal, no register screen is started.
        assertNull(shadowOf(plan).getNextStartedActivity());
    }

    /** Clicks 确定 on the picker dialog shown last. */
    static void confirm() {
        // Fails unless a view with exactly that text was found and clicked.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /**
     * Searches depth first for a TextView whose text equals text exactly and returns
     * performClick's result, which is true when a click listener ran. When a match returns false,
     * the search goes on to its next sibling.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Builds the activity from the given intent, or from a plain intent for screen when that
        // is null, and runs setup().
        return Robolectric.buildActivity(screen, intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Idles the main looper until the condition holds (the stand-in answers on Rx io threads), at most 5 s. */
    static void waitFor(BooleanSupplier condition) {
        // The limit is 5 s of real time rather than looper time, because the answers come from Rx
        // io threads.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // idle() runs only the main-looper work that is already due; it does not move the
            // clock forward.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not show the answer in time");
            try {
                // The sleep gives the io threads time to post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The view of a list's row (laying the list out first, as a screen would). */
    static View row(RecyclerView list, int position) {
        // Measures the list at exactly 1080 by 8000 px, so every row within that height gets a
        // view holder; a row below that height would have none, and the call below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a view shows, in order, leaving out empty and hidden ones. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is left out together with its subtree; unlike isShown, this
        // does not look at the parents.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager, or fails with
     * an assertion.
     */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
