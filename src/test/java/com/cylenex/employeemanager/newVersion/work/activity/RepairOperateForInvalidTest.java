/*
 * Robolectric test for the whole path of an invalid-order request. An employee picks a reason,
 * writes the details and the script, turns on the switch and records a voice note. Then a manager
 * approves the request. Committing is refused twice with toasts: first without a reason, then
 * without any work trace. Only once the voice note is recorded does the commit close the screen.
 * The record screen must then read back the reason, the voice note, the script and the switch as
 * 是. After the manager agrees, the order shows as void, with the approval logged and the operation
 * bar hidden.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import static com.cylenex.employeemanager.newVersion.work.activity.WorkScreens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendRule;

/** Declaring an order invalid with a reason and a recorded voice note; the manager's approval voids it. */
@RunWith(RobolectricTestRunner.class)
public class RepairOperateForInvalidTest {
    /**
     * A new rule for each test supplies the logged-in user and the order rows.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        allowDevices();
    }

    @Test
    public void declaresAnOrderInvalidAndTheApprovalVoidsIt() {
        backend.logIn("13800000002");
        RepairDetailActivity detail = RepairDetailTest.open("W240002");
        waitFor(() -> shows(detail, "更多") && detail.tvFixStatus.length() > 0);
        detail.btnRight.performClick();
        AddRepairTest.tap("无效报修");
        RepairOperateForInvalidActivity invalid = next(detail, RepairOperateForInvalidActivity.class);
        // Committing with nothing filled is refused with this toast.
        invalid.btnCommit.performClick();
        assertEquals("请选择无效报修原因", ShadowToast.getTextOfLatestToast());
        invalid.tvInvalidReason.performClick();
        pick("业主已自行处理");
        invalid.etXiangxishuomign.setText("业主已找锁匠开锁");
        invalid.etTongyishuoci.setText("您好，您已自行处理，本单作废");
        invalid.switchShifouxiangkehujieshi.performClick();
        // Moves the app clock past the 500 ms tap guard so the next commit tap counts.
        later();
        invalid.btnCommit.performClick();
        // A reason on its own is not enough; at least one trace, here a voice note, has to be
        // attached.
        assertEquals("请上传一种工作痕迹", ShadowToast.getTextOfLatestToast());
        invalid.llAddVoice.performClick();
        // The recording must last over a second, or the app throws it away and llVoice never
        // shows.
        recordVoice();
        waitFor(() -> invalid.llVoice.getVisibility() == View.VISIBLE);
        // Again past the tap guard, because the refused commit was the last tap.
        later();
        invalid.btnCommit.performClick();
        waitFor(invalid::isFinishing);

        RepairDetailActivity asked = RepairDetailTest.open("W240002");
        waitFor(() -> shows(asked, "王强 申请无效") && asked.tvWorkEvent.getText().toString().equals("申请无效"));
        withText(asked.rcLogList, "王强 申请无效").performClick();
        RepairOperateDetailForInvalidActivity read = next(asked, RepairOperateDetailForInvalidActivity.class);
        waitFor(() -> shows(read, "业主已自行处理") && read.llVoice.getVisibility() == View.VISIBLE);
        assertEquals("您好，您已自行处理，本单作废", read.etTongyishuoci.getText().toString());
        assertEquals("是", read.tvSwitchShifouxiangkehujieshi.getText().toString());

        // Switches to the account that approves, whose name 张伟 appears in the approval log below.
        backend.logIn("13800000001");
        // No menu item is needed, because 同意 is one of the detail's two buttons.
        RepairOperateActivity agree = RepairOperateTest.operate("W240002", "同意", null);
        agree.btnCommit.performClick();
        waitFor(agree::isFinishing);
        RepairDetailActivity voided = RepairDetailTest.open("W240002");
        // After approval the order is void, the approval is logged and the operation bar is
        // hidden, so nothing more can be done to it.
        waitFor(() -> shows(voided, "已作废") && shows(voided, "张伟 同意无效申请") && voided.llOperate.getVisibility() == View.GONE);
    }
}
