/*
 * Looks up every view of the invalid-repair handling screen inside a given source view and writes
 * each one into the matching field of the activity. Unbind later sets those same fields back to
 * null. The constructor must run before the activity reads any of these fields. Unbind may run
 * only once, since a second call finds the target already cleared and throws. Each lookup uses a
 * layout id and, except for three plain View rows, a checked widget type, so the layout and these
 * field types must stay in step.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;
import com.cylenex.yasinframe.view.FraToolBar;

/**
 * Implements the ButterKnife Unbinder contract so the activity can release all its view references
 * through one unbind call.
 */
public class RepairOperateForInvalidActivity_ViewBinding implements Unbinder {
  /**
   * Holds the single activity this object filled in, until unbind runs; a null here is how a
   * repeated unbind is detected.
   */
  private RepairOperateForInvalidActivity target;

  /**
   * Binds in place rather than returning views: each lookup writes straight into a field of
   * target, so those fields must stay visible to this class and must not be private.
   */
  public RepairOperateForInvalidActivity_ViewBinding(RepairOperateForInvalidActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from source or the view is not of the given class, so dropping or retyping any of these ids
    // in the layout fails at bind time rather than later with a null.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", FraToolBar.class);
    target.tvInvalidReason = Utils.findRequiredViewAsType(source, R.id.tv_invalid_reason, "field 'tvInvalidReason'", TextView.class);
    // Each of the three Switch controls is followed by a TextView with the same suffix; all six
    // lookups are required, so none of them can be removed from the layout alone.
    target.switchShifouxiangkehujieshi = Utils.findRequiredViewAsType(source, R.id.switch_shifouxiangkehujieshi, "field 'switchShifouxiangkehujieshi'", Switch.class);
    target.tvSwitchShifouxiangkehujieshi = Utils.findRequiredViewAsType(source, R.id.tv_switch_shifouxiangkehujieshi, "field 'tvSwitchShifouxiangkehujieshi'", TextView.class);
    target.switchKehushifoulijie = Utils.findRequiredViewAsType(source, R.id.switch_kehushifoulijie, "field 'switchKehushifoulijie'", Switch.class);
    target.tvSwitchKehushifoulijie = Utils.findRequiredViewAsType(source, R.id.tv_switch_kehushifoulijie, "field 'tvSwitchKehushifoulijie'", TextView.class);
    target.switchShifouyoupingzheng = Utils.findRequiredViewAsType(source, R.id.switch_shifouyoupingzheng, "field 'switchShifouyoupingzheng'", Switch.class);
    target.tvSwitchShifouyoupingzheng = Utils.findRequiredViewAsType(source, R.id.tv_switch_shifouyoupingzheng, "field 'tvSwitchShifouyoupingzheng'", TextView.class);
    // Both text inputs are checked as ContainsEmojiEditText, so the layout must declare that class
    // or a subclass of it for these ids, not a plain EditText.
    target.etXiangxishuomign = Utils.findRequiredViewAsType(source, R.id.et_xiangxishuomign, "field 'etXiangxishuomign'", ContainsEmojiEditText.class);
    target.tvXiangxishuomingCount = Utils.findRequiredViewAsType(source, R.id.tv_xiangxishuoming_count, "field 'tvXiangxishuomingCount'", TextView.class);
    target.llXiangxishuoming = Utils.findRequiredViewAsType(source, R.id.ll_xiangxishuoming, "field 'llXiangxishuoming'", LinearLayout.class);
    target.etTongyishuoci = Utils.findRequiredViewAsType(source, R.id.et_tongyishuoci, "field 'etTongyishuoci'", ContainsEmojiEditText.class);
    target.tvTongyishuociCount = Utils.findRequiredViewAsType(source, R.id.tv_tongyishuoci_count, "field 'tvTongyishuociCount'", TextView.class);
    target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
    target.llTongyishuoci = Utils.findRequiredViewAsType(source, R.id.ll_tongyishuoci, "field 'llTongyishuoci'", LinearLayout.class);
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    target.rvXinzengImage = Utils.findRequiredViewAsType(source, R.id.rv_xinzeng_image, "field 'rvXinzengImage'", RecyclerView.class);
    // Bound with findRequiredView and no type check, so this id may be any kind of View; the same
    // holds for vAddVoice and vAddFile below.
    target.vAddVideo = Utils.findRequiredView(source, R.id.v_add_video, "field 'vAddVideo'");
    target.tvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
    target.llAddVideo = Utils.findRequiredViewAsType(source, R.id.ll_add_video, "field 'llAddVideo'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
    target.ivDeleteVideo = Utils.findRequiredViewAsType(source, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.vAddVoice = Utils.findRequiredView(source, R.id.v_add_voice, "field 'vAddVoice'");
    target.tvAddVoice = Utils.findRequiredViewAsType(source, R.id.tv_add_voice, "field 'tvAddVoice'", TextView.class);
    target.llAddVoice = Utils.findRequiredViewAsType(source, R.id.ll_add_voice, "field 'llAddVoice'", LinearLayout.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.tvFileVoice = Utils.findRequiredViewAsType(source, R.id.tv_file_voice, "field 'tvFileVoice'", TextView.class);
    target.ivDeleteVoice = Utils.findRequiredViewAsType(source, R.id.iv_delete_voice, "field 'ivDeleteVoice'", ImageView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.vAddFile = Utils.findRequiredView(source, R.id.v_add_file, "field 'vAddFile'");
    target.tvAddFile = Utils.findRequiredViewAsType(source, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
    target.llAddFile = Utils.findRequiredViewAsType(source, R.id.ll_add_file, "field 'llAddFile'", LinearLayout.class);
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
    target.ivDeleteFile = Utils.findRequiredViewAsType(source, R.id.iv_delete_file, "field 'ivDeleteFile'", ImageView.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    // If any earlier lookup throws, the constructor never completes, so no binding object exists
    // and unbind cannot be reached for a partly filled activity.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies the reference into a local before clearing the field, so the statements below can
    // still reach the activity.
    RepairOperateForInvalidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The list of cleared fields must match the constructor's assignments one for one, or a view
    // reference is left behind on the activity.
    target.toolBar = null;
    target.tvInvalidReason = null;
    target.switchShifouxiangkehujieshi = null;
    target.tvSwitchShifouxiangkehujieshi = null;
    target.switchKehushifoulijie = null;
    target.tvSwitchKehushifoulijie = null;
    target.switchShifouyoupingzheng = null;
    target.tvSwitchShifouyoupingzheng = null;
    target.etXiangxishuomign = null;
    target.tvXiangxishuomingCount = null;
    target.llXiangxishuoming = null;
    target.etTongyishuoci = null;
    target.tvTongyishuociCount = null;
    target.tvMaxCount = null;
    target.llTongyishuoci = null;
    target.tvAddPic = null;
    target.llAddPic = null;
    target.rvXinzengImage = null;
    target.vAddVideo = null;
    target.tvAddVideo = null;
    target.llAddVideo = null;
    target.ivVideo = null;
    target.tvVideo = null;
    target.tvVideoType = null;
    target.ivDeleteVideo = null;
    target.llVideo = null;
    target.vAddVoice = null;
    target.tvAddVoice = null;
    target.llAddVoice = null;
    target.ivVoice = null;
    target.tvVoice = null;
    target.tvFileVoice = null;
    target.ivDeleteVoice = null;
    target.llVoice = null;
    target.vAddFile = null;
    target.tvAddFile = null;
    target.llAddFile = null;
    target.ivFile = null;
    target.tvFile = null;
    target.tvFileType = null;
    target.ivDeleteFile = null;
    target.llFile = null;
    target.btnCommit = null;
  }
}
