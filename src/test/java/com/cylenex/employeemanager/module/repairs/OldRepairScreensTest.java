/*
 * Exercises the older repair-order screens against the back end served by BackendRule, logged in
 * as a repairman: the history list, an order's detail with its trace, the cannot-handle and close
 * forms, and the evaluation view. Tests open a screen with open, which passes the order code as
 * the repairCode extra, wait with waitFor while network replies arrive, and confirm a change of
 * state by reopening the detail screen through lastTraceLine and reading its newest trace entry.
 */
package com.cylenex.employeemanager.module.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.repairs.activity.CannotDealActivity;
import com.cylenex.employeemanager.module.repairs.activity.CloseRepairActivity;
import com.cylenex.employeemanager.module.repairs.activity.EvaluateActivity;
import com.cylenex.employeemanager.module.repairs.activity.HistoryRepairActivity;
import com.cylenex.employeemanager.module.repairs.activity.HistoryRepairDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.backend.BackendRule;

/** The older repair screens against the back-end stand-in, logged in as the repairman 王强 (e2). */
@RunWith(RobolectricTestRunner.class)
public class OldRepairScreensTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void logIn() {
        butterknife.internal.DebounceReset.reset();
        // This account is the repairman the orders are assigned to; the assignment line of the
        // trace shows the same number.
        backend.logIn("13800000002");
    }

    /**
     * Polls up to 100 rounds of looper idle plus a 50 ms sleep, about five seconds, then idles
     * once more and asserts with a message, so a timeout reads as the screen never showing the
     * answer.
     */
    public static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen shows the answer", shown.getAsBoolean());
    }

    /**
     * Reads a row by layout position through the layout manager, so only rows currently laid out
     * can be read; a row not laid out gives null and a NullPointerException.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    @Test
    public void historyListShowsMyOrdersNewestFirstAndARowOpensItsTrace() throws Exception {
        HistoryRepairActivity history = Robolectric.buildActivity(HistoryRepairActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_my_message);
        // Counting laid-out children instead of adapter items also ensures all three rows exist as
        // views, which the row reads below depend on.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals("报修工单：BX240101", text(list, 0, R.id.tv_history_repair_code));
        assertEquals("处理中", text(list, 0, R.id.tv_right_time));
        assertEquals("门锁损坏", text(list, 1, R.id.tv_title));
        assertEquals("处理完成", text(list, 2, R.id.tv_right_time));

        // Tapping the newest row opens the detail screen for that order's code.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals("BX240101", opened.getStringExtra("repairCode"));
        HistoryRepairDetailActivity detail = Robolectric.buildActivity(HistoryRepairDetailActivity.class, opened).setup().get();
        TextView number = detail.findViewById(R.id.tv_repair_order_number);
        RecyclerView trace = detail.findViewById(R.id.rvTrace);
        // The header and the three trace entries arrive separately, so both are awaited together.
        waitFor(() -> "BX240101".equals(number.getText().toString()) && trace.getChildCount() == 3);
        assertEquals("阳光花园 1号楼 1单元 101", ((TextView) detail.findViewById(R.id.tv_repair_order_area)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        assertEquals("提交成功", text(trace, 0, R.id.tv_repair_status));
        assertEquals("工单已指派给维修人员王强,联系电话：13800000002", text(trace, 1, R.id.tv_content));
        assertEquals("处理中", text(trace, 2, R.id.tv_repair_status));
    }

    /**
     * setup runs create, start and resume, so the screen has already sent its first request when
     * it is returned.
     */
    public static <T extends Activity> T open(Class<T> screen, String repairCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("repairCode", repairCode);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The last line of an order's trace on its detail screen: {status, content}. */
    public static String[] lastTraceLine(String repairCode) throws Exception {
        HistoryRepairDetailActivity detail = open(HistoryRepairDetailActivity.class, repairCode);
        RecyclerView trace = detail.findViewById(R.id.rvTrace);
        waitFor(() -> trace.getAdapter() != null);
        // Index of the newest entry; scrolling to it makes the list lay out that row, and the wait
        // covers that layout pass before the text is read.
        int last = trace.getAdapter().getItemCount() - 1;
        trace.scrollToPosition(last);
        waitFor(() -> trace.getLayoutManager().findViewByPosition(last) != null);
        return new String[] {text(trace, last, R.id.tv_repair_status), text(trace, last, R.id.tv_content)};
    }

    @Test
    public void cannotHandleNeedsAReasonThenMarksTheOrder() throws Exception {
        CannotDealActivity screen = open(CannotDealActivity.class, "BX240101");
        View commit = screen.findViewById(R.id.btn_commit);
        // An empty reason is refused on the spot with a toast, and the screen stays open.
        commit.performClick();
        assertEquals("无法处理原因不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_cannot_deal_reason)).getText().append("缺少配件"); // as typed
        // Appending through the Editable reaches the field's text watchers as typing would, so the
        // counter shows 4, the number of characters in the reason.
        assertEquals("4", ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
        // The first commit's debounce is still active because the looper has not run since, so it
        // is reset for the second click to count.
        butterknife.internal.DebounceReset.reset();
        commit.performClick();
        waitFor(screen::isFinishing);
        // The new trace entry is read from a freshly opened detail screen, which confirms the back
        // end stored the change.
        String[] line = lastTraceLine("BX240101");
        assertEquals("无法处理", line[0]);
        assertEquals("您的维修工单王强(13800000002)无法处理。无法处理原因", line[1]);
    }

    @Test
    public void pastingPastTheLimitKeepsTheReasonAtTheLimit() {
        CannotDealActivity screen = open(CannotDealActivity.class, "BX240101");
        EditText reason = screen.findViewById(R.id.et_cannot_deal_reason);
        // 198 characters, two short of the 200-character limit.
        String typed = new String(new char[198]).replace('\0', '修');
        reason.setText(typed);
        reason.setSelection(198);
        reason.getText().insert(198, "缺少配件"); // pasted at the end
        // Inserting four characters at position 198 keeps only the first two, so the text ends at
        // exactly 200, the cursor sits at the end and a toast warns of the limit.
        assertEquals(typed + "缺少", reason.getText().toString());
        assertEquals(200, reason.getSelectionStart());
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingAnOpenOrderWorksAndAFinishedOneIsRefused() throws Exception {
        // BX240104 is still open, so closing succeeds and the newest trace entry becomes the
        // closed state.
        CloseRepairActivity screen = open(CloseRepairActivity.class, "BX240104");
        ((EditText) screen.findViewById(R.id.et_close_repair_reason)).setText("业主已自行修好");
        screen.findViewById(R.id.btn_commit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("已关闭", lastTraceLine("BX240104")[0]);

        butterknife.internal.DebounceReset.reset();
        // BX240102 was evaluated already; the back end refuses, the screen still finishes with a
        // toast, and the trace still ends with the evaluation.
        CloseRepairActivity again = open(CloseRepairActivity.class, "BX240102");
        ((EditText) again.findViewById(R.id.et_close_repair_reason)).setText("重复关闭");
        again.findViewById(R.id.btn_commit).performClick();
        waitFor(again::isFinishing);
        assertEquals("该报修单已处理完成或已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("已评价", lastTraceLine("BX240102")[0]);
    }

    @Test
    public void evaluationShowsScoreAndWordsOrSaysThereIsNone() throws Exception {
        EvaluateActivity good = open(EvaluateActivity.class, "BX240102");
        RatingBar stars = good.findViewById(R.id.ratingBar);
        RecyclerView words = good.findViewById(R.id.rv_evaluate_words);
        // Rating and words load separately, so both are awaited; four stars read as very
        // satisfied.
        waitFor(() -> stars.getRating() == 4f && words.getChildCount() == 2);
        assertEquals("本次服务业主很满意", ((TextView) good.findViewById(R.id.tv_evaluate_desc_top)).getText().toString());
        assertEquals("态度好", text(words, 0, R.id.tv_evaluate_word));

        EvaluateActivity plain = open(EvaluateActivity.class, "BX240103");
        TextView top = plain.findViewById(R.id.tv_evaluate_desc_top);
        waitFor(() -> "本次服务略有欠缺".equals(top.getText().toString()));
        // An evaluation without words hides the word list instead of showing it empty.
        assertEquals(View.GONE, plain.findViewById(R.id.rv_evaluate_words).getVisibility());

        // BX240101 is still being handled and has no evaluation, so only a toast is shown.
        open(EvaluateActivity.class, "BX240101");
        waitFor(() -> "该报修单没有评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnknownOrderClosesTheDetailScreen() throws Exception {
        // An unknown order code makes the detail screen finish itself with a failure toast.
        HistoryRepairDetailActivity detail = open(HistoryRepairDetailActivity.class, "BX999999");
        waitFor(detail::isFinishing);
        assertEquals("订单详情查询失败！", ShadowToast.getTextOfLatestToast());
    }
}
