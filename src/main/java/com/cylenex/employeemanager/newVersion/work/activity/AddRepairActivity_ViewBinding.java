/*
 * Binds every view that AddRepairActivity reads to the matching view in its inflated layout, and
 * clears those references again on unbind. The constructor looks each id up under the given source
 * view through ButterKnife's Utils and writes the result straight into the activity's field. A
 * required id that is missing, or a view of the wrong class, makes the lookup throw, so binding
 * stops at the first mismatch. The stored target is the only state: the constructor sets it, and
 * unbind nulls it before it clears the fields, so one binding can be cleared once.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;

/**
 * Each of these fields belongs to the activity and has package-level or wider access, because this
 * class writes them directly from outside the activity.
 */
public class AddRepairActivity_ViewBinding implements Unbinder {


    /**
     * Non-null from construction until unbind runs. Null afterwards, which is how unbind detects a
     * second call.
     */
    private AddRepairActivity target;

    /**
     * source is the root under which every id is searched. Lookups run in field order, so the
     * first id absent from the layout is the one reported in the exception, through its "field
     * '…'" description.
     */
    public AddRepairActivity_ViewBinding(AddRepairActivity target, View source) {
        this.target = target;
        target.cbPublicFix = Utils.findRequiredViewAsType(source, R.id.cb_public_fix, "field 'cbPublicFix'", CheckBox.class);
        target.cbHomeFix = Utils.findRequiredViewAsType(source, R.id.cb_home_fix, "field 'cbHomeFix'", CheckBox.class);
        target.tvFixType = Utils.findRequiredViewAsType(source, R.id.tv_fix_type, "field 'tvFixType'", TextView.class);
        target.llFixType = Utils.findRequiredViewAsType(source, R.id.ll_fix_type, "field 'llFixType'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        // Both divider-style views are fetched with findRequiredView and no type, so they stay
        // plain View and no class check is made.
        target.vName = Utils.findRequiredView(source, R.id.v_name, "field 'vName'");
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.vPhone = Utils.findRequiredView(source, R.id.v_phone, "field 'vPhone'");
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.llPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
        // The layout must declare the custom ContainsEmojiEditText at this id. A plain EditText
        // here fails the type check even though the other text inputs accept EditText.
        target.etAddRepairDescription = Utils.findRequiredViewAsType(source, R.id.et_add_repair_description, "field 'etAddRepairDescription'", ContainsEmojiEditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
        target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
        target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
        // The class checked here is the support-library RecyclerView, so the layout must use that
        // same class and not another RecyclerView implementation.
        target.rvXinzengImage = Utils.findRequiredViewAsType(source, R.id.rv_xinzeng_image, "field 'rvXinzengImage'", RecyclerView.class);
        target.tvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
        target.llAddVideo = Utils.findRequiredViewAsType(source, R.id.ll_add_video, "field 'llAddVideo'", LinearLayout.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
        target.ivDeleteVideo = Utils.findRequiredViewAsType(source, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        target.tvAddVoice = Utils.findRequiredViewAsType(source, R.id.tv_add_voice, "field 'tvAddVoice'", TextView.class);
        target.llAddVoice = Utils.findRequiredViewAsType(source, R.id.ll_add_voice, "field 'llAddVoice'", LinearLayout.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        target.tvFileVoice = Utils.findRequiredViewAsType(source, R.id.tv_file_voice, "field 'tvFileVoice'", TextView.class);
        target.ivDeleteVoice = Utils.findRequiredViewAsType(source, R.id.iv_delete_voice, "field 'ivDeleteVoice'", ImageView.class);
        target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        target.tvAddFile = Utils.findRequiredViewAsType(source, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
        target.llAddFile = Utils.findRequiredViewAsType(source, R.id.ll_add_file, "field 'llAddFile'", LinearLayout.class);
        target.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
        target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
        target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
        target.ivDeleteFile = Utils.findRequiredViewAsType(source, R.id.iv_delete_file, "field 'ivDeleteFile'", ImageView.class);
        target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
        // The two mode checkboxes are bound as independent CheckBox views. No grouping between
        // them is set up here.
        target.cbAutomatic = Utils.findRequiredViewAsType(source, R.id.cb_automatic, "field 'cbAutomatic'", CheckBox.class);
        target.cbManual = Utils.findRequiredViewAsType(source, R.id.cb_manual, "field 'cbManual'", CheckBox.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        // The title-bar views use ids that other screens' bindings also look up, so this layout
        // has to include that shared bar.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    /**
     * Releases the view references the activity holds. After it returns, any activity code that
     * touches these fields sees null.
     */
    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the clearing below can
        // still reach the activity.
        AddRepairActivity target = this.target;
        // A second unbind, or one after the target was never set, fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled in the same order they were bound. Every field the constructor set is cleared, so
        // no view outlives the binding through the activity.
        target.cbPublicFix = null;
        target.cbHomeFix = null;
        target.tvFixType = null;
        target.llFixType = null;
        target.etName = null;
        target.llName = null;
        target.vName = null;
        target.etPhone = null;
        target.llPhone = null;
        target.vPhone = null;
        target.tvPosition = null;
        target.llPosition = null;
        target.etAddRepairDescription = null;
        target.tvCount = null;
        target.tvMaxCount = null;
        target.tvAddPic = null;
        target.llAddPic = null;
        target.rvXinzengImage = null;
        target.tvAddVideo = null;
        target.llAddVideo = null;
        target.ivVideo = null;
        target.tvVideo = null;
        target.tvVideoType = null;
        target.ivDeleteVideo = null;
        target.llVideo = null;
        target.tvAddVoice = null;
        target.llAddVoice = null;
        target.ivVoice = null;
        target.tvVoice = null;
        target.tvFileVoice = null;
        target.ivDeleteVoice = null;
        target.llVoice = null;
        target.tvAddFile = null;
        target.llAddFile = null;
        target.ivFile = null;
        target.tvFile = null;
        target.tvFileType = null;
        target.ivDeleteFile = null;
        target.llFile = null;
        target.cbAutomatic = null;
        target.cbManual = null;
        target.btnCommit = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
    }
}
