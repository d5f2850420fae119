/*
 * Looks up 23 child views by resource id inside a given root view and stores each in a same-named
 * field of a RepairOperateDetailForInvalidActivity, then clears those same fields on unbind. The
 * constructor does all the lookups, in order, while the Butter Knife Unbinder contract is used for
 * teardown. The only shared state is the target reference, which lets unbind run exactly once.
 * Construction must happen after the layout holding these ids is inside source.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.view.FraToolBar;

/**
 * Writes straight into the target's fields, so each bound field there must be visible from this
 * package (not private), and its declared type must accept the class passed for it.
 */
public class RepairOperateDetailForInvalidActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; being null afterwards is what marks
     * the bindings as cleared.
     */
    private RepairOperateDetailForInvalidActivity target;

    /**
     * Each lookup searches source for the id and casts to the given class. A missing id or wrong
     * view type throws IllegalStateException with the quoted field description, leaving earlier
     * fields set and later ones untouched.
     */
    public RepairOperateDetailForInvalidActivity_ViewBinding(RepairOperateDetailForInvalidActivity target, View source) {
        this.target = target;

        // If R.id.toolBar is absent, this first lookup throws before any other field is assigned,
        // so the target keeps all its previous values.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", FraToolBar.class);
        target.tvInvalidReason = Utils.findRequiredViewAsType(source, R.id.tv_invalid_reason, "field 'tvInvalidReason'", TextView.class);
        target.tvSwitchShifouxiangkehujieshi = Utils.findRequiredViewAsType(source, R.id.tv_switch_shifouxiangkehujieshi, "field 'tvSwitchShifouxiangkehujieshi'", TextView.class);
        target.tvSwitchKehushifoulijie = Utils.findRequiredViewAsType(source, R.id.tv_switch_kehushifoulijie, "field 'tvSwitchKehushifoulijie'", TextView.class);
        target.tvSwitchShifouyoupingzheng = Utils.findRequiredViewAsType(source, R.id.tv_switch_shifouyoupingzheng, "field 'tvSwitchShifouyoupingzheng'", TextView.class);
        target.tvXiangxishuomign = Utils.findRequiredViewAsType(source, R.id.tv_xiangxishuomign, "field 'tvXiangxishuomign'", TextView.class);
        target.etTongyishuoci = Utils.findRequiredViewAsType(source, R.id.et_tongyishuoci, "field 'etTongyishuoci'", TextView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
        target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        target.tvFileVoice = Utils.findRequiredViewAsType(source, R.id.tv_file_voice, "field 'tvFileVoice'", TextView.class);
        target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        target.tvAddFile = Utils.findRequiredViewAsType(source, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
        target.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
        target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
        target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
        target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
        target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_Approver, "field 'tvApprover'", TextView.class);
        target.rvApprover = Utils.findRequiredViewAsType(source, R.id.rv_Approver, "field 'rvApprover'", RecyclerView.class);
        target.llApprover = Utils.findRequiredViewAsType(source, R.id.ll_Approver, "field 'llApprover'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RepairOperateDetailForInvalidActivity target = this.target;
        // A second unbind call lands here, because the first one already set the reference to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that even if a later step fails, a repeat call still
        // reports the bindings as cleared instead of running again.
        this.target = null;

        // Nulls every field the constructor set, so the activity holds no references to the view
        // hierarchy after teardown, and any later access to these fields sees null.
        target.toolBar = null;
        target.tvInvalidReason = null;
        target.tvSwitchShifouxiangkehujieshi = null;
        target.tvSwitchKehushifoulijie = null;
        target.tvSwitchShifouyoupingzheng = null;
        target.tvXiangxishuomign = null;
        target.etTongyishuoci = null;
        target.rvImage = null;
        target.llPic = null;
        target.rvVideo = null;
        target.llVideo = null;
        target.ivVoice = null;
        target.tvVoice = null;
        target.tvFileVoice = null;
        target.llVoice = null;
        target.tvAddFile = null;
        target.ivFile = null;
        target.tvFile = null;
        target.tvFileType = null;
        target.llFile = null;
        target.tvApprover = null;
        target.rvApprover = null;
        target.llApprover = null;
    }
}
