/*
 * Wraps the conversation tab's RecyclerView and its empty-state text, so the owner can set the
 * adapter, toggle the empty hint and listen for scrolling without touching view ids.
 */
package com.cylenex.employeemanager.Jchat.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cylenex.employeemanager.Jchat.adapter.ConversationListAdapter_new;
import com.cylenex.employeemanager.R;

/**
 * The views of the conversation list tab (inside the fragment's root view): the list of
 * conversations and the text shown when there is none.
 */
public class ConversationListView {
    private final View mRootView;
    private final Context mContext;
    private RecyclerView mConvListView;
    private TextView mNullConversation;

    public ConversationListView(View rootView, Context context) {
        mRootView = rootView;
        mContext = context;
    }

    /**
     * Must run before the other methods, which use the views found here and hit null until it has.
     */
    public void initView() {
        mConvListView = (RecyclerView) mRootView.findViewById(R.id.conv_list_view);
        mNullConversation = (TextView) mRootView.findViewById(R.id.null_conversation);
        mConvListView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void setAdapter(ConversationListAdapter_new adapter) {
        mConvListView.setAdapter(adapter);
    }

    public void setEmptyState(boolean empty) {
        mNullConversation.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Adds rather than replaces, so each call keeps the listeners added earlier.
        mConvListView.addOnScrollListener(listener);
    }
}
