/*
 * Drives the task screens with Robolectric and switches the logged-in account with backend.logIn
 * between steps, so that one account's action can be checked in another account's list. Each test
 * builds activities directly with open() or Robolectric and gives them the extras the lists would
 * pass. For a picker, a test takes the intent that was started for a result, builds the picker
 * from a parceled copy of it, and hands the picker's parceled result back with receiveResult.
 * Waiting polls the main looper: shows() from MyWorkListTest waits for text, closes() waits for
 * finish, and settle() waits a fixed time. tab() and texts() read the shown text of one tab page.
 */
package com.cylenex.employeemanager.module.work;

import static com.cylenex.employeemanager.module.work.MyWorkListTest.shows;
import static com.cylenex.employeemanager.module.work.MyWorkListTest.tab;
import static com.cylenex.employeemanager.module.work.MyWorkListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.work.activity.AddWorkActivity_new;
import com.cylenex.employeemanager.module.work.activity.AddWorkHistoryActivity;
import com.cylenex.employeemanager.module.work.activity.AgentRepairsActivity;
import com.cylenex.employeemanager.module.work.activity.MyManageWorkListActivity_new;
import com.cylenex.employeemanager.module.work.activity.MyWorkListActivity;
import com.cylenex.employeemanager.module.work.activity.SearchStaffActivity;
import com.cylenex.employeemanager.module.work.activity.SelectionOfStaffActivity;
import com.cylenex.employeemanager.module.work.activity.SheBeiWeiXiuJiLuDetailActivity;
import com.cylenex.employeemanager.module.work.activity.WorkDaiShenDetailActivity;
import com.cylenex.employeemanager.module.work.activity.WorkDetailActivity_new;
import com.cylenex.employeemanager.module.work.activity.WorkToDoDetailActivity;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import standin.backend.BackendRule;

/** The task views, through the screens as the lists open them. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    /**
     * A new rule for each test method, because JUnit 4 creates a new instance per test.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Clears the click debounce, so the first tap in each test counts.
        butterknife.internal.DebounceReset.reset();
    }

    /**
     * Builds and sets up activity c with string extras given as key and value pairs; open(X,
     * "jobSerial", "J001") puts one extra. An odd count of extras throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static Activity open(Class<? extends Activity> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Runs at most 100 rounds, each 100 ms of looper time plus a 50 ms sleep, and stops early once
     * the activity is finishing. The result says whether finish was called within that limit.
     */
    static boolean closes(Activity a) throws InterruptedException {
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return a.isFinishing();
    }

    /** The intent as another activity gets it: through a Parcel, as Android passes extras. */
    static Intent parceled(Intent i) {
        // Writing the intent to a Parcel and reading it back means its extras must survive real
        // marshalling, as they would between activities.
        android.os.Parcel p = android.os.Parcel.obtain();
        i.writeToParcel(p, 0);
        // Rewinds to the start of the Parcel, or createFromParcel would read from the end of the
        // written data.
        p.setDataPosition(0);
        Intent c = Intent.CREATOR.createFromParcel(p);
        // The Parcel goes back to its pool once the copy has been made.
        p.recycle();
        return c;
    }

    /** Lets the stand-in's answers arrive (about 1 s). */
    static void settle() throws InterruptedException {
        // Always runs 20 rounds, 2 s of looper time and about 1 s of real sleep, with no condition
        // to stop early. It is used where a check looks for text that is gone, which a text poll
        // could not wait for.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * Taps the row at an adapter position of the RecyclerView with the given id.
     */
    static void tapRow(Activity a, int recycler, int position) {
        RecyclerView r = a.findViewById(recycler);
        r.scrollToPosition(position); // the row may lie below the screen
        // Idling lays the list out after the scroll, so the row has a view holder.
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // call would then throw here.
        r.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aNewTaskShowsInTheAssigneesList() throws Exception {
        // Logs in as the account that creates the task.
        backend.logIn("13800000001");
        Activity a = Robolectric.buildActivity(AddWorkActivity_new.class).setup().get();
        // Waits until the form's data has loaded before it is used.
        assertTrue(shows(a, "物业总部项目经理"));
        // Confirming with no content is refused, with the toast checked below.
        a.findViewById(R.id.bt_xinzeng_confirm).performClick();
        assertEquals("请输入工作内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("检查地下车库排水沟");
        ((TextView) a.findViewById(R.id.tv_xinzeng_date)).setText("2030-08-01 18:00"); // as the date picker sets it

        tapRow(a, R.id.rv_xinzeng_yuangong, 0); // the add tile opens the staff picker
        // The picker was started for a result; its intent and request code are kept so the result
        // can be answered.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker is built from a parceled copy, so every extra it reads has been through a
        // Parcel.
        Activity s = Robolectric.buildActivity(SelectionOfStaffActivity.class, parceled(pick.intent)).setup().get();
        assertTrue(shows(s, "王强"));
        assertTrue(shows(s, "刘洋"));
        // Picks the staff row at position 3, then confirms with the title bar's right button.
        tapRow(s, R.id.rv_staff, 3);
        s.findViewById(R.id.tv_right).performClick();
        // Hands the picker's result back against the same request, so the form receives the chosen
        // staff as it would in onActivityResult.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, parceled(shadowOf(s).getResultIntent()));
        a.findViewById(R.id.bt_xinzeng_confirm).performClick();
        // A successful save finishes the form.
        assertTrue(closes(a));

        // Switches to the assignee's account to look at the task in that account's list.
        backend.logIn("13800000004");
        Activity l = open(MyWorkListActivity.class);
        assertTrue(shows(l, "检查地下车库排水沟"));
        // Tab 0 is the to-do page, so the new task is listed there as open.
        assertTrue(texts(tab(l, 0)).contains("检查地下车库排水沟"));
    }

    @Test
    public void aStaffSearchFiltersThePickerAndIsKeptInTheHistoryUntilCleared() throws Exception {
        backend.logIn("13800000001");
        // The staff list extra is an ArrayList holding a single null, which the picker receives as
        // its starting selection, together with an id under the key rid.
        Intent staff = new Intent(RuntimeEnvironment.getApplication(), SelectionOfStaffActivity.class)
                .putExtra("staffList", new java.util.ArrayList<>(java.util.Collections.singletonList(null))).putExtra("rid", "e1");
        Activity p = Robolectric.buildActivity(SelectionOfStaffActivity.class, staff).setup().get();
        assertTrue(shows(p, "王强"));
        // The search bar starts the search screen for a result.
        p.findViewById(R.id.ll_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(p).getNextStartedActivityForResult();
        Activity s = Robolectric.buildActivity(SearchStaffActivity.class, search.intent).setup().get();
        EditText box = s.findViewById(R.id.internal_et_search);
        // Searching with an empty box only shows a toast.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());
        box.setText("李娜");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The search screen's result intent goes back to the picker, which then narrows its list
        // to the term.
        shadowOf(p).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        // settle is used instead of shows because one check below looks for a name that is absent,
        // and a poll for shown text could not wait for that.
        settle();
        assertTrue(texts(p.findViewById(R.id.rv_staff)).contains("李娜"));
        assertFalse(texts(p.findViewById(R.id.rv_staff)).contains("王强"));

        // A new search screen still lists the earlier term, so the history outlives the first
        // search activity.
        Activity again = open(SearchStaffActivity.class);
        assertTrue(shows(again, "李娜"));
        // The delete icon clears the history.
        again.findViewById(R.id.iv_delet).performClick();
        settle();
        Activity cleared = open(SearchStaffActivity.class);
        settle();
        // A fresh screen opened after clearing no longer shows the term.
        assertFalse(texts(cleared.getWindow().getDecorView()).contains("李娜"));
    }

    @Test
    public void finishingMyTaskSendsItToTheReviewersList() throws Exception {
        backend.logIn("13800000002");
        // Opens the to-do detail with the extras the list passes, as the account's own task at
        // list position 0.
        Activity a = open(WorkToDoDetailActivity.class, "jobSerial", "J001", "isMine", "1", "itemPosition", "0");
        assertTrue(shows(a, "整理5月份电梯巡检报表"));
        // Confirming with no execution note is refused with a toast.
        a.findViewById(R.id.bt_daiban_confirm).performClick();
        assertEquals("请填写执行情况", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_daiban_zhixing)).setText("报表已整理上交");
        a.findViewById(R.id.bt_daiban_confirm).performClick();
        // Confirming with a note finishes the detail.
        assertTrue(closes(a));

        // Switches to the reviewer, whose tab 3 (the to-review page) should hold the completion.
        backend.logIn("13800000001");
        Activity r = open(MyWorkListActivity.class);
        assertTrue(shows(r, "整理5月份电梯巡检报表"));
        // The regex needs the completion tag, the task text and the pending-review status in this
        // order within the joined row text.
        assertTrue(texts(tab(r, 3)).matches(".*【完成】.*整理5月份电梯巡检报表.*已完成待审.*"));
    }

    @Test
    public void aDelayMustEndAfterTheDeadlineAndThenGoesToTheReviewer() throws Exception {
        backend.logIn("13800000002");
        Activity a = open(WorkToDoDetailActivity.class, "jobSerial", "J001", "isMine", "1", "itemPosition", "0");
        assertTrue(shows(a, "整理5月份电梯巡检报表"));
        // Chooses the delay option, so the date field is read as the new deadline.
        a.findViewById(R.id.rg_daiban_yanshi).performClick();
        ((EditText) a.findViewById(R.id.et_daiban_zhixing)).setText("等待电梯公司数据");
        ((TextView) a.findViewById(R.id.tv_daiban_date)).setText("2030-05-01 18:00"); // as the date picker sets it
        // A delay date earlier than the task's deadline is refused with the toast checked below.
        a.findViewById(R.id.bt_daiban_confirm).performClick();
        assertEquals("延时时间要晚于指定完成时间", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.tv_daiban_date)).setText("2030-06-10 18:00");
        a.findViewById(R.id.bt_daiban_confirm).performClick();
        // A later date is accepted and the detail finishes.
        assertTrue(closes(a));

        backend.logIn("13800000001");
        Activity r = open(MyWorkListActivity.class);
        assertTrue(shows(r, "整理5月份电梯巡检报表"));
        // The delay request shows on the reviewer's to-review tab with its delay tag.
        assertTrue(texts(tab(r, 3)).matches(".*【延时】.*整理5月份电梯巡检报表.*"));
    }

    @Test
    public void anAttachmentNamedWithoutADotShowsToTheExecutorAndTheReviewer() throws Exception {
        backend.logIn("13800000001"); // as the new-task screen sends a task with one file
        // Calls the save request directly and blocks until it answers. The file URL's last segment
        // has no dot, and the file name is sent separately.
        RetrofitClient.createService(ApiService.class).saveJobInfo(NetUtils.createRequestBody("jobDesc", "核对消防台账",
                "planOverTime", "2030-08-01 18:00", "imageUrls", "", "executerids", "e2", "createrid", "e1", "auditerrid", "e1",
                "fileUrls", "http://127.0.0.1/files/消防台账", "videoUrls", "", "fileName", "消防台账")).blockingFirst();

        backend.logIn("13800000002");
        // Opens the new task by serial J006 as the executor's own task.
        Activity a = open(WorkToDoDetailActivity.class, "jobSerial", "J006", "isMine", "1", "itemPosition", "0");
        assertTrue(shows(a, "核对消防台账"));
        // The file label shows the name exactly as given.
        assertEquals("消防台账", ((TextView) a.findViewById(R.id.tv_content_file)).getText().toString());
        ((EditText) a.findViewById(R.id.et_daiban_zhixing)).setText("台账已核对");
        a.findViewById(R.id.bt_daiban_confirm).performClick();
        assertTrue(closes(a));

        backend.logIn("13800000001");
        // The reviewer's detail of the same task shows the same file name.
        Activity r = open(WorkDaiShenDetailActivity.class, "jobType", "12", "jobSerial", "J006", "requestId", "");
        assertTrue(shows(r, "核对消防台账"));
        assertEquals("消防台账", ((TextView) r.findViewById(R.id.tv_content_file)).getText().toString());
    }

    @Test
    public void theReviewerApprovesACompletionAndADelay() throws Exception {
        backend.logIn("13800000001");
        Activity c = open(WorkDaiShenDetailActivity.class, "jobType", "12", "jobSerial", "J003", "requestId", "");
        assertTrue(shows(c, "回访上周报修业主"));
        // Approving the completion closes the review detail.
        c.findViewById(R.id.bt_work_detail_true).performClick();
        assertTrue(closes(c));
        // A fresh task detail then shows the approved status.
        assertTrue(shows(open(WorkDetailActivity_new.class, "jobSerial", "J003"), "审核通过"));

        // This review carries a request id and shows the reason given in the request; after
        // approval, the task detail shows the requested date.
        Activity d = open(WorkDaiShenDetailActivity.class, "jobType", "11", "jobSerial", "J005", "requestId", "R005");
        assertTrue(shows(d, "水箱清洗剂未到货"));
        d.findViewById(R.id.bt_work_detail_true).performClick();
        assertTrue(closes(d));
        assertTrue(shows(open(WorkDetailActivity_new.class, "jobSerial", "J005"), "2030-07-15 18:00"));

        Activity o = open(WorkDaiShenDetailActivity.class, "jobType", "13", "jobSerial", "J002", "requestId", "");
        assertTrue(shows(o, "检查2号楼消防通道"));
        o.findViewById(R.id.bt_work_detail_true).performClick(); // reassign with nobody picked
        assertEquals("请选择指定人员", ShadowToast.getTextOfLatestToast());
        // Refusing closes the overdue task and the review detail finishes.
        o.findViewById(R.id.bt_work_detail_false).performClick();
        assertTrue(closes(o));
        assertTrue(shows(open(WorkDetailActivity_new.class, "jobSerial", "J002"), "超时关闭"));
        Activity m = open(MyManageWorkListActivity_new.class); // closed when overdue: under 超时, not under 已完成 too
        assertTrue(shows(m, "超时关闭") && shows(m, "更换车库照明灯"));
        // Tab 1 is the overdue page and tab 2 the finished one; the task closed while overdue must
        // appear only in tab 1.
        assertTrue(texts(tab(m, 1)).contains("检查2号楼消防通道") && !texts(tab(m, 2)).contains("检查2号楼消防通道"));
    }

    @Test
    public void anOverdueTaskIsReassignedToEveryonePicked() throws Exception {
        backend.logIn("13800000001");
        Activity o = open(WorkDaiShenDetailActivity.class, "jobType", "13", "jobSerial", "J002", "requestId", "");
        assertTrue(shows(o, "检查2号楼消防通道"));
        // Opens the staff picker from the add tile of the overdue review.
        tapRow(o, R.id.rv_xinzeng_yuangong, 0); // the add tile opens the staff picker
        ShadowActivity.IntentForResult pick = shadowOf(o).getNextStartedActivityForResult();
        Activity s = Robolectric.buildActivity(SelectionOfStaffActivity.class, parceled(pick.intent)).setup().get();
        assertTrue(shows(s, "刘洋"));
        // Picks rows 2 and 3 before confirming, so two people are chosen.
        tapRow(s, R.id.rv_staff, 2);
        shows(s, "刘洋"); // lays the list out again
        tapRow(s, R.id.rv_staff, 3);
        s.findViewById(R.id.tv_right).performClick();
        // The picker's parceled result goes back against the request that started it.
        shadowOf(o).receiveResult(pick.intent, Activity.RESULT_OK, parceled(shadowOf(s).getResultIntent()));
        o.findViewById(R.id.bt_work_detail_true).performClick();
        assertTrue(closes(o));
        // The detail then lists both people, joined by the list separator, with their departments
        // in parentheses.
        assertTrue(shows(open(WorkDetailActivity_new.class, "jobSerial", "J002"), "李娜、刘洋(客服部、秩序部)"));
    }

    @Test
    public void theManagerSeesTheTasksHeManagesAndAssigned() throws Exception {
        backend.logIn("13800000001");
        Activity m = open(MyManageWorkListActivity_new.class);
        // Waits for the data to load before any tab is read.
        assertTrue(shows(m, "清洗屋顶水箱"));
        assertTrue(shows(m, "整理5月份电梯巡检报表") && texts(tab(m, 0)).contains("整理5月份电梯巡检报表"));
        assertTrue(shows(m, "检查2号楼消防通道") && texts(tab(m, 1)).contains("检查2号楼消防通道"));
        // The finished task is not in tab 0, only in tab 2.
        assertFalse(texts(tab(m, 0)).contains("更换车库照明灯"));
        assertTrue(shows(m, "更换车库照明灯") && texts(tab(m, 2)).contains("更换车库照明灯"));

        // The history of tasks this account assigned.
        Activity h = open(AddWorkHistoryActivity.class);
        assertTrue(shows(h, "回访上周报修业主"));
        assertTrue(shows(h, "清洗屋顶水箱"));
    }

    @Test
    public void anEquipmentRepairRecordOpensByItsId() throws Exception {
        backend.logIn("13800000001");
        // The repair detail is opened with only the serviceId extra.
        assertTrue(shows(open(SheBeiWeiXiuJiLuDetailActivity.class, "serviceId", "s2"), "更换轴承"));
    }

    @Test
    public void theAgentRepairFormOpensByItsIntentAndTakesPictures() throws Exception {
        // This test seeds no login.
        Activity a = open(AgentRepairsActivity.class);
        assertTrue(shows(a, "代保修"));
        // Today's date in the default time zone, which the form's date field must start with.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(((TextView) a.findViewById(R.id.tv_data)).getText().toString().startsWith(today));
        ((RecyclerView) a.findViewById(R.id.rv)).scrollToPosition(2); // the form scrolls to its submit button
        shadowOf(Looper.getMainLooper()).idle();
        // The submit button is shown only once the scroll has laid out its row.
        assertTrue(a.findViewById(R.id.btn_submit).isShown());

        tapRow(a, R.id.rv, 1); // the add slot after the form opens the picker for up to 9
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // MAX_COUNT caps how many photos the picker may return.
        assertEquals(9, pick.intent.getIntExtra("MAX_COUNT", 0));
        // Returns one path, as the picker would under SELECTED_PHOTOS.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList("/sdcard/DCIM/leak.jpg"))));
        shadowOf(Looper.getMainLooper()).idle();
        // The form's picture list holds the path as exactly this file URI string, four slashes
        // included.
        assertEquals(Collections.singletonList("file:////sdcard/DCIM/leak.jpg"), ((AgentRepairsActivity) a).getPicList());
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount()); // form, picture, add slot, submit
        tapRow(a, R.id.rv, 2); // the add slot, now after the picture, offers the 8 left
        // The cap drops to 8, that is 9 minus the one picture already taken.
        assertEquals(8, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("MAX_COUNT", 0));
        tapRow(a, R.id.rv, 1); // the picture itself shows large, from the first
        // Tapping the picture starts an ordinary activity, not one for a result, opened at index
        // 0.
        assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("position", -1));
    }
}
