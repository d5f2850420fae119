package com.cylenex.employeemanager.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5webview.X5WebViewActivity;
import com.cylenex.employeemanager.module.home.activity.NoticeListActivity;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.yasinframe.config.AppConfig;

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
import java.util.function.BooleanSupplier;

import standin.backend.BackendRule;

/** Notices, messages, warnings and push (J9, J10, J11, J40, J41), logged in as the repairman 王强 (e2). */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    @Rule public final BackendRule backend = new BackendRule();

    static final String WORK_ORDER_NOTICES = "9487c7a16b8b4f9f964e7eea242aca11", NEWS = "151f2534d80c48dc9aBaba6619fb59f7";

    @Before
    public void logIn() {
        butterknife.internal.DebounceReset.reset();
        backend.logIn("13800000002");
    }

    /** The texts shown under v, joined by "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Runs the main looper until c holds (at most 5 s); whether it does. */
    static boolean until(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (c.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The screen's list, once it shows n rows. */
    static RecyclerView rows(Activity a, int n) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.rv_my_message);
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n));
        return list;
    }

    static View row(RecyclerView list, int i) { return list.getLayoutManager().findViewByPosition(i); }

    /** Whether row i shows its unread dot (on) or not (off). */
    static boolean dot(RecyclerView list, int i, boolean on) {
        View r = row(list, i);
        return r != null && (r.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE) == on;
    }

    static Activity notices(String noticeType) {
        return Robolectric.buildActivity(NoticeListActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class)
                .putExtra("noticeType", noticeType)).setup().get();
    }

    @Test
    public void workOrderNoticesOpenTheirOrderAndAreMarkedRead() throws Exception {
        Activity a = notices(WORK_ORDER_NOTICES);
        RecyclerView list = rows(a, 2);
        assertTrue(texts(a.findViewById(android.R.id.content)).endsWith("|工单通知|")); // the title
        assertTrue(texts(row(list, 0)).contains("您有新的报修工单 W240001") && dot(list, 0, true) && dot(list, 1, true));

        row(list, 0).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(RepairDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("W240001", opened.getStringExtra("intentWorkorderCode"));
        assertEquals("n3", opened.getStringExtra("jpushId"));
        assertTrue(until(() -> dot(list, 0, false)));

        RecyclerView again = rows(notices(WORK_ORDER_NOTICES), 2); // the stand-in kept it
        assertTrue(dot(again, 0, false) && dot(again, 1, true));

        ((TextView) a.findViewById(R.id.tv_right)).performClick(); // 标为已读, confirmed
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> dot(list, 1, false)));
    }

    @Test
    public void newsAreSearchedByWordAndOpenTheirPage() throws Exception {
        Activity a = notices(NEWS);
        rows(a, 2);
        EditText search = a.findViewById(R.id.et_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // nothing typed
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        search.setText("停水");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = rows(a, 1);
        assertTrue(texts(row(list, 0)).matches("翠湖苑停水通知\\|2024-05-14 10:00\\|停水通知\\|工程部\\|35\\|"));
        row(list, 0).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.HOST + "noticeinfo.jsp?id=n8", page.getStringExtra("webUrl"));
        assertEquals("停水通知", page.getStringExtra("title"));
    }
}
