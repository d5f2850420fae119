/*
 * Attaches the view fields of a RepairOperateDetailForDelayActivity to views in its layout, and
 * later detaches them. The constructor finds each view under the given source view by resource id,
 * casts it to the field's type and stores it on the target; unbind sets the same fields back to
 * null. The stored target reference is the state both methods share, so the constructor must run
 * before the activity reads any of these fields, and unbind works once per binding.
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

public class RepairOperateDetailForDelayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value marks this binding as already
   * cleared.
   */
  private RepairOperateDetailForDelayActivity target;

  /**
   * Each id must be found under source with the expected view type, or findRequiredViewAsType
   * throws with a message naming the field in its quoted string.
   */
  public RepairOperateDetailForDelayActivity_ViewBinding(
      RepairOperateDetailForDelayActivity target, View source) {
    this.target = target;

    // Fields are bound in this order, so a failed lookup stops the constructor partway and leaves
    // the fields bound before it set on the target.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", FraToolBar.class);
    target.tvChao72xiaoshiyuanyin = Utils.findRequiredViewAsType(source, R.id.tv_chao72xiaoshiyuanyin, "field 'tvChao72xiaoshiyuanyin'", TextView.class);
    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'tvDelayTime'", TextView.class);
    target.rvYanqichulifangan = Utils.findRequiredViewAsType(source, R.id.rv_yanqichulifangan, "field 'rvYanqichulifangan'", RecyclerView.class);
    target.tvZuizhongjieguo = Utils.findRequiredViewAsType(source, R.id.tv_zuizhongjieguo, "field 'tvZuizhongjieguo'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvYanshoubiaozhun = Utils.findRequiredViewAsType(source, R.id.tv_yanshoubiaozhun, "field 'tvYanshoubiaozhun'", TextView.class);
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
    // The reference is copied to a local before clearing it, so the fields can still be reached
    // below while any later call sees null.
    RepairOperateDetailForDelayActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity stops holding its views;
    // any read of these fields after unbind gets null.
    target.toolBar = null;
    target.tvChao72xiaoshiyuanyin = null;
    target.tvDelayTime = null;
    target.rvYanqichulifangan = null;
    target.tvZuizhongjieguo = null;
    target.tvFinishTime = null;
    target.tvYanshoubiaozhun = null;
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
