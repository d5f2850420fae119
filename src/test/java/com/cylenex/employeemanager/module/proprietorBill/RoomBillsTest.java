/*
 * Tests the room bill screen and its payment paths under Robolectric, and holds the static helpers
 * the other bill tests import. A test opens the room through openRoom, moves to each next screen
 * by building the Intent the previous one started, and uses await to pump the main looper until
 * views fed by the network settle. Three paths are covered: paying water bills from the prestore
 * balance, paying everything by QR code and checking the result on resume, and sharing the bills
 * to WeChat when no WeChat app is installed.
 */
package com.cylenex.employeemanager.module.proprietorBill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomFeeChoosePayWayActivity;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomFeePaySuccessActivity;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomFeePayWebViewActivity;
import com.cylenex.employeemanager.module.proprietorBill.activity.ChooseFeeItemActivity;
import com.cylenex.employeemanager.module.proprietorBill.activity.RoomPaymentActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class RoomBillsTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        backend.logIn("13800000001");
    }

    /**
     * Polls done up to 100 times, each time running the main looper's queued tasks and then
     * sleeping 50 ms so work on other threads can post its result, which caps the wait near five
     * seconds. A last idle runs anything posted during the final sleep before the assertion, so a
     * condition that turns true late still passes and one that never does fails the test.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Reads the text of a TextView on the activity; a view of any other type fails with a
     * ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Turns the latest picker dialog's first wheel to value (when given) and confirms. */
    static void pick(Integer value) {
        // Only the newest dialog is searched, so the picker must be the last dialog shown.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.view.View> views = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), views);
        // In depth-first order, the first NumberPicker found is set and value is then nulled so
        // any later wheel keeps its own value; with a null argument no wheel is touched and the
        // dialog's preset is confirmed.
        for (android.view.View v : views) if (v instanceof android.widget.NumberPicker && value != null) { ((android.widget.NumberPicker) v).setValue(value); value = null; }
        // Every TextView, buttons included, whose text is exactly 确定 is clicked.
        for (android.view.View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
    }

    /**
     * Gathers v and its descendants in pre-order; a NumberPicker is added but not entered, so its
     * inner input and buttons never reach pick's scans.
     */
    static void collect(android.view.View v, java.util.List<android.view.View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup && !(v instanceof android.widget.NumberPicker))
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    static void click(RecyclerView rv, int position) {
        // The list is never laid out in a test on its own, so it is measured with unspecified
        // specs and laid out in a 1000 by 3000 box to create row views; without that
        // findViewHolderForAdapterPosition returns null and the click throws a
        // NullPointerException. Only rows that fit in that box can be clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** How the room screen opens it: room 101 of 阳光花园 holds a 物业费 bill and two 水费 bills. */
    static RoomPaymentActivity openRoom() throws InterruptedException {
        // These are the extras the room screen reads: community id, room id, room code and display
        // name.
        Intent i = new Intent().putExtra("comId", "c1").putExtra("roomId", "r1")
                .putExtra("roomCode", "YG-1-1-101").putExtra("roomName", "阳光花园YG-1-1-101");
        RoomPaymentActivity a = Robolectric.buildActivity(RoomPaymentActivity.class, i.setClass(org.robolectric.RuntimeEnvironment.getApplication(), RoomPaymentActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Two groups are awaited: the property-fee group and the water group that holds both water
        // bills.
        await(() -> rv.getAdapter().getItemCount() == 2);
        return a;
    }

    @Test
    public void waterBillsArePaidFromThePrestoreBalanceWhenItCovers() throws Exception {
        RoomPaymentActivity room = openRoom();
        // 403.60 is the sum of all three bills: 320 for the property fee plus 83.60 for the two
        // water bills.
        assertEquals("403.60", text(room, R.id.tv_total_price));
        click(room.findViewById(R.id.rv_list), 1); // the 水费 group

        ChooseFeeItemActivity choose = Robolectric.buildActivity(ChooseFeeItemActivity.class,
                shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        // The balance arrives over the network, so the 60.00 must show before payment from
        // prestore is switched on.
        await(() -> text(choose, R.id.tv_pre_yu_e).contains("60.00"));
        ((Switch) choose.findViewById(R.id.switch_prepay)).setChecked(true);
        choose.findViewById(R.id.btn_ok).performClick(); // both: 83.60 > 60.00
        assertEquals("预缴余额不足，请充值", ShadowToast.getTextOfLatestToast());

        // Clicking row 1 deselects the newer water bill, leaving the 45.60 one, which the 60.00
        // balance covers; the payment completes with no QR or cash step and the screen finishes.
        click(choose.findViewById(R.id.rv_list), 1); // keep the older bill only
        choose.findViewById(R.id.btn_ok).performClick();
        await(() -> choose.isFinishing());
        Intent success = shadowOf(choose).getNextStartedActivity();
        assertEquals(RoomFeePaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The amount travels as a plain string, 45.6 without a trailing zero.
        assertEquals("45.6", success.getStringExtra("paymoney"));

        await(() -> text(room, R.id.tv_total_price).equals("358.00")); // the room reloads: 320 + 38
    }

    @Test
    public void aQrOrderStaysUnpaidUntilItsPayerPays() throws Exception {
        RoomPaymentActivity room = openRoom();
        // tv_ok pays every bill of the room, so the pay-way screen gets the full 403.60; the
        // controller is kept so the test can pause and resume the screen as if the user came back
        // from the QR page.
        room.findViewById(R.id.tv_ok).performClick();
        org.robolectric.android.controller.ActivityController<RoomFeeChoosePayWayActivity> c =
                Robolectric.buildActivity(RoomFeeChoosePayWayActivity.class, shadowOf(room).getNextStartedActivity()).setup();
        RoomFeeChoosePayWayActivity way = c.get();
        way.findViewById(R.id.rl_weixin).performClick(); // 微信二维码收款
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce ends
        TextView payer = way.findViewById(R.id.et_jiaokuanren);
        assertEquals("李明", payer.getText().toString()); // the first bill's owner
        // Clearing the prefilled name makes commit refuse with a toast whose text is the field's
        // own hint.
        payer.setText("");
        way.findViewById(R.id.btn_commit).performClick();
        assertEquals(payer.getHint().toString(), ShadowToast.getTextOfLatestToast());
        payer.setText("李明");
        // Idles again so the debounce from the refused click ends and the second commit is
        // accepted.
        shadowOf(Looper.getMainLooper()).idle();
        way.findViewById(R.id.btn_commit).performClick();
        // The QR order is created over the network, so the wait is for the screen to start the QR
        // web page.
        await(() -> shadowOf(way).peekNextStartedActivity() != null);
        Intent qr = shadowOf(way).getNextStartedActivity();
        assertEquals(RoomFeePayWebViewActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("403.60", qr.getStringExtra("paymoney"));

        c.pause().resume(); // back from the QR page: the order is unpaid
        await(() -> "支付结果正在同步".equals(ShadowToast.getTextOfLatestToast()));
        // Marks the order paid on the back end, taking its number from the orderNo query parameter
        // of the QR page's URL; the next resume then finds it paid.
        standin.backend.Payments.markPaid(android.net.Uri.parse(qr.getStringExtra("webUrl")).getQueryParameter("orderNo"));
        c.pause().resume();
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RoomFeePaySuccessActivity.class.getName(), shadowOf(way).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void billsSentToTheOwnerOnWeChatFailWithoutTheWeChatApp() throws Exception {
        RoomPaymentActivity room = openRoom();
        // Storage permissions are granted first, so the share flow goes ahead without a permission
        // request.
        shadowOf(room.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        room.findViewById(R.id.iv_right).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // the share board
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 微信
        assertEquals("没有安装应用，无法分享到微信", ShadowToast.getTextOfLatestToast());
        // The ids of all three bills of the room were sent, joined by commas, even though sharing
        // itself failed.
        assertEquals("bl1,bl2,bl6", standin.backend.Payments.lastSharedBills());
    }
}
