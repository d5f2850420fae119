/*
 * Robolectric test that applies for a delay on an order from its detail's menu and then reads the
 * record back. It first checks that committing without a delay time is refused with a toast. It
 * then fills the time, the reason, one plan step with its date, the finish date, the result and
 * the standard, adds one picture and commits. Reopening the order, it opens the new log entry and
 * checks the plan step, the days, today's date, the standard and the picture count.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import static com.cylenex.employeemanager.newVersion.work.activity.WorkScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cylenex.employeemanager.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.backend.BackendRule;

/** Applying for a delay with a treatment plan and a picture; its record then reads back. */
@RunWith(RobolectricTestRunner.class)
public class RepairOperateForDelayTest {
    /**
     * A new rule for each test supplies the logged-in user and the order rows.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Clears Butter Knife's static debounce so earlier taps cannot swallow this test's taps.
        butterknife.internal.DebounceReset.reset();
        allowDevices();
    }

    /** Confirms the date picker now showing (it starts on today). */
    static void today() {
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void appliesForADelayWithAPlan() {
        backend.logIn("13800000002");
        RepairDetailActivity detail = RepairDetailTest.open("W240005");
        // The menu button acts only once the order's status has loaded, so the test waits for
        // both.
        waitFor(() -> shows(detail, "更多") && detail.tvFixStatus.length() > 0);
        detail.btnRight.performClick();
        AddRepairTest.tap("延期处理");
        RepairOperateForDelayActivity delay = next(detail, RepairOperateForDelayActivity.class);
        delay.btnCommit.performClick();
        // Without a delay time the commit is refused with this toast and the screen stays open.
        assertEquals("请选择延期处理时间", ShadowToast.getTextOfLatestToast());
        delay.tvDelayTime.performClick();
        pick("5天");
        delay.etChao72xiaoshiyuanyin.setText("水泵叶轮需厂家更换");
        // The plan list starts with one empty step row; the test fills its content and date.
        waitFor(() -> delay.rvYanqichulifangan.getChildCount() == 1);
        View step = delay.rvYanqichulifangan.getChildAt(0);
        ((EditText) step.findViewById(R.id.et_step_content)).setText("联系厂家订购叶轮");
        step.findViewById(R.id.tv_time).performClick();
        today();
        delay.tvFinishTime.performClick();
        today();
        delay.etZuizhongjieguo.setText("水泵恢复额定压力");
        delay.etYanshoubiaozhun.setText("出水压力不低于0.3MPa");
        addPicture(delay, delay.llAddPic);
        // Advances the app clock past the 500 ms tap guard, so the second commit tap is not
        // ignored.
        later();
        delay.btnCommit.performClick();
        waitFor(delay::isFinishing);

        RepairDetailActivity asked = RepairDetailTest.open("W240005");
        waitFor(() -> shows(asked, "王强 申请延期") && asked.tvWorkEvent.getText().toString().equals("申请延期"));
        withText(asked.rcLogList, "王强 申请延期").performClick();
        RepairOperateDetailForDelayActivity read = next(asked, RepairOperateDetailForDelayActivity.class);
        // Both date pickers were confirmed on their starting day, so the record's finish time must
        // be today in this format.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> shows(read, "联系厂家订购叶轮") && shows(read, "5天"));
        assertEquals(today, read.tvFinishTime.getText().toString());
        assertTrue(shows(read, "出水压力不低于0.3MPa"));
        // The single picture added before the commit comes back in the record.
        assertEquals(1, read.rvImage.getAdapter().getItemCount());
    }
}
