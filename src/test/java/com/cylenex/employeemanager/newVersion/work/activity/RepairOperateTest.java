/*
 * Robolectric tests that drive an order's operations from its detail screen: a progress report, a
 * finish that needs three signatures, a collaboration with another department, and a rejected
 * delay. The operate helper opens the detail and taps the named button, or a menu item under it,
 * then builds the operation screen. Screens opened for a result, the signature pad and the
 * department chooser, are built by hand from the recorded intent. Their result is then handed back
 * with receiveResult. Each test ends by reopening the detail, sometimes under another login, to
 * check the status, the log and the buttons shown.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import static com.cylenex.employeemanager.newVersion.work.activity.WorkScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cylenex.employeemanager.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendRule;

/** Operations on an order from its detail: progress, finish with the three signatures, collaborate, approve. */
@RunWith(RobolectricTestRunner.class)
public class RepairOperateTest {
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

    /** Opens the order's detail and taps its left button (or the right one's menu item) to the operation screen. */
    static RepairOperateActivity operate(String code, String button, String item) {
        RepairDetailActivity detail = RepairDetailTest.open(code);
        waitFor(() -> (button.contentEquals(detail.btnLeft.getText()) || button.contentEquals(detail.btnRight.getText()))
                && detail.tvFixStatus.length() > 0); // buttons act once the detail and its operations are in
        (detail.btnLeft.getText().toString().equals(button) ? detail.btnLeft : detail.btnRight).performClick();
        // A non-null item means the button opened a menu, so the item is tapped there before the
        // screen is built.
        if (item != null) tap(item);
        return next(detail, RepairOperateActivity.class);
    }

    static void tap(String text) {
        AddRepairTest.tap(text);
    }

    /**
     * Opens the progress row's picker and confirms the given option, which decides what the screen
     * asks for next.
     */
    static void progress(RepairOperateActivity op, String choice) {
        op.llOperationProgress.performClick();
        pick(choice);
    }

    /** Signs on the pad the operation screen opens for this row, and hands the result back. */
    static void sign(RepairOperateActivity op, View row) {
        row.performClick();
        // The intent is kept so the pad's result can be handed back against the same request.
        Intent asked = shadowOf(op).getNextStartedActivityForResult().intent;
        SignaturePadActivity pad = Robolectric.buildActivity(SignaturePadActivity.class, asked).setup().get();
        // Down, move and up make one stroke across three points, so the pad has something to save.
        long t = SystemClock.uptimeMillis();
        pad.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 30, 0));
        pad.saveButton.performClick();
        waitFor(pad::isFinishing);
        // Delivers the pad's result code and intent to the operation screen, which fills the row's
        // signature from it.
        shadowOf(op).receiveResult(asked, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    }

    @Test
    public void reportsProgressThenFinishesWithTheThreeSignatures() {
        backend.logIn("13800000002");
        RepairOperateActivity op = operate("W240002", "处理进度", null);
        progress(op, "正在处理中");
        op.etOperationDescription.setText("已拆下锁芯，等待配件");
        op.btnCommit.performClick();
        waitFor(op::isFinishing);

        RepairOperateActivity finish = operate("W240002", "处理进度", null);
        progress(finish, "完成处理");
        // Choosing 完成处理 shows the signature block, which a progress report does not have.
        assertEquals(View.VISIBLE, finish.llSignature.getVisibility());
        finish.etOperationDescription.setText("已更换锁芯，开关正常");
        finish.btnCommit.performClick();
        // With no signatures the commit is refused, asking for the customer's first.
        assertEquals("请客户签字", ShadowToast.getTextOfLatestToast());
        sign(finish, finish.llSignatureKehu);
        sign(finish, finish.llSignatureWeixiufang);
        sign(finish, finish.llSignatureWuye);
        finish.btnCommit.performClick();
        waitFor(finish::isFinishing);

        RepairDetailActivity detail = RepairDetailTest.open("W240002");
        // A finished order shows 已完成, logs the finish and hides the operation bar.
        waitFor(() -> shows(detail, "王强 完成处理") && shows(detail, "已完成") && detail.llOperate.getVisibility() == View.GONE);
        assertTrue(shows(detail, "王强 提交处理进度"));
        withText(detail.rcLogList, "王强 完成处理").performClick();
        RepairOperateDetailActivity done = next(detail, RepairOperateDetailActivity.class);
        waitFor(() -> shows(done, "已更换锁芯，开关正常") && done.llSignatureWuye.getVisibility() == View.VISIBLE);
        assertTrue(shows(done, "完成情况"));
    }

    @Test
    public void collaboratesWithADepartmentAndCannotFinishBeforeIt() {
        backend.logIn("13800000002");
        RepairOperateActivity op = operate("W240005", "更多", "协同工单");
        op.etOperationDescription.setText("需客服部联系业主停水");
        op.btnCommit.performClick();
        // A collaboration is refused until a department is chosen.
        assertEquals("请选择协同部门", ShadowToast.getTextOfLatestToast());
        op.llOperateHelp.performClick();
        Intent asked = shadowOf(op).getNextStartedActivityForResult().intent;
        RepairOperateHelpActivity help = Robolectric.buildActivity(RepairOperateHelpActivity.class, asked).setup().get();
        waitFor(() -> shows(help, "阳光物业公司"));
        // The chooser drills down company, then headquarters, then departments; each level loads
        // after the tap, so each one is waited for.
        row(help.rvList, "阳光物业公司").performClick();
        waitFor(() -> shows(help, "物业总部"));
        row(help.rvList, "物业总部").performClick();
        waitFor(() -> shows(help, "客服部") && shows(help, "工程部"));
        // Ticks the department's choice button; tapping the row itself would open a lower level
        // instead.
        row(help.rvList, "客服部").findViewById(R.id.rb_choose).performClick();
        // Confirms the choice, which sets the chooser's result for receiveResult below.
        help.tvRight.performClick();
        shadowOf(op).receiveResult(asked, shadowOf(help).getResultCode(), shadowOf(help).getResultIntent());
        // Moves the app clock past the 500 ms tap guard after the refused commit.
        later();
        op.btnCommit.performClick();
        waitFor(op::isFinishing);

        RepairDetailActivity detail = RepairDetailTest.open("W240005");
        waitFor(() -> shows(detail, "协同工单号：") && shows(detail, "客服部"));
        // The new collaborative order's number, used below to open it under the department's
        // login.
        String team = detail.tvLinkOrderNumber.getText().toString();
        RepairOperateActivity progress = operate("W240005", "处理进度", null);
        progress.llOperationProgress.performClick(); // finishing is not offered while the collaborative order is open
        // The picker offers only 正在处理中, so 完成处理 is held back until the collaboration is done.
        assertEquals(java.util.Arrays.asList("正在处理中"), java.util.Arrays.asList(picker().getDisplayedValues()));

        backend.logIn("13800000003"); // the department's leader got it
        RepairDetailActivity theirs = RepairDetailTest.open(team);
        // The collaborative order shows the original number, the description and a 接单 button for
        // its new owner.
        waitFor(() -> shows(theirs, "原工单号：") && shows(theirs, "需客服部联系业主停水") && shows(theirs, "接单"));
    }

    @Test
    public void aManagerRejectsADelayAndTheOrderGoesBackToItsAssignee() {
        backend.logIn("13800000001");
        RepairOperateActivity reject = operate("W240010", "驳回", null);
        reject.btnCommit.performClick();
        // A rejection needs a description, and the first commit is refused without one.
        assertEquals("请输入处理描述", ShadowToast.getTextOfLatestToast());
        reject.etOperationDescription.setText("配件本地可购，请三日内完成");
        // Past the tap guard so the second commit counts.
        later();
        reject.btnCommit.performClick();
        waitFor(reject::isFinishing);

        backend.logIn("13800000003");
        RepairDetailActivity detail = RepairDetailTest.open("W240010");
        // Under the assignee's login the rejection is logged, and the left button offers 处理进度
        // again.
        waitFor(() -> shows(detail, "张伟 驳回延期申请") && "处理进度".contentEquals(detail.btnLeft.getText()));
        // The pending-event row is hidden once the delay request has been rejected.
        assertEquals(View.GONE, detail.llWorkEvent.getVisibility());
    }
}
