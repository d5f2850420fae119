/*
 * Connects MyTaskDetailActivity's view fields to its inflated layout. The constructor looks up
 * fifteen views by id, mostly TextViews plus a RecyclerView, a ScrollView and an ImageView, and
 * stores each in the matching activity field. unbind nulls the same fifteen fields. The stored
 * target doubles as the bound-state flag, so unbind works once and throws on any later call. A
 * field added to the activity needs a lookup here and a matching null in unbind, or it stays
 * unbound or keeps its view after unbind.
 */
package com.cylenex.employeemanager.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class MyTaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private MyTaskDetailActivity target;

    @UiThread
    public MyTaskDetailActivity_ViewBinding(MyTaskDetailActivity target, View source) {
        this.target = target;

        // A required lookup fails if the id is missing from source or the view is not the
        // requested class; the quoted field name only feeds that error message.
        target.tvWanchengContent = Utils.findRequiredViewAsType(source, R.id.tv_wancheng_content, "field 'tvWanchengContent'", TextView.class);
        target.tvWanchengStartDate = Utils.findRequiredViewAsType(source, R.id.tv_wancheng_start_date, "field 'tvWanchengStartDate'", TextView.class);
        target.tvWanchengName = Utils.findRequiredViewAsType(source, R.id.tv_wancheng_name, "field 'tvWanchengName'", TextView.class);
        target.tvWanchengGangwei = Utils.findRequiredViewAsType(source, R.id.tv_wancheng_gangwei, "field 'tvWanchengGangwei'", TextView.class);
        target.tvWanchengPhone = Utils.findRequiredViewAsType(source, R.id.tv_wancheng_phone, "field 'tvWanchengPhone'", TextView.class);
        target.tvWanchengZhixing = Utils.findRequiredViewAsType(source, R.id.tv_wancheng_zhixing, "field 'tvWanchengZhixing'", TextView.class);
        // The type must match the layout's view, so this requests RecyclerView rather than
        // TextView like most entries.
        target.rvWanchengImage = Utils.findRequiredViewAsType(source, R.id.rv_wancheng_image, "field 'rvWanchengImage'", RecyclerView.class);
        target.tvWanchengType = Utils.findRequiredViewAsType(source, R.id.tv_wancheng_type, "field 'tvWanchengType'", TextView.class);
        target.tvWanchengEndDate = Utils.findRequiredViewAsType(source, R.id.tv_wancheng_end_date, "field 'tvWanchengEndDate'", TextView.class);
        target.tvWanchengShenhe = Utils.findRequiredViewAsType(source, R.id.tv_wancheng_shenhe, "field 'tvWanchengShenhe'", TextView.class);
        // Requested as ScrollView, so the layout's sc_work_wancheng view must be of that class.
        target.scWorkWancheng = Utils.findRequiredViewAsType(source, R.id.sc_work_wancheng, "field 'scWorkWancheng'", ScrollView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTaskDetailActivity target = this.target;
        // Reached on a second unbind, because the first one set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so the next call sees the cleared state even
        // though field clearing follows.
        this.target = null;

        // The order of these nulls does not matter, but the set must match the fields assigned in
        // the constructor.
        target.tvWanchengContent = null;
        target.tvWanchengStartDate = null;
        target.tvWanchengName = null;
        target.tvWanchengGangwei = null;
        target.tvWanchengPhone = null;
        target.tvWanchengZhixing = null;
        target.rvWanchengImage = null;
        target.tvWanchengType = null;
        target.tvWanchengEndDate = null;
        target.tvWanchengShenhe = null;
        target.scWorkWancheng = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
    }
}
