/*
 * Connects MySuggestionsActivity's view fields to the inflated layout. The constructor looks up
 * seven views by id and writes each into the activity's field, and unbind writes null back into
 * the same seven fields. The stored target marks whether bindings are live: unbind clears it, so a
 * second unbind throws.
 */
package com.cylenex.employeemanager.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class MySuggestionsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is the flag checked on the next unbind call.
     */
    private MySuggestionsActivity target;

    @UiThread
    public MySuggestionsActivity_ViewBinding(MySuggestionsActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source with the given class; the quoted field
        // name is only used in the failure message.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.etMySuggestions = Utils.findRequiredViewAsType(source, R.id.et_my_suggestions, "field 'etMySuggestions'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySuggestionsActivity target = this.target;
        // Guards against double unbinding; the activity reference is read into a local first so
        // its fields can still be cleared after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.etMySuggestions = null;
        target.tvCount = null;
        target.tvMaxCount = null;
    }
}
