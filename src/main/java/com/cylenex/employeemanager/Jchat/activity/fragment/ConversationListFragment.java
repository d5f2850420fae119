/*
 * Shows the chat conversation list and keeps it in step with chat events. After the views are
 * bound, initData wires the search bar and, only when a chat user is logged in, initIM builds the
 * list view, its controller and a Handler, then registers for chat events. Incoming, offline,
 * retracted and refreshed-conversation events post REFRESH_CONVERSATION_LIST messages, and the
 * handler moves that conversation to the top of the adapter. Local Event objects add or delete
 * conversations or attach drafts to them. Many of these paths, and onResume, also fetch the
 * server's latest notification texts and add each one to its system account's conversation unless
 * that text is already the latest message there.
 */
package com.cylenex.employeemanager.Jchat.activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.cylenex.employeemanager.Jchat.activity.SearchChatActivity;
import com.cylenex.employeemanager.Jchat.controller.ConversationListController_new;
import com.cylenex.employeemanager.Jchat.entity.Event;
import com.cylenex.employeemanager.Jchat.view.ConversationListView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.NotifyLastMsgListBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;

import okhttp3.RequestBody;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class ConversationListFragment extends BaseFragment {
    private ConversationListController_new mConvListController;
    private ConversationListView mConvListView;
    /**
     * Handler message codes; msg.obj carries the Conversation to move to the top
     * (REFRESH_CONVERSATION_LIST) or to add and sort (ROAM_COMPLETED).
     */
    private static final int REFRESH_CONVERSATION_LIST = 0x3000;
    private static final int ROAM_COMPLETED = 0x3002;
    /**
     * Stays null until initIM runs, and onDestroy uses that to tell whether the chat event
     * receiver was registered.
     */
    private ConversationHandler mBackgroundHandler;

    /**
     * Filled by ConversationListFragment_ViewBinding when initView binds, and set back to null in
     * onDestroyView.
     */
    LinearLayout searchTitle;
    TextView nullConversation;

    public static ConversationListFragment newInstance() {
        Bundle args = new Bundle();
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    Unbinder unbinder;

    @Override
    protected void initView(View view) {
        // Must run before initData, which calls a method on searchTitle.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        searchTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startActivity(new Intent(mActivity, SearchChatActivity.class));
            }
        });
        // With no logged-in chat user, mConvListView, mConvListController and mBackgroundHandler
        // stay null, and later callbacks check for that.
        if (JMessageClient.getMyInfo() == null)
            return;
        initIM();
    }

    public void initIM() {
        // Needs getView() to be non-null, so this can only run once the fragment's view exists.
        mConvListView = new ConversationListView(getView(), getActivity());
        mConvListView.initView();
        mBackgroundHandler = new ConversationHandler(this);
        mConvListController = new ConversationListController_new(mConvListView, getActivity(), mWidth);
        // The controller also serves as the list's scroll listener.
        mConvListView.setOnScrollListener(mConvListController);
        // Registered after mBackgroundHandler exists, because the event callbacks post to it.
        initReceiver();

        ((MainActivity_new) getActivity()).refreshUnReadMsgNumber();
        // Fills in the system-account conversations once the list is up.
        getNotifyLastMsgList();
    }

    private void getNotifyLastMsgList() {
        // Also checked here because the event callbacks and onResume call this directly. The
        // request is bound to the fragment lifecycle, and failures are ignored.
        if (JMessageClient.getMyInfo() == null)
            return;
        RequestBody body = NetUtils.getRequestBody();
        RetrofitClient.createService(ApiService.class).getLastMessageList(body)
                .compose(RxSchedulers.ioMain()).compose(bindToLifecycle()).subscribe(new ApiObserver() {
            @Override
            public void onFailure(Throwable tr) {
            }

            @Override
            public void onSuccess(Object entity) {
                handleLastMsgList((NotifyLastMsgListBean) entity);
            }

            // Puts the latest notification text of each system account into its conversation
            public void handleLastMsgList(NotifyLastMsgListBean bean) {
                // The response can arrive before initIM has created the controller, or when it
                // never ran.
                if (mConvListController == null || mConvListController.getAdapter() == null)
                    return;
                for (int i = 0; i < mConvListController.getAdapter().getItemCount(); i++) {
                    Conversation conversation = mConvListController.getAdapter().getItem(i);
                    if (null == conversation)
                        return;
                    // Conversations whose target is not a UserInfo (groups) are skipped.
                    if (!(conversation.getTargetInfo() instanceof UserInfo))
                        continue;
                    UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                    String userName = userInfo.getUserName();
                    // Each fixed user name maps to one notification field of the result, and other
                    // users are left alone. Example: if the mapped field holds "A" and the
                    // conversation's latest message is the text "A", isLatest is true and nothing
                    // is added. If the latest text is "B", a text message "A" is created in that
                    // conversation. An empty field adds nothing.
                    switch (userName) {
                        case "ed59405771f0456885a3c724eb3de24a":
                            if (!TextUtils.isEmpty(bean.getResult().getGongzuotongzhi()) && !isLatest(conversation, bean.getResult().getGongzuotongzhi()))
                                conversation.createSendTextMessage(bean.getResult().getGongzuotongzhi());
                            break;
                        case "9487c7a16b8b4f9f964e7eea242aca11":
                            if (!TextUtils.isEmpty(bean.getResult().getGongdantongzhi()) && !isLatest(conversation, bean.getResult().getGongdantongzhi()))
                                conversation.createSendTextMessage(bean.getResult().getGongdantongzhi());
                            break;
                        case "3ed155f1bO5b4cd2a87648d6f58ab9db":
                            if (!TextUtils.isEmpty(bean.getResult().getXitongtongzhi()) && !isLatest(conversation, bean.getResult().getXitongtongzhi()))
                                conversation.createSendTextMessage(bean.getResult().getXitongtongzhi());
                            break;
                        case "151f2534d80c48dc9aBaba6619fb59f7":
                            if (!TextUtils.isEmpty(bean.getResult().getTongzhigonggao()) && !isLatest(conversation, bean.getResult().getTongzhigonggao()))
                                conversation.createSendTextMessage(bean.getResult().getTongzhigonggao());
                            break;
                        case "e273f223455811e98181801844e4dda4":
                            if (!TextUtils.isEmpty(bean.getResult().getBaogangtongzhi()) && !isLatest(conversation, bean.getResult().getBaogangtongzhi()))
                                conversation.createSendTextMessage(bean.getResult().getBaogangtongzhi());
                            break;
                    }
                }
                // Redraws once, after every conversation has been checked.
                mConvListController.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /** Whether the text is already the conversation's latest message; a reload then adds no copy of it. */
    private static boolean isLatest(Conversation conversation, String text) {
        cn.jpush.im.android.api.model.Message latest = conversation.getLatestMessage();
        // Only a text message can match, so a conversation that is empty or ends in a non-text
        // message returns false, and the text is then added.
        return latest != null && latest.getContent() instanceof TextContent && text.equals(((TextContent) latest.getContent()).getText());
    }

    private void initReceiver() {
        // Delivers chat events to the onEventMainThread methods below; onDestroy unregisters them.
        JMessageClient.registerEventReceiver(this);
    }

    public void onEventMainThread(MessageEvent event) {
        // Messages whose target is not a user, such as group messages, only trigger a notification
        // reload.
        if (!(event.getMessage().getTargetInfo() instanceof UserInfo)) {
            getNotifyLastMsgList();
            return;
        }
        UserInfo userInfo = (UserInfo) event.getMessage().getTargetInfo();
        // Looked up by user name and app key. If there is no such local conversation, or the list
        // is not set up, nothing is moved.
        final Conversation conversation = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
        if (null != conversation && null != mConvListController) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the user has an avatar, it is loaded and the list is redrawn once it
                    // arrives with status 0, so the picture appears.
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                            @Override
                            public void gotResult(int status, String desc, Bitmap bitmap) {
                                if (status == 0) {
                                    mConvListController.getAdapter().notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            });
            // Moves the conversation to the top through the handler rather than directly.
            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conversation));
        }
        // Runs for every message, even when no conversation was found or moved.
        getNotifyLastMsgList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume can run before initIM, or when no chat user is logged in.
        if (mConvListController != null && mConvListController.getAdapter() != null) {
            mConvListController.getAdapter().notifyDataSetChanged();
        }
        ((MainActivity_new) getActivity()).refreshUnReadMsgNumber();
        getNotifyLastMsgList();
    }

    public void onEventMainThread(OfflineMessageEvent event) {
        Logger.e("OfflineMessageEvent event" + event);
        Conversation conversation = event.getConversation();
        // A conversation with target id feedback_Android is not moved, but the notification reload
        // still runs.
        if (!conversation.getTargetId().equals("feedback_Android")) {
            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conversation));
        }
        getNotifyLastMsgList();
    }

    public void onEventMainThread(MessageRetractEvent event) {
        Conversation conversation = event.getConversation();
        // A retracted message changes the conversation's last message, so it is moved back to the
        // top.
        mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conversation));
    }

    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        // Only redraws so the new receipt state shows; the order stays the same.
        mConvListController.getAdapter().notifyDataSetChanged();
    }

    public void onEventMainThread(ConversationRefreshEvent event) {
        Conversation conv = event.getConversation();
        // Same feedback_Android exclusion as for offline messages.
        if (!conv.getTargetId().equals("feedback_Android")) {
            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
            switch (event.getReason()) {
                case UNREAD_CNT_UPDATED:
                    mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
                    break;
            }
        }
        getNotifyLastMsgList();
    }

    public void onEventMainThread(Event event) {

        // Each case reads the conversation from the event, and a null conversation is ignored for
        // create and delete.
        switch (event.getType()) {
            case createConversation:
                Conversation conversation = event.getConversation();
                if (null != conversation) {
                    mConvListController.getAdapter().addNewConversation(conversation);
                }
                break;
            case deleteConversation:
                conversation = event.getConversation();
                if (null != conversation) {
                    mConvListController.getAdapter().deleteConversation(conversation);
                }
                break;
            case draft:
                conversation = event.getConversation();
                String draft = event.getDraft();

                // A non-empty draft is stored and its conversation is moved to the top. An empty
                // or null draft removes any stored draft and leaves the order unchanged.
                if (!TextUtils.isEmpty(draft)) {
                    mConvListController.getAdapter().putDraftToMap(conversation, draft);
                    mConvListController.getAdapter().setToTop(conversation);
                } else {
                    mConvListController.getAdapter().delDraftFromMap(conversation);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // EventBus is only unregistered when it is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A non-null handler means initIM ran and the chat receiver was registered. Clearing
        // pending messages stops list moves from running after destroy.
        if (mBackgroundHandler != null) {
            JMessageClient.unRegisterEventReceiver(this);
            mBackgroundHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Runs list updates from posted messages and reads mConvListController from the enclosing
     * fragment.
     */
    private class ConversationHandler extends Handler {
        private WeakReference<ConversationListFragment> fragmentRef;

        public ConversationHandler(ConversationListFragment fragment) {
            fragmentRef = new WeakReference<ConversationListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_CONVERSATION_LIST:
                    Conversation conv = (Conversation) msg.obj;
                    // Moves this conversation to the top of the adapter.
                    mConvListController.getAdapter().setToTop(conv);
                    break;
                case ROAM_COMPLETED:
                    conv = (Conversation) msg.obj;
                    // Inserts the conversation and re-sorts the whole list.
                    mConvListController.getAdapter().addAndSort(conv);
                    break;
            }
        }
    }

    /**
     * Re-sorts the adapter, and does nothing before initIM has run.
     */
    public void sortConvList() {
        if (mConvListController != null)
            mConvListController.getAdapter().sortConvList();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.chat_fragment_conv_list_new;
    }
}
