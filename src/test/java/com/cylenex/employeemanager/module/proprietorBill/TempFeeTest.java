/*
 * Adds a temporary fee to a room through the two-step add flow and then checks, on the room bill
 * screen, that the new fee is summed with that room's existing bill. The pickers here open only
 * after their options arrive from the back end, so choose keeps tapping a field until a new dialog
 * appears and then hands it to pick from RoomBillsTest.
 */
package com.cylenex.employeemanager.module.proprietorBill;

import static com.cylenex.employeemanager.module.proprietorBill.RoomBillsTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.proprietorBill.activity.AddTempFeeAddMsgActivity;
import com.cylenex.employeemanager.module.proprietorBill.activity.AddTempFeeChooseRoomActivity;
import com.cylenex.employeemanager.module.proprietorBill.activity.AddTempFeeSuccessActivity;
import com.cylenex.employeemanager.module.proprietorBill.activity.RoomPaymentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class TempFeeTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        backend.logIn("13800000001");
    }

    /** Taps the field until its picker opens (its list comes from the stand-in), then picks. */
    static void choose(Activity a, int id, Integer value) throws InterruptedException {
        // A new picker is detected by the latest dialog changing identity, so the dialog open
        // before the tap is kept for comparison.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // The debounce is reset before each retry so repeated taps on the same field are not
            // dropped; tapping stops on the first round that finds a new dialog.
            butterknife.internal.DebounceReset.reset();
            a.findViewById(id).performClick();
        }
        pick(value);
        // Runs the field update posted by the confirm click before the next field is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTemporaryFeeForAChosenRoomShowsAmongItsBills() throws Exception {
        AddTempFeeChooseRoomActivity room = Robolectric.buildActivity(AddTempFeeChooseRoomActivity.class).setup().get();
        // With no room chosen the next step is refused with a toast and no screen starts.
        room.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择房间", ShadowToast.getTextOfLatestToast());
        choose(room, R.id.tv_community, 0); // 阳光花园
        choose(room, R.id.tv_unit, 0);      // 1号楼
        // Index 1 of the room wheel picks the second room of the unit.
        choose(room, R.id.tv_room, 1);      // YG-1-1-102
        room.findViewById(R.id.btn_ok).performClick();

        AddTempFeeAddMsgActivity msg = Robolectric.buildActivity(AddTempFeeAddMsgActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        choose(msg, R.id.tv_shoufeikemu, 0); // 物业费
        // A null value confirms each of the three date pickers at its preset.
        choose(msg, R.id.tv_jifeizhouqi, null);
        choose(msg, R.id.tv_kaishishijian, null);
        choose(msg, R.id.tv_jieshushijian, null);
        msg.findViewById(R.id.btn_ok).performClick();
        // Every other field is filled, so the amount is the one still missing.
        assertEquals("请输入应收金额", ShadowToast.getTextOfLatestToast());
        ((EditText) msg.findViewById(R.id.et_yingshoujine)).setText("88");
        msg.findViewById(R.id.btn_ok).performClick();
        await(msg::isFinishing);
        assertEquals(AddTempFeeSuccessActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());

        Intent bills = new Intent(RuntimeEnvironment.getApplication(), RoomPaymentActivity.class).putExtra("comId", "c1")
                .putExtra("roomId", "r2").putExtra("roomCode", "YG-1-1-102").putExtra("roomName", "阳光花园YG-1-1-102");
        RoomPaymentActivity pay = Robolectric.buildActivity(RoomPaymentActivity.class, bills).setup().get();
        // Room r2 already holds a 260 property fee, so adding 88 gives 348.00; both fees fall into
        // one property-fee group, which is why the list has one row.
        await(() -> text(pay, R.id.tv_total_price).equals("348.00")); // 260 + 88, both 物业费
        assertEquals(1, ((RecyclerView) pay.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
