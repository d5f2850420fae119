package com.cylenex.employeemanager.Jchat.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.cylenex.employeemanager.Jchat.utils.MessageTimeFormatter;
import com.cylenex.employeemanager.Jchat.view.SwipeLayoutConv;
import com.cylenex.employeemanager.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations a search found, one row each: the name it was found by, the latest message
 * (its text, or its kind) and when it came. Rows do not slide here. getDraft answers the draft kept
 * here for a conversation id; the drafts typed on the chat screen stay with the conversation list, so
 * a chat opened from the search starts without one.
 */
public class ConversationListAdapter extends BaseAdapter {
    private static final Map<String, String> SYSTEM_NAMES = new HashMap<>();

    static {
        SYSTEM_NAMES.put("ed59405771f0456885a3c724eb3de24a", "工作通知");
        SYSTEM_NAMES.put("9487c7a16b8b4f9f964e7eea242aca11", "报修通知");
        SYSTEM_NAMES.put("3ed155f1bO5b4cd2a87648d6f58ab9db", "系统通知");
        SYSTEM_NAMES.put("151f2534d80c48dc9aBaba6619fb59f7", "新闻公告");
        SYSTEM_NAMES.put("e273f223455811e98181801844e4dda4", "夜间报岗");
    }

    private final Activity mContext;
    private final List<Conversation> mDatas;
    private final Map<String, String> mDraftMap = new HashMap<>();

    public ConversationListAdapter(Activity context, List<Conversation> data) {
        mContext = context;
        mDatas = data;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Conversation getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getDraft(String convId) {
        return mDraftMap.get(convId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : mContext.getLayoutInflater().inflate(R.layout.chat_item_conv_list, parent, false);
        ((SwipeLayoutConv) view.findViewById(R.id.swp_layout)).setSwipeEnabled(false);
        Conversation conv = getItem(position);
        String userName = conv.getTargetInfo() instanceof UserInfo ? ((UserInfo) conv.getTargetInfo()).getUserName() : null;
        String name = SYSTEM_NAMES.get(userName);
        ((TextView) view.findViewById(R.id.conv_item_name)).setText(name != null ? name : conv.getTitle());
        Message latest = conv.getLatestMessage();
        ((TextView) view.findViewById(R.id.msg_item_content)).setText(latest == null ? ""
                : latest.getContent() instanceof TextContent ? ((TextContent) latest.getContent()).getText()
                : latest.getContentType().toString());
        ((TextView) view.findViewById(R.id.msg_item_date)).setText(latest == null || name != null ? ""
                : new MessageTimeFormatter(mContext, latest.getCreateTime()).getTime());
        return view;
    }
}
