/*
 * Drives the chat screens against ChatServer through JMessageClient. setUp logs in through
 * BackendRule, has two other employees each send this user one message, then logs into chat and
 * waits for the answer. The first test opens one conversation in ChatActivity with the extras the
 * conversation list passes, checks the unread count falls as it is read, and follows an empty
 * send, a typed reply and a message that comes while the chat is open. The second searches the
 * conversations by name in SearchChatActivity and opens the hit. The third builds the conversation
 * list view and its controller by hand and pins, deletes and opens rows; the helpers below lay the
 * list out and read what its rows show.
 */
package com.cylenex.employeemanager.Jchat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import com.cylenex.employeemanager.Jchat.controller.ConversationListController_new;
import com.cylenex.employeemanager.Jchat.view.ConversationListView;
import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendRule;
import standin.backend.ChatServer;

/** A conversation opened on the chat screen, as the conversation list opens it, on the chat-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The rule supplies the backend whose logIn answer carries the chat name and password used by
     * setUp.
     */
    @Rule public final BackendRule backend = new BackendRule();
    /**
     * Set to -1 before each login and overwritten by the callback, so the check for 0 fails if the
     * login never answered.
     */
    private int loginStatus;

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        // Ends any chat session left from before, so the status checked later belongs to the login
        // made here.
        JMessageClient.logout();
        LoginInfoBean.ResultBean me = backend.logIn("13800000001").getResult();
        // Both messages are sent before the chat login, one from each of two employees: this gives
        // the two conversations and two unread messages that the tests start from.
        ChatServer.send("emp13800000002", "emp13800000001", "设备已修好");
        ChatServer.send("emp13800000003", "emp13800000001", "明天开会");
        // Logging into chat only after the messages were sent means both are there to be received.
        chatLogIn(me.getImName(), me.getImPwd()); // as LoginJIMController does with the stored login info
    }

    private void chatLogIn(String name, String password) {
        loginStatus = -1;
        JMessageClient.login(name, password, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                loginStatus = status;
            }
        });
        // Runs the work queued on the main thread, so the callback has set loginStatus before
        // chatLogIn returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsTheConversationAndSendsAText() {
        assertEquals(0, loginStatus);
        assertEquals(2, JMessageClient.getConversationList().size());
        assertEquals(2, JMessageClient.getAllUnReadMsgCount());

        Conversation conv = JMessageClient.getSingleConversation("emp13800000002", "");
        // The extras are the ones the conversation list passes when it opens a chat; the draft is
        // null, so the input box starts empty.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("conv_title", conv.getTitle()).putExtra("targetId", "emp13800000002")
                .putExtra("targetAppKey", conv.getTargetAppKey()).putExtra("draft", (String) null)).setup().get();
        // Opening the chat shows its one received message and counts it as read: the unread total
        // goes from 2 to 1, the one left being the other conversation's message.
        assertEquals("[王强: 设备已修好]", rows(chat).toString());
        assertEquals(1, JMessageClient.getAllUnReadMsgCount());

        // A send with nothing typed only shows a toast; the message list still has its single row.
        chat.findViewById(R.id.chat_send).performClick(); // nothing typed
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(chat).size());

        ((EditText) chat.findViewById(R.id.chat_input)).setText("收到，谢谢");
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("[王强: 设备已修好, 我: 收到，谢谢]", rows(chat).toString());
        assertEquals("收到，谢谢", ((TextContent) conv.getLatestMessage().getContent()).getText());
        // Index 0 of this history is the message sent in setUp, so the reply is at index 1.
        List<ChatServer.Record> sent = ChatServer.history("emp13800000002");
        assertEquals("emp13800000001 -> 收到，谢谢", sent.get(1).from + " -> " + sent.get(1).text);

        // A message that comes while the chat is open becomes the third row and is read at once,
        // so the unread total stays at 1.
        ChatServer.send("emp13800000002", "emp13800000001", "不客气"); // comes while the chat is open
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows(chat).size());
        assertEquals(1, JMessageClient.getAllUnReadMsgCount());
    }

    /** Search the conversations by name, open one from the results, and see the text sent there as its latest. */
    @Test
    public void searchFindsAConversationByNameAndOpensIt() {
        SearchChatActivity search = Robolectric.buildActivity(SearchChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchChatActivity.class)).setup().get();
        // The search box and the results list both belong to SearchChatActivity's own layout.
        EditText box = search.findViewById(R.id.internal_et_search);
        ListView results = search.findViewById(R.id.conv_list_view);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // nothing typed
        assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());

        // A name with no match leaves the results empty and shows the no-data layout instead.
        box.setText("赵");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, results.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_repository_nodata_status).getVisibility());

        box.setText("王");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first hit shows the sender's name and the conversation's latest message; clicking it
        // starts ChatActivity with that name as its title.
        assertEquals("王强: 设备已修好", line(results.getAdapter().getView(0, null, results)));
        results.performItemClick(null, 0, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("王强", open.getStringExtra("conv_title"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("马上到");
        chat.findViewById(R.id.chat_send).performClick();
        // Searching again with the same text in the box shows the reply just sent as the
        // conversation's latest message.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("王强: 马上到", line(results.getAdapter().getView(0, null, results)));
    }

    /** The conversation list's rows: five system rows first, a pinned row next, a deleted one gone, a system row opening its notices. */
    @Test
    public void listPinsDeletesAndOpensConversations() {
        // A bare activity hosts the inflated list layout in place of the fragment that would
        // normally hold it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(host).inflate(R.layout.chat_fragment_conv_list_new, null);
        host.setContentView(root);
        ConversationListView view = new ConversationListView(root, host); // as ConversationListFragment.initIM makes it
        view.initView();
        // Making the controller is enough to fill the list, so the test keeps no reference to it.
        new ConversationListController_new(view, host, 480);
        RecyclerView list = root.findViewById(R.id.conv_list_view);
        layOut(list);
        // The five system rows come first, in this fixed order; the two conversations follow them
        // at indices 5 and 6.
        assertEquals("[系统通知, 工作通知, 工单通知, 新闻公告, 夜间报岗]", titles(list).subList(0, 5).toString());

        // Both conversation titles are read before pinning, since pinning swaps the rows at 5 and
        // 6.
        String last = titles(list).get(6), other = titles(list).get(5);
        list.getChildAt(6).findViewById(R.id.tv_top).performClick(); // pin the lower one: it comes first after the system rows
        layOut(list);
        assertEquals(last, titles(list).get(5));
        // Row 6 now holds the conversation that was at index 5; deleting it drops the list from 7
        // rows to 6 and removes the conversation from JMessageClient as well.
        list.getChildAt(6).findViewById(R.id.tv_delete).performClick();
        layOut(list);
        assertEquals(6, list.getChildCount());
        assertNull(JMessageClient.getSingleConversation(other.equals("王强") ? "emp13800000002" : "emp13800000003", ""));

        // Child 1 is the second system row; clicking it starts NoticeListActivity with that row's
        // notice type as an extra.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("com.cylenex.employeemanager.module.home.activity.NoticeListActivity", open.getComponent().getClassName());
        assertEquals("ed59405771f0456885a3c724eb3de24a", open.getStringExtra("noticeType"));
    }

    private static void layOut(RecyclerView list) {
        // Idling 300 ms of main-looper time passes the adapter's 0.2 s redraw delay; measuring and
        // laying out at a fixed 480 × 1600 then creates the rows that titles and getChildAt read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the adapter redraws 0.2 s after a change
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    /** a conversation row's name and latest message */
    private static String line(View row) {
        return ((TextView) row.findViewById(R.id.conv_item_name)).getText() + ": "
                + ((TextView) row.findViewById(R.id.msg_item_content)).getText();
    }

    /**
     * Reads only the rows that are laid out, so layOut must run after every change before the
     * titles are read.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.conv_item_name)).getText().toString());
        }
        return titles;
    }

    private static List<String> rows(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chat_message_list);
        List<String> rows = new ArrayList<>();
        // Each row is the adapter item's toString, which is what makes the expected "[name: text]"
        // lists.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(String.valueOf(list.getAdapter().getItem(i)));
        return rows;
    }
}
