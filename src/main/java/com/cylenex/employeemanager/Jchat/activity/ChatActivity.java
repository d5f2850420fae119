/*
 * Shows and sends the text messages of one single chat through the JMessage client. initData finds
 * the conversation or creates it, announcing a new one on the chat event bus. It then clears the
 * unread count, restores the draft and lists the messages. Each send, and each incoming message
 * from the peer, rebuilds the whole list through showMessages. On destroy the box's text is posted
 * back as a draft event, but only when a conversation was found.
 */
package com.cylenex.employeemanager.Jchat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.eventbus.EventBus;

import com.cylenex.employeemanager.Jchat.entity.Event;
import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat: the messages of the conversation with the user named by the "targetId" and
 * "targetAppKey" extras (made when there is none yet), under the "conv_title" extra, and a box to
 * send a text, which starts with the "draft" extra. What is left typed in the box on leaving goes
 * back to the conversation list as the conversation's draft.
 */
public class ChatActivity extends BaseActivity {
    /**
     * Null only when both lookup and creation failed, and then the activity finishes at once;
     * onClick and showMessages rely on it being set.
     */
    private Conversation mConv;
    private EditText mInput;
    private ListView mMessageList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {
        String targetId = getIntent().getStringExtra("targetId");
        String targetAppKey = getIntent().getStringExtra("targetAppKey");
        ((TextView) findViewById(R.id.chat_title)).setText(getIntent().getStringExtra("conv_title"));
        mInput = (EditText) findViewById(R.id.chat_input);
        mMessageList = (ListView) findViewById(R.id.chat_message_list);

        // An existing conversation is reused; only a newly created one is announced with a
        // createConversation event.
        mConv = JMessageClient.getSingleConversation(targetId, targetAppKey);
        if (mConv == null) {
            mConv = Conversation.createSingleConversation(targetId, targetAppKey);
            if (mConv != null) {
                EventBus.getDefault().post(new Event(Event.Type.createConversation, mConv, null));
            }
        }
        // Both calls gave null; the toast tells the user the chat account is not logged in, and
        // the screen closes before the box or list is filled.
        if (mConv == null) {
            ToastUtils.showToast("聊天账号未登录");
            finish();
            return;
        }
        // Opening the chat counts as reading it.
        mConv.resetUnreadCount();
        // A missing draft extra leaves the box empty.
        mInput.setText(getIntent().getStringExtra("draft"));
        showMessages();

        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a message of only spaces is refused with a toast and nothing is
                // sent.
                String text = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast("请输入消息内容");
                    return;
                }
                Message message = mConv.createSendTextMessage(text);
                // Sent without waiting for a result; the list is rebuilt right after from what the
                // conversation holds at that moment.
                JMessageClient.sendMessage(message);
                mInput.setText("");
                showMessages();
            }
        });
    }

    /** a message that came for this conversation is shown, and read */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        // Only a message whose sender id equals this chat's target id counts; one from anyone else
        // leaves the list and the unread count untouched.
        if (mConv != null && mConv.getTargetId().equals(message.getFromID())) {
            mConv.resetUnreadCount();
            showMessages();
        }
    }

    private void showMessages() {
        List<String> rows = new ArrayList<>();
        // Every row is rebuilt from the full history on each call.
        for (Message message : mConv.getAllMessage()) {
            String text = message.getContent() instanceof TextContent
                    ? ((TextContent) message.getContent()).getText() : message.getContentType().toString();
            rows.add((message.getDirect() == MessageDirect.send ? "我" : message.getFromName()) + ": " + text);
        }
        mMessageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Scrolls to the last row so the newest message is visible.
        mMessageList.setSelection(rows.size() - 1);
    }

    @Override
    public void onDestroy() {
        if (mConv != null) {
            // The draft is the box's untrimmed text, which may be empty.
            EventBus.getDefault().post(new Event(Event.Type.draft, mConv, mInput.getText().toString()));
        }
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}
