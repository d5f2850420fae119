package com.cylenex.employeemanager.module.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.repairs.activity.HistoryRepairActivity;
import com.cylenex.employeemanager.module.repairs.activity.HistoryRepairDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.backend.BackendRule;

/** J42: the older repair screens against the back-end stand-in, logged in as the repairman 王强 (e2). */
@RunWith(RobolectricTestRunner.class)
public class OldRepairScreensTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void logIn() {
        butterknife.internal.DebounceReset.reset();
        backend.logIn("13800000002");
    }

    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen shows the answer", shown.getAsBoolean());
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    @Test
    public void historyListShowsMyOrdersNewestFirstAndARowOpensItsTrace() throws Exception {
        HistoryRepairActivity history = Robolectric.buildActivity(HistoryRepairActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_my_message);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals("报修工单：BX240101", text(list, 0, R.id.tv_history_repair_code));
        assertEquals("处理中", text(list, 0, R.id.tv_right_time));
        assertEquals("门锁损坏", text(list, 1, R.id.tv_title));
        assertEquals("处理完成", text(list, 2, R.id.tv_right_time));

        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals("BX240101", opened.getStringExtra("repairCode"));
        HistoryRepairDetailActivity detail = Robolectric.buildActivity(HistoryRepairDetailActivity.class, opened).setup().get();
        TextView number = detail.findViewById(R.id.tv_repair_order_number);
        RecyclerView trace = detail.findViewById(R.id.rvTrace);
        waitFor(() -> "BX240101".equals(number.getText().toString()) && trace.getChildCount() == 3);
        assertEquals("阳光花园 1号楼 1单元 101", ((TextView) detail.findViewById(R.id.tv_repair_order_area)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        assertEquals("提交成功", text(trace, 0, R.id.tv_repair_status));
        assertEquals("工单已指派给维修人员王强,联系电话：13800000002", text(trace, 1, R.id.tv_content));
        assertEquals("处理中", text(trace, 2, R.id.tv_repair_status));
    }
}
