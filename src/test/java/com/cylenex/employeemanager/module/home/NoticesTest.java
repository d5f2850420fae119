/*
 * Exercises the notice, message, warning and push screens for the repairman, who is logged in
 * before each test against the back end that BackendRule serves. Small static helpers carry the
 * tests: texts flattens the shown TextViews of a view tree into one "|"-joined string, until pumps
 * the main looper for at most 100 rounds, and rows, row, dot and icon read a list's laid-out rows,
 * unread dots and status icons. Screens are built with Robolectric, and the activities they start
 * are read from shadows instead of being launched. push broadcasts JPush intents, and the test
 * registers itself on EventBus to record what a received push posts.
 */
package com.cylenex.employeemanager.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5webview.X5WebViewActivity;
import com.cylenex.employeemanager.module.home.activity.JinJiYuJingActivity;
import com.cylenex.employeemanager.module.home.activity.MyMessageActivity;
import com.cylenex.employeemanager.module.home.activity.NoticeListActivity;
import com.cylenex.employeemanager.module.home.activity.NoticeListOfNightReportActivity;
import com.cylenex.employeemanager.module.repository.activity.StudyOnlineWebViewActivity;
import com.cylenex.employeemanager.module.work.activity.MyWorkListActivity;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import standin.backend.BackendRule;

/** Notices, messages, warnings and push, logged in as the repairman 王强 (e2). */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    /**
     * As a JUnit rule it wraps every test; logIn below acts on it.
     */
    @Rule public final BackendRule backend = new BackendRule();

    /**
     * These are the noticeType extras NoticeListActivity receives; the titles asserted below show
     * which list each one opens.
     */
    static final String WORK_ORDER_NOTICES = "9487c7a16b8b4f9f964e7eea242aca11", NEWS = "151f2534d80c48dc9aBaba6619fb59f7";

    @Before
    public void logIn() {
        butterknife.internal.DebounceReset.reset();
        // Every test begins logged in as the repairman; the warning test later logs in as the
        // manager, which replaces this login.
        backend.logIn("13800000002");
    }

    /** The texts shown under v, joined by "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Only shown TextViews count, so hidden texts drop out. Each text is followed by "|", so a
        // row with a title and a time reads "title|time|"; children are walked depth first in
        // index order.
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Runs the main looper until c holds (at most 5 s); whether it does. */
    static boolean until(BooleanSupplier c) throws InterruptedException {
        // Each round advances the looper's clock by 100 ms and then sleeps 50 ms of real time so
        // network threads can answer; 100 rounds give them about 5 s and move posted delays on by
        // 10 s.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (c.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        // Returning false instead of throwing lets callers wrap the call in assertTrue, so a
        // timeout fails at the caller's line.
        return false;
    }

    /** The screen's list, once it shows n rows. */
    static RecyclerView rows(Activity a, int n) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.rv_my_message);
        // The adapter count and the laid-out child count must both equal n, so the rows exist as
        // views before row() reads them; a null adapter means the answer has not come yet.
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n));
        return list;
    }

    /**
     * findViewByPosition returns null for a position that is not laid out.
     */
    static View row(RecyclerView list, int i) { return list.getLayoutManager().findViewByPosition(i); }

    /** Whether row i shows its unread dot (on) or not (off). */
    static boolean dot(RecyclerView list, int i, boolean on) {
        View r = row(list, i);
        // A null row gives false whatever on is, so until keeps waiting for the row; otherwise the
        // visibility test is compared with on, e.g. on=false holds once the dot is hidden.
        return r != null && (r.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE) == on;
    }

    static Activity notices(String noticeType) {
        // setup() takes the screen through create, start and resume, so its first request is
        // already sent when the screen is returned.
        return Robolectric.buildActivity(NoticeListActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class)
                .putExtra("noticeType", noticeType)).setup().get();
    }

    @Test
    public void workOrderNoticesOpenTheirOrderAndAreMarkedRead() throws Exception {
        Activity a = notices(WORK_ORDER_NOTICES);
        RecyclerView list = rows(a, 2);
        // The content root's texts begin with the back label and then the title.
        assertTrue(texts(a.findViewById(android.R.id.content)).startsWith("返回|工单通知|")); // the title
        assertTrue(texts(row(list, 0)).contains("您有新的报修工单 W240001") && dot(list, 0, true) && dot(list, 1, true));

        row(list, 0).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(RepairDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A click passes on both the order code and the notice's own id, as jpushId.
        assertEquals("W240001", opened.getStringExtra("intentWorkorderCode"));
        assertEquals("n3", opened.getStringExtra("jpushId"));
        // The dot clears only after the read call is answered, which is why the check goes through
        // until.
        assertTrue(until(() -> dot(list, 0, false)));

        // A freshly built screen asks the back end again, so the cleared dot it shows was stored
        // there and not only in the first screen's adapter.
        RecyclerView again = rows(notices(WORK_ORDER_NOTICES), 2); // the stand-in kept it
        assertTrue(dot(again, 0, false) && dot(again, 1, true));

        ((TextView) a.findViewById(R.id.tv_right)).performClick(); // 标为已读, confirmed
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed mark-all action also clears row 1, which no click had opened.
        assertTrue(until(() -> dot(list, 1, false)));
    }

    @Test
    public void newsAreSearchedByWordAndOpenTheirPage() throws Exception {
        Activity a = notices(NEWS);
        rows(a, 2);
        EditText search = a.findViewById(R.id.et_search);
        // With an empty box the search only toasts and sends nothing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // nothing typed
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        search.setText("停水");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // rows(a, 1) waits for the filtered answer, which holds a single row.
        RecyclerView list = rows(a, 1);
        // The full match pins every shown text in the row and their order, so an extra or a
        // missing label fails.
        assertTrue(texts(row(list, 0)).matches("停水通知\\|翠湖苑停水通知\\|发布时间：\\|2024-05-14 10:00\\|发布人：\\|工程部\\|浏览：\\|35\\|"));
        row(list, 0).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address is AppConfig.HOST followed by noticeinfo.jsp and the notice's id.
        assertEquals(AppConfig.HOST + "noticeinfo.jsp?id=n8", page.getStringExtra("webUrl"));
        assertEquals("停水通知", page.getStringExtra("title"));
        RecyclerView again = rows(notices(NEWS), 2);
        // The view count shown as 35 during the search is expected as 36 in row 1 of the reopened
        // list, so opening the page counted one view.
        assertTrue(until(() -> texts(row(again, 1)).endsWith("|36|"))); // read once more
    }

    static RecyclerView tab(Activity a, int i) {
        // i indexes the fragment manager's list; each fragment's view holds its own rv_my_message,
        // and the test uses 0 and 1 for the two tabs.
        return ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.rv_my_message);
    }

    static Activity nightReports() {
        // The night-report screen gets its own noticeType value, distinct from the two constants
        // above.
        return Robolectric.buildActivity(NoticeListOfNightReportActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NoticeListOfNightReportActivity.class).putExtra("noticeType", "e273f223455811e98181801844e4dda4")).setup().get();
    }

    @Test
    public void aNightCheckInOpensItsQuestionPage() throws Exception {
        Activity a = nightReports();
        // Both tabs load separately, so the wait covers both child counts.
        assertTrue(until(() -> tab(a, 0).getChildCount() == 2 && tab(a, 1).getChildCount() == 2));
        assertTrue(texts(row(tab(a, 0), 0)).contains("夜间报岗提醒 5月21日"));
        row(tab(a, 0), 0).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(StudyOnlineWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("webUrl");
        // The question page's address carries the logged-in phone and the check-in's sign id.
        assertEquals(AppConfig.HOST + "examViewService/signQuestion?empPhone=13800000002&signId=s4", url);
        assertEquals("n13", page.getStringExtra("jpushId"));
    }

    /**
     * An instance field, so with JUnit's new instance per test it starts empty in each test.
     */
    final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent e) { events.add(e.ctrl); }

    /** Broadcasts what JPush sends the app when a notification arrives or is tapped; the started screen, if any. */
    static Intent push(String action, String extra) {
        // The broadcast carries the app package as its category and the push's JSON in
        // EXTRA_EXTRA.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.cylenex.employeemanager")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Robolectric delivers the broadcast through the main looper, so idle() runs the receiver
        // before the started activity is read; null means nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPushRefreshesTheListsAndATappedOneOpensWhatItPointsTo() {
        // Registration spans only the received push, so events holds just what it posted.
        EventBus.getDefault().register(this);
        // A push that is only received and not tapped starts no screen.
        assertEquals(null, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"2\",\"dno\":\"W240001\"}"));
        EventBus.getDefault().unregister(this);
        // Only the first five events are checked, in order: one per list screen and then
        // "refresh"; further events may follow.
        assertEquals("[HomeFragment, WorkFragment_Type1, WorkFragment_Type2, WorkFragment_Type3, refresh]", events.subList(0, 5).toString());

        Intent order = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"2\",\"dno\":\"W240001\"}");
        assertEquals(RepairDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("W240001", order.getStringExtra("intentWorkorderCode"));
        // The flags must equal exactly NEW_TASK|CLEAR_TOP; Android requires NEW_TASK when an
        // activity is started from a context that is not an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, order.getFlags());
        // Type 0 with a url opens the web view under the fixed title 新闻公告.
        Intent news = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"0\",\"url\":\"" + AppConfig.HOST + "noticeinfo.jsp?id=n7\"}");
        assertEquals(X5WebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("新闻公告", news.getStringExtra("title"));
        // Type 3 opens MyWorkListActivity and passes isMine through unchanged.
        Intent work = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"3\",\"isMine\":\"1\"}");
        assertEquals(MyWorkListActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("1", work.getStringExtra("isMine"));
        assertEquals(null, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\"}")); // opens nothing
    }

    @Test
    public void myMessagesOpenTheirOrderAndSelectedOnesAreDeleted() throws Exception {
        // All seven messages are expected, and row 1 must be laid out before it is clicked.
        Activity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_my_message);
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7 && row(list, 1) != null));
        // \d+天前 accepts any day count, since the relative age depends on the current clock.
        assertTrue(texts(row(list, 0)).matches("工作通知\\|\\d+天前\\|本周五下午三点召开工作例会\\|"));
        assertTrue(texts(row(list, 1)).contains("工单通知|"));
        // The work order message opens the same detail, with the same extras, as the notice list
        // does.
        row(list, 1).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(RepairDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("W240001", order.getStringExtra("intentWorkorderCode"));
        assertEquals("n3", order.getStringExtra("jpushId"));

        a.findViewById(R.id.tv_right).performClick(); // 编辑
        // Edit mode shows a checkbox on each row; the wait lasts until the first one is shown.
        assertTrue(until(() -> row(list, 0).findViewById(R.id.cb_my_message).isShown()));
        a.findViewById(R.id.tv_my_message_del).performClick();
        // Deleting with nothing selected only toasts.
        assertEquals("还没有选择条目哦", ShadowToast.getTextOfLatestToast());
        // In edit mode a tap toggles a row's selection instead of opening it.
        row(list, 0).performClick();
        row(list, 1).performClick();
        a.findViewById(R.id.tv_my_message_del).performClick();
        // Two of the seven are deleted, leaving 5; row 0 now holds what was the third message.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 5 && row(list, 0) != null));
        // The dotted icon marks this message as unread.
        assertTrue(texts(row(list, 0)).contains("课程推荐：消防安全知识考试") && icon(row(list, 0)) == R.mipmap.icon_xiaoxi_liebiao_dot);
        row(list, 0).performClick();
        // Marking the selected row read swaps its icon for the one without the dot while all 5
        // rows stay.
        a.findViewById(R.id.tv_my_message_read).performClick(); // 标为已读
        assertTrue(until(() -> list.getAdapter().getItemCount() == 5 && row(list, 0) != null && icon(row(list, 0)) == R.mipmap.icon_xiaoxi_liebiao));
    }

    @Test
    public void selectAllWorksAgainAfterTheSelectedMessagesAreMarkedRead() throws Exception {
        Activity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_my_message);
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7 && row(list, 0) != null));
        a.findViewById(R.id.tv_right).performClick(); // 编辑
        TextView all = a.findViewById(R.id.tv_my_message_all);
        // After the selection is marked read the label is back to 全选, so the selection was
        // cleared; the next tap selects every row again, and the label turns to 全不选.
        all.performClick(); // 全选
        a.findViewById(R.id.tv_my_message_read).performClick(); // 标为已读
        assertTrue(until(() -> list.getAdapter().getItemCount() == 7 && row(list, 0) != null));
        assertEquals("全选", all.getText().toString());
        all.performClick();
        assertEquals("全不选", all.getText().toString());
        a.findViewById(R.id.tv_my_message_del).performClick(); // every message goes
        // Deleting the full selection empties the list.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 0));
    }

    static int icon(View row) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so icons compare
        // against R.mipmap ids; the ImageView needs a drawable.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_status_from)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void urgentWarningsListMyLateOrdersAndTasks() throws Exception {
        Activity a = Robolectric.buildActivity(JinJiYuJingActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_my_message);
        // The repairman has six warnings, covering both late orders and late tasks.
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6 && row(list, 0) != null));
        // The exact string pins the order code, time and fault text of the first warning.
        assertEquals("设备维修工单超时：W240005|2024-05-18 16:20|水泵压力不足|", texts(row(list, 0)));
        row(list, 0).performClick();
        assertEquals("W240005", shadowOf(a).getNextStartedActivity().getStringExtra("intentWorkorderCode"));
        // RecyclerView lays out only the rows in view, so the list scrolls to row 5 and waits for
        // it.
        list.scrollToPosition(5);
        assertTrue(until(() -> row(list, 5) != null));
        assertTrue(texts(row(list, 5)).contains("工作超时：GZ240002"));
        row(list, 5).performClick();
        // A late task opens the work list instead of an order detail.
        assertEquals(MyWorkListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void someoneWithNothingLateSeesNoWarnings() throws Exception {
        // Logging in again replaces the @Before login with the manager's.
        backend.logIn("13800000001");
        Activity a = Robolectric.buildActivity(JinJiYuJingActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_my_message);
        // A non-null adapter shows the answer has been handled; only then are the zero count and
        // the empty view checked.
        assertTrue(until(() -> list.getAdapter() != null)); // the answer came
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty_content).getVisibility());
    }
}
