/*
 * Has a manager dispatch a waiting order. The detail's left button opens the staff chooser, an
 * empty choice is refused with a toast, and a search narrows the list. After a person is chosen
 * and confirmed, a freshly opened detail shows the order waiting to be accepted, with reassign
 * offered instead of dispatch.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import static com.cylenex.employeemanager.newVersion.work.activity.WorkScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;

import com.cylenex.employeemanager.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendRule;

/** A manager dispatches a new order to a person found in the staff list. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRepairReceiveStaffTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
    }

    @Test
    public void dispatchesToTheChosenPerson() {
        backend.logIn("13800000001");
        RepairDetailActivity detail = RepairDetailTest.open("W240009");
        // The left button reads dispatch only while the order is waiting to be dispatched.
        waitFor(() -> shows(detail, "派单") && shows(detail, "待派单"));
        detail.btnLeft.performClick();
        ChooseRepairReceiveStaffActivity choose = next(detail, ChooseRepairReceiveStaffActivity.class);
        waitFor(() -> shows(choose, "王强") && shows(choose, "李娜"));
        choose.tvRight.performClick();
        // The expected toast text begins with a space, and the comparison is exact.
        assertEquals(" 请选择人员", ShadowToast.getTextOfLatestToast());

        choose.etSearch.setText("王");
        // The search runs on the editor's search action; setting the text alone does not filter.
        choose.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shows(choose, "李娜") && shows(choose, "王强"));
        row(choose.rcStaff, "王强").findViewById(R.id.rl_staff).performClick();
        choose.tvRight.performClick();
        waitFor(choose::isFinishing);

        // A new detail is opened, so the check reads state the backend returns after the dispatch.
        RepairDetailActivity after = RepairDetailTest.open("W240009");
        waitFor(() -> shows(after, "张伟 派单给 王强") && shows(after, "待接单") && shows(after, "改派"));
        // This holds only if shows matches a view's whole text, because the log line still
        // contains these characters.
        assertFalse(shows(after, "派单"));
    }
}
