package com.cylenex.employeemanager.module.home.activity;

import com.cylenex.employeemanager.Jchat.activity.fragment.ConversationListFragment;
import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.ui.BaseActivity;

import cn.jpush.im.android.api.JMessageClient;

/** SCRATCH host only */
public class MainActivity_new extends BaseActivity {
    public int badge = -1;
    @Override public int getLayoutId() { return R.layout.activity_chat; }
    @Override protected void initData() {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, ConversationListFragment.newInstance()).commitNow();
    }
    public void refreshUnReadMsgNumber() { badge = JMessageClient.getMyInfo() == null ? -1 : JMessageClient.getAllUnReadMsgCount(); }
}
