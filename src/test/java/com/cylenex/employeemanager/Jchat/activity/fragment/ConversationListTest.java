/*
 * Runs the messages tab of MainActivity_new against the backend. setUp logs in, has two employees
 * each send one message, and logs into chat with no callback, so the test polls with waitFor
 * instead of waiting for the login. The test finds the RecyclerView of the
 * ConversationListFragment, checks the notice rows, the row count and an unread badge, lets a
 * third employee start a conversation, then replies from ChatActivity and checks the row once that
 * chat is destroyed. row and content read the laid-out children by title.
 */
package com.cylenex.employeemanager.Jchat.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.cylenex.employeemanager.Jchat.activity.ChatActivity;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendRule;
import standin.backend.ChatServer;

/** The messages tab of the main screen: system notices, conversations as they come, a text sent from a chat. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    @Rule public final BackendRule backend = new BackendRule();
    /**
     * Assigned inside the test and laid out by waitFor, so waitFor can't be called until the list
     * has been found.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        JMessageClient.logout();
        LoginInfoBean.ResultBean me = backend.logIn("13800000001").getResult();
        ChatServer.send("emp13800000002", "emp13800000001", "设备已修好");
        ChatServer.send("emp13800000003", "emp13800000001", "明天开会");
        JMessageClient.login(me.getImName(), me.getImPwd(), null); // what LoginJIMController does on the main screen
    }

    @Test
    public void listShowsNoticesAndConversationsAndTheTextSentFromAChat() {
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity_new.class)).setup().get();
        // Searches the tab's fragments for the conversation list; if none is found, list stays
        // null and the first waitFor fails on it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationListFragment) list = f.getView().findViewById(R.id.conv_list_view);
        }
        RecyclerView rows = list;
        // The work-notice row showing its latest notice means the notices have loaded.
        waitFor(() -> "本周五下午三点召开工作例会".equals(content(rows, "工作通知")));
        assertEquals("", content(rows, "工单通知")); // none of the work-order notices went to 张伟
        assertEquals("夜间报岗提醒 5月21日", content(rows, "夜间报岗"));
        // Seven rows: the five system rows and the two conversations from setUp.
        assertEquals(7, rows.getChildCount());
        assertEquals("1", ((TextView) row(rows, "王强").findViewById(R.id.new_msg_number)).getText().toString());

        ChatServer.send("emp13800000004", "emp13800000001", "今晚值班"); // a new conversation comes to the top of the others
        waitFor(() -> rows.getChildCount() == 8);
        assertEquals("今晚值班", content(rows, "刘洋"));
        // The new conversation comes in at index 5, directly under the five system rows and above
        // the older conversations.
        assertEquals(5, rows.indexOfChild(row(rows, "刘洋")));

        row(rows, "王强").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        ((EditText) chat.get().findViewById(R.id.chat_input)).setText("好的");
        chat.get().findViewById(R.id.chat_send).performClick();
        // The chat is paused, stopped and destroyed as leaving it would do, after which the list
        // is checked for the reply.
        chat.pause().stop().destroy();
        waitFor(() -> "[未读]好的".equals(content(rows, "王强")));
        // Once the reply has been sent, the badge of that row is hidden.
        assertTrue(((TextView) row(rows, "王强").findViewById(R.id.new_msg_number)).getVisibility() != View.VISIBLE);
        // each message that came reloaded the notices; the work notice stands once all the same
        assertEquals(1, JMessageClient.getSingleConversation("ed59405771f0456885a3c724eb3de24a", null).getAllMessage().size());
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.conv_item_name)).getText())) return row;
        }
        // Null when no laid-out row has the title; content passes the null on instead of failing.
        return null;
    }

    private static String content(RecyclerView list, String title) {
        View row = row(list, title);
        return row == null ? null : ((TextView) row.findViewById(R.id.msg_item_content)).getText().toString();
    }

    /** Idles the main looper (answers come on Rx io threads) and lays the whole list out until the condition holds (5 s at most). */
    private void waitFor(BooleanSupplier condition) {
        // 50 rounds, each idling 300 ms of looper time and sleeping 100 ms, give the io threads
        // about 5 s of real time to answer.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            // 2000 px is tall enough that all eight rows are laid out.
            list.layout(0, 0, 480, 2000);
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
        // One last check after the final round, failing with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
