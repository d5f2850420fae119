/*
 * Connects a MyFragment_new to its layout. The constructor looks up each of the fourteen views by
 * id inside the given root view and stores it in the matching fragment field. unbind later sets
 * those same fields back to null and detaches the binding from the fragment, after which the
 * instance cannot be unbound again.
 */
package com.cylenex.employeemanager.module.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class MyFragment_new_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
     * call.
     */
    private MyFragment_new target;

    /**
     * Each lookup passes a field description that is used in the error message, so a missing id or
     * a wrong view type fails here during binding rather than at first use.
     */
    public MyFragment_new_ViewBinding(MyFragment_new target, View source) {
        this.target = target;

        target.ivMyIcon = Utils.findRequiredViewAsType(source, R.id.iv_myIcon, "field 'ivMyIcon'", ImageView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_myName, "field 'tvMyName'", TextView.class);
        target.tvMyDuty = Utils.findRequiredViewAsType(source, R.id.tv_myDuty, "field 'tvMyDuty'", TextView.class);
        target.rlMyInfo = Utils.findRequiredViewAsType(source, R.id.rl_myInfo, "field 'rlMyInfo'", RelativeLayout.class);
        target.tvRepairNumber = Utils.findRequiredViewAsType(source, R.id.tv_repair_number, "field 'tvRepairNumber'", TextView.class);
        target.tvWorkNumber = Utils.findRequiredViewAsType(source, R.id.tv_work_number, "field 'tvWorkNumber'", TextView.class);
        target.tvMyPoints = Utils.findRequiredViewAsType(source, R.id.tv_my_points, "field 'tvMyPoints'", TextView.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        target.llMySuggest = Utils.findRequiredViewAsType(source, R.id.ll_my_suggest, "field 'llMySuggest'", LinearLayout.class);
        target.llMyShare = Utils.findRequiredViewAsType(source, R.id.ll_my_share, "field 'llMyShare'", LinearLayout.class);
        target.llMyAboutus = Utils.findRequiredViewAsType(source, R.id.ll_my_aboutus, "field 'llMyAboutus'", LinearLayout.class);
        target.llMySetting = Utils.findRequiredViewAsType(source, R.id.ll_my_setting, "field 'llMySetting'", LinearLayout.class);
        target.llMyScores = Utils.findRequiredViewAsType(source, R.id.ll_my_scores, "field 'llMyScores'", LinearLayout.class);
        target.llRepairNumber = Utils.findRequiredViewAsType(source, R.id.ll_repair_number, "field 'llRepairNumber'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before clearing the views makes a second unbind
        // throw "Bindings already cleared." instead of silently doing nothing.
        MyFragment_new target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to the destroyed view hierarchy;
        // fragment code must not touch them after unbind.
        target.ivMyIcon = null;
        target.tvMyName = null;
        target.tvMyDuty = null;
        target.rlMyInfo = null;
        target.tvRepairNumber = null;
        target.tvWorkNumber = null;
        target.tvMyPoints = null;
        target.tvLogout = null;
        target.llMySuggest = null;
        target.llMyShare = null;
        target.llMyAboutus = null;
        target.llMySetting = null;
        target.llMyScores = null;
        target.llRepairNumber = null;
    }
}
