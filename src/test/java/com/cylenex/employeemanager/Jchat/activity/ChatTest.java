package com.cylenex.employeemanager.Jchat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendRule;
import standin.backend.ChatServer;

/** J8: a conversation opened on the chat screen, as the conversation list opens it, on the chat-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule public final BackendRule backend = new BackendRule();
    private int loginStatus;

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        JMessageClient.logout();
        LoginInfoBean.ResultBean me = backend.logIn("13800000001").getResult();
        ChatServer.send("emp13800000002", "emp13800000001", "设备已修好");
        ChatServer.send("emp13800000003", "emp13800000001", "明天开会");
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsTheConversationAndSendsAText() {
        assertEquals(0, loginStatus);
        assertEquals(2, JMessageClient.getConversationList().size());
        assertEquals(2, JMessageClient.getAllUnReadMsgCount());

        Conversation conv = JMessageClient.getSingleConversation("emp13800000002", "");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("conv_title", conv.getTitle()).putExtra("targetId", "emp13800000002")
                .putExtra("targetAppKey", conv.getTargetAppKey()).putExtra("draft", (String) null)).setup().get();
        assertEquals("[王强: 设备已修好]", rows(chat).toString());
        assertEquals(1, JMessageClient.getAllUnReadMsgCount());

        chat.findViewById(R.id.chat_send).performClick(); // nothing typed
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(chat).size());

        ((EditText) chat.findViewById(R.id.chat_input)).setText("收到，谢谢");
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("[王强: 设备已修好, 我: 收到，谢谢]", rows(chat).toString());
        assertEquals("收到，谢谢", ((TextContent) conv.getLatestMessage().getContent()).getText());
        List<ChatServer.Record> sent = ChatServer.history("emp13800000002");
        assertEquals("emp13800000001 -> 收到，谢谢", sent.get(1).from + " -> " + sent.get(1).text);

        ChatServer.send("emp13800000002", "emp13800000001", "不客气"); // comes while the chat is open
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows(chat).size());
        assertEquals(1, JMessageClient.getAllUnReadMsgCount());
    }

    @Test
    public void theChatLogInNeedsTheAccountsPassword() {
        JMessageClient.logout();
        chatLogIn("emp13800000001", "wrong");
        assertEquals(ChatServer.WRONG_PASSWORD, loginStatus);
        assertNull(JMessageClient.getMyInfo());
        assertEquals(0, JMessageClient.getConversationList().size());
    }

    private static List<String> rows(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chat_message_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(String.valueOf(list.getAdapter().getItem(i)));
        return rows;
    }
}
