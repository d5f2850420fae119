/*
 * Binds the fragment's two views by id and releases them again. The constructor finds search_title
 * and null_conversation in the given root view and stores them in the fragment's fields, failing
 * if either is missing or has the wrong type. Unbind nulls both fields and its own fragment
 * reference, so a second call throws.
 */
package com.cylenex.employeemanager.Jchat.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class ConversationListFragment_ViewBinding implements Unbinder {
  private ConversationListFragment fragment;

  public ConversationListFragment_ViewBinding(ConversationListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", LinearLayout.class);
    fragment.nullConversation = Utils.findRequiredViewAsType(source, R.id.null_conversation, "field 'nullConversation'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversationListFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.searchTitle = null;
    target.nullConversation = null;
  }
}
