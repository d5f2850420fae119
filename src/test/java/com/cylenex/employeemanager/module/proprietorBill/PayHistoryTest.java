/*
 * Drives the payment-history screens for one room through Robolectric against the back end served
 * by BackendRule: the orders of a year, one order's detail, the bills inside that order and one
 * bill's detail. Each next screen is built from the Intent its predecessor started, so the chain
 * only holds if every click really starts the following activity. The await, pick, text and click
 * helpers come from RoomBillsTest through the static import.
 */
package com.cylenex.employeemanager.module.proprietorBill;

import static com.cylenex.employeemanager.module.proprietorBill.RoomBillsTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.proprietorBill.activity.LifePayOrderDetailsActivity;
import com.cylenex.employeemanager.module.proprietorBill.activity.LifePaymentPayHistoryActivity;
import com.cylenex.employeemanager.module.proprietorBill.activity.LifePaymentPayHistoryBillListActivity;
import com.cylenex.employeemanager.module.proprietorBill.activity.LifePaymentPayHistoryDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class PayHistoryTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Clears ButterKnife's click debounce before each test so the first click on a fresh
        // screen is not dropped as a repeat of an earlier one.
        butterknife.internal.DebounceReset.reset();
        backend.logIn("13800000001");
    }

    @Test
    public void aYearsOrdersLeadToTheirBillsAndABillsDetail() throws Exception {
        LifePaymentPayHistoryActivity history = Robolectric.buildActivity(LifePaymentPayHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LifePaymentPayHistoryActivity.class).putExtra("roomId", "r1")).setup().get();
        // The screen opens on the current year, which has no orders for this room, so the empty
        // layout must show before the year is changed.
        await(() -> history.findViewById(R.id.ll_no_order).getVisibility() == View.VISIBLE); // none this year
        history.findViewById(R.id.tv_year).performClick();
        // Sets the wheel of the dialog the year tap opened to 2024 and confirms, which reloads the
        // list with that year's three orders.
        pick(2024);
        RecyclerView orders = history.findViewById(R.id.rv_list);
        await(() -> orders.getAdapter().getItemCount() == 3);
        click(orders, 0);

        LifePaymentPayHistoryDetailActivity detail = Robolectric.buildActivity(LifePaymentPayHistoryDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        // The order's header is filled from a network reply, so the wait is on the amount before
        // the other fields are read.
        await(() -> text(detail, R.id.tv_top_money).equals("320.00"));
        assertEquals("李明", text(detail, R.id.tv_yezhuxingming));
        assertEquals("张伟", text(detail, R.id.tv_shoukaunren)); // the employee who collected it
        detail.findViewById(R.id.tv_look_fee).performClick();

        LifePaymentPayHistoryBillListActivity bills = Robolectric.buildActivity(LifePaymentPayHistoryBillListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = bills.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        click(list, 0);

        LifePayOrderDetailsActivity bill = Robolectric.buildActivity(LifePayOrderDetailsActivity.class,
                shadowOf(bills).getNextStartedActivity()).setup().get();
        // The bill detail repeats the order's 320.00 with the currency unit appended, and gives
        // prestore deduction as the channel the bill was paid through.
        await(() -> text(bill, R.id.tv_lifepay_order_shishoujine).equals("320.00元"));
        assertEquals("预缴抵扣", text(bill, R.id.tv_lifepay_order_jiaofeiqudao));
    }
}
