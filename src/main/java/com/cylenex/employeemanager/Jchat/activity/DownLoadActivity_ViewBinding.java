/*
 * Binds the views of DownLoadActivity's layout to that activity's fields. The constructor looks up
 * each view by id in the source view and assigns it with the expected type. unbind sets the same
 * fields back to null. One instance serves one target, and unbind works once after construction.
 */
package com.cylenex.employeemanager.Jchat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class DownLoadActivity_ViewBinding implements Unbinder {
    private DownLoadActivity target;

    /**
     * findRequiredViewAsType fails if an id is absent or the view has another type. The quoted
     * field description is used in that failure message.
     */
    public DownLoadActivity_ViewBinding(DownLoadActivity target, View source) {
        this.target = target;

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
        target.btnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btnDown'", Button.class);
        target.processNum = Utils.findRequiredViewAsType(source, R.id.process_num, "field 'processNum'", TextView.class);
        target.processbar = Utils.findRequiredViewAsType(source, R.id.processbar, "field 'processbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DownLoadActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views found in the
        // constructor.
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.fileName = null;
        target.btnDown = null;
        target.processNum = null;
        target.processbar = null;
    }
}
