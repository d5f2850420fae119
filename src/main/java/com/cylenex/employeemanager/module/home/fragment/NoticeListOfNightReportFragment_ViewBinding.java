/*
 * Wires three views of a night-report notice fragment from an inflated layout into the fragment's
 * fields, and clears them again on unbind. The constructor looks up each view by resource id and
 * casts it to the declared type, failing with a message that names the field if a view is missing
 * or of the wrong type. unbind may run only once, because a second call finds the target already
 * cleared and throws.
 */
package com.cylenex.employeemanager.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class NoticeListOfNightReportFragment_ViewBinding implements Unbinder {
    private NoticeListOfNightReportFragment target;

    public NoticeListOfNightReportFragment_ViewBinding(NoticeListOfNightReportFragment target, View source) {
        this.target = target;

        target.rvMyMessage = Utils.findRequiredViewAsType(source, R.id.rv_my_message, "field 'rvMyMessage'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
        target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NoticeListOfNightReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyMessage = null;
        target.refresh = null;
        target.rlEmptyContent = null;
    }
}
