/*
 * Connects the activity's view fields to views found by resource ID under a given root view, and
 * disconnects them again. The constructor looks up each required view and casts it to its field's
 * type. unbind sets the same fields back to null and may run only once per binding.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;

/**
 * Implementing Unbinder lets the holder of the binding release the view references through unbind.
 */
public class EqInspectDetailOperationActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind. A null value marks a binding that has already been cleared.
     */
    private EqInspectDetailOperationActivity target;

    public EqInspectDetailOperationActivity_ViewBinding(EqInspectDetailOperationActivity target, View source) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType throws when the ID is missing from the layout or
        // the view has another type. The description string names the field in that error. Every
        // field here is required, so the layout must contain all twenty IDs.
        target.etOperationDescription = Utils.findRequiredViewAsType(source, R.id.et_operation_description, "field 'etOperationDescription'", ContainsEmojiEditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
        target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
        target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
        target.rvXinzengImage = Utils.findRequiredViewAsType(source, R.id.rv_xinzeng_image, "field 'rvXinzengImage'", RecyclerView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'tvPlanTime'", TextView.class);
        target.btnError = Utils.findRequiredViewAsType(source, R.id.btn_error, "field 'btnError'", Button.class);
        target.btnNormal = Utils.findRequiredViewAsType(source, R.id.btn_normal, "field 'btnNormal'", Button.class);
        target.llOperationStatus = Utils.findRequiredViewAsType(source, R.id.ll_operation_status, "field 'llOperationStatus'", LinearLayout.class);
        target.llEqInfo = Utils.findRequiredViewAsType(source, R.id.ll_eq_info, "field 'llEqInfo'", LinearLayout.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        EqInspectDetailOperationActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the stored target before nulling the fields, so even a partial run leaves this
        // binding marked as cleared.
        this.target = null;

        // Nulling each field drops the activity's references to its views. After this, any use of
        // these fields in the activity would hit null.
        target.etOperationDescription = null;
        target.tvCount = null;
        target.tvMaxCount = null;
        target.tvAddPic = null;
        target.llAddPic = null;
        target.rvXinzengImage = null;
        target.btnCommit = null;
        target.tvName = null;
        target.tvNum = null;
        target.tvCommunity = null;
        target.tvPosition = null;
        target.tvPlanTime = null;
        target.btnError = null;
        target.btnNormal = null;
        target.llOperationStatus = null;
        target.llEqInfo = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
    }

}
