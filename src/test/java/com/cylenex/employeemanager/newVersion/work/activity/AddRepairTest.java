/*
 * Follows one repair from creation to the receiver's screens. A first login fills the add screen
 * through chained picker dialogs and is stopped twice by validation toasts. It then attaches a
 * picture and a voice note and picks a receiver on the manual-staff screen. A second login then
 * finds the order in the work list and opens its detail. waitFor, shows, row, next, addPicture,
 * recordVoice and allowDevices come from the statically imported WorkScreens, and tap drives each
 * picker dialog.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import static com.cylenex.employeemanager.newVersion.work.activity.WorkScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.repairs.activity.AddRepairResultActivity;
import com.cylenex.employeemanager.newVersion.model.RepairModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import standin.backend.BackendRule;

/** A household repair created with a type, a position, a picture, a voice note and a chosen receiver. */
@RunWith(RobolectricTestRunner.class)
public class AddRepairTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        allowDevices();
    }

    /** Taps the text in the dialog now showing. */
    static void tap(String text) {
        // Looks up the latest dialog on every check, so a dialog shown after the previous pick is
        // found; if the text never appears, waitFor fails the test.
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void createsAHouseholdRepairThatThenShowsInTheReceiversList() {
        backend.logIn("13800000003");
        AddRepairActivity add = Robolectric.buildActivity(AddRepairActivity.class,
                new Intent().putExtra("repaircateType", RepairModel.RepaircateType.GGBX)).setup().get();
        add.cbHomeFix.performClick();
        // Committing with no type only shows the type toast and starts nothing.
        add.btnCommit.performClick();
        assertEquals("请选择报修类型", ShadowToast.getTextOfLatestToast());

        add.llFixType.performClick();
        tap("维修");
        tap("水电");
        tap("水管漏水");
        // The three picks are joined with dashes into the type field.
        waitFor(() -> "维修-水电-水管漏水".equals(add.tvFixType.getText().toString()));
        add.tvPosition.performClick();
        tap("阳光花园");
        tap("1号楼");
        tap("2单元");
        tap("101");
        // The position takes four picks, community, building, unit and room, also joined with
        // dashes.
        waitFor(() -> "阳光花园-1号楼-2单元-101".equals(add.tvPosition.getText().toString()));
        add.etName.setText("周婷");
        // A seven-digit phone fails the format check; the eleven-digit number set next passes it.
        add.etPhone.setText("1390000");
        add.btnCommit.performClick();
        assertEquals("手机号格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        add.etPhone.setText("13900000004");
        add.etAddRepairDescription.setText("商铺卫生间水龙头漏水");

        addPicture(add, add.llAddPic);

        add.llAddVoice.performClick();
        recordVoice();
        waitFor(() -> add.llVoice.getVisibility() == View.VISIBLE);

        // With manual dispatch ticked, commit starts the staff chooser for a result instead of
        // submitting.
        add.cbManual.performClick();
        add.btnCommit.performClick();
        // The same request intent is kept so receiveResult below can route the answer back to this
        // request.
        Intent chooseIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        ChooseRepairManualStaffActivity choose = Robolectric.buildActivity(ChooseRepairManualStaffActivity.class, chooseIntent).setup().get();
        waitFor(() -> shows(choose, "王强") && shows(choose, "张伟"));
        row(choose.rcManualStaff, "王强").findViewById(R.id.ll_staff).performClick();
        choose.btnCommit.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // Delivers the chooser's result to the add screen, which then submits the order; the
        // screen finishes once the backend answers.
        shadowOf(add).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        waitFor(() -> add.isFinishing());
        assertEquals(AddRepairResultActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // Switches to the chosen receiver's account to read the new order.
        backend.logIn("13800000002");
        WorkManageActivity list = Robolectric.buildActivity(WorkManageActivity.class, new Intent()).setup().get();
        // The to-do tab count of 4 includes the new order.
        waitFor(() -> shows(list, "商铺卫生间水龙头漏水") && shows(list, "待办(4)"));
        // In the list the address parts are joined without dashes.
        assertTrue(shows(list, "阳光花园1号楼2单元101"));
        row(list.getWindow().getDecorView(), "商铺卫生间水龙头漏水").findViewById(R.id.ll_content).performClick();
        RepairDetailActivity detail = next(list, RepairDetailActivity.class);
        // The log line names the creating login as dispatcher and the chosen receiver, and the
        // voice note comes through as well.
        waitFor(() -> shows(detail, "李娜 派单给 王强") && detail.llVoice.getVisibility() == View.VISIBLE);
        assertEquals(1, detail.rvImage.getAdapter().getItemCount());
    }
}
