package com.cylenex.employeemanager.newVersion.equipment.activity;

import static org.junit.Assert.assertEquals;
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
import android.widget.EditText;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.ZXing.activity.CaptureActivityTest;
import com.cylenex.employeemanager.module.repairs.activity.AddRepairResultActivity;
import com.cylenex.employeemanager.newVersion.equipment.fragment.EqDetailMaintainListFragment;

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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendRule;

/** The equipment jobs (J28 to J32) through their screens, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        backend.logIn("13800000002");
    }

    /** J28: the ledger filtered by project, then one equipment's detail and its maintenance archive. */
    @Test
    public void ledgerFiltersByProjectAndOpensTheDetailWithItsArchives() {
        EqListActivity_252 list = open(EqListActivity_252.class, null);
        RecyclerView rows = list.findViewById(R.id.rv_eq_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);

        list.findViewById(R.id.tv_project).performClick();
        RecyclerView projects = list.findViewById(R.id.rv_choose_project);
        waitFor(() -> projects.getAdapter().getItemCount() == 3); // 所有项目 + the two communities
        row(projects, 1).performClick();
        assertEquals("阳光花园", ((TextView) list.findViewById(R.id.tv_project)).getText().toString());
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("[阳光花园, 消防水泵, q3, 阳光花园地下泵房]", texts(row(rows, 2)).toString());

        row(rows, 2).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("q3", detail.getStringExtra("eqCode"));
        EqDetailActivity eq = open(EqDetailActivity.class, detail);
        waitFor(() -> "消防水泵".contentEquals(((TextView) eq.findViewById(R.id.tv_name)).getText()));
        assertEquals("阳光花园", ((TextView) eq.findViewById(R.id.tv_community)).getText().toString());
        assertEquals("XBD-40", ((TextView) eq.findViewById(R.id.tv_type)).getText().toString());

        RecyclerView maintain = fragment(eq, EqDetailMaintainListFragment.class).getView().findViewById(R.id.rv_eq_list);
        waitFor(() -> maintain.getAdapter().getItemCount() == 3); // an open order, a plan, a record
        assertTrue(texts(row(maintain, 0)).contains("消防水泵轴承润滑"));
        assertTrue(texts(row(maintain, 0)).contains("待接单"));
        assertTrue(texts(row(maintain, 1)).contains("更换密封件、润滑轴承"));
        assertTrue(texts(row(maintain, 2)).containsAll(List.of("W240007", "2024-04-01 11:30", "王强")));
    }

    /** J29: the form refuses an empty report; a fault of a scanned equipment is reported and shows among the orders at its position. */
    @Test
    public void aScannedEquipmentsFaultIsReportedAndThenShowsAsAWorkOrder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<EqAddFixActivity> form = Robolectric.buildActivity(EqAddFixActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EqAddFixActivity.class)).setup();
        EqAddFixActivity fix = form.get();
        fix.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());

        fix.findViewById(R.id.iv_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanner = shadowOf(fix).getNextStartedActivity();
        form.pause().stop(); // the scanner covers the form
        CaptureActivityTest.showCamera("q4");
        try {
            assertTrue(CaptureActivityTest.scan(scanner).isFinishing());
        } finally {
            System.clearProperty("capture.image");
        }
        form.restart().resume();
        waitFor(() -> "生活水泵".contentEquals(((TextView) fix.findViewById(R.id.tv_name)).getText()));
        assertEquals("翠湖苑", ((TextView) fix.findViewById(R.id.tv_eq_project)).getText().toString());

        fix.findViewById(R.id.tv_time).performClick();
        confirm();
        fix.findViewById(R.id.tv_level).performClick();
        confirm();
        assertEquals("一般", ((TextView) fix.findViewById(R.id.tv_level)).getText().toString());
        ((EditText) fix.findViewById(R.id.et_description)).setText("水泵漏水");
        fix.findViewById(R.id.btn_commit).performClick();
        waitFor(fix::isFinishing);
        assertEquals(AddRepairResultActivity.class.getName(), shadowOf(fix).getNextStartedActivity().getComponent().getClassName());

        // as the equipment detail opens the orders at its position
        EqRepairListByPositionActivity orders = open(EqRepairListByPositionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EqRepairListByPositionActivity.class).putExtra("getListFromPosition", "翠湖苑地下泵房").putExtra("getListFromPositionOrgId", "c2"));
        RecyclerView rows = orders.findViewById(R.id.rv_eq_order_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(rows, 0)).containsAll(List.of("生活水泵", "待派单", "水泵漏水")));
        assertTrue(texts(row(rows, 1)).contains("水泵压力不足"));
    }

    /** Clicks 确定 on the picker dialog shown last. */
    static void confirm() {
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Idles the main looper until the condition holds (the stand-in answers on Rx io threads), at most 5 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not show the answer in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view of a list's row (laying the list out first, as a screen would). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a view shows, in order, leaving out empty and hidden ones. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
