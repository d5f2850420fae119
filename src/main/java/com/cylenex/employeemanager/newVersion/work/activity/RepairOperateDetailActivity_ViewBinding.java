/*
 * Connects the detail activity to its layout: the constructor finds each required view by id in
 * the source view and assigns it to the activity's field of the same name, and unbind sets those
 * fields back to null. The binding holds the activity in target between the two calls, and unbind
 * works only once per binding.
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

public class RepairOperateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; null after unbind, which marks the binding as used.
   */
  private RepairOperateDetailActivity target;

  /**
   * Each lookup throws IllegalStateException if its id is missing from source or has the wrong
   * class, and the quoted field name appears only in that message. Because a failure ends the
   * constructor, the fields before the failing line stay assigned.
   */
  public RepairOperateDetailActivity_ViewBinding(RepairOperateDetailActivity target,
      View source) {
    this.target = target;

    target.tvAttachReason = Utils.findRequiredViewAsType(source, R.id.tv_attachReason, "field 'tvAttachReason'", TextView.class);
    target.tvReasonName = Utils.findRequiredViewAsType(source, R.id.tv_reason_name, "field 'tvReasonName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.ivDoc = Utils.findRequiredViewAsType(source, R.id.iv_doc, "field 'ivDoc'", ImageView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvDocType = Utils.findRequiredViewAsType(source, R.id.tv_doc_type, "field 'tvDocType'", TextView.class);
    target.llDoc = Utils.findRequiredViewAsType(source, R.id.ll_doc, "field 'llDoc'", LinearLayout.class);
    target.tvVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_voice_name, "field 'tvVoiceName'", TextView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.ivSignatureKehu = Utils.findRequiredViewAsType(source, R.id.iv_signature_kehu, "field 'ivSignatureKehu'", ImageView.class);
    target.llSignatureKehu = Utils.findRequiredViewAsType(source, R.id.ll_signature_kehu, "field 'llSignatureKehu'", LinearLayout.class);
    target.ivSignatureWeixiufang = Utils.findRequiredViewAsType(source, R.id.iv_signature_weixiufang, "field 'ivSignatureWeixiufang'", ImageView.class);
    target.llSignatureWeixiufang = Utils.findRequiredViewAsType(source, R.id.ll_signature_weixiufang, "field 'llSignatureWeixiufang'", LinearLayout.class);
    target.ivSignatureWuye = Utils.findRequiredViewAsType(source, R.id.iv_signature_wuye, "field 'ivSignatureWuye'", ImageView.class);
    target.llSignatureWuye = Utils.findRequiredViewAsType(source, R.id.ll_signature_wuye, "field 'llSignatureWuye'", LinearLayout.class);
    // Ids such as rv_Approver mix cases and must match the layout resource exactly.
    target.rvApprover = Utils.findRequiredViewAsType(source, R.id.rv_Approver, "field 'rvApprover'", RecyclerView.class);
    target.llApprover = Utils.findRequiredViewAsType(source, R.id.ll_Approver, "field 'llApprover'", LinearLayout.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_Approver, "field 'tvApprover'", TextView.class);
    // The title-bar views come from the same source, so the layout handed in must contain that bar
    // too.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  /**
   * Detaches the activity from its views once the screen is done with them.
   */
  @Override
  public void unbind() {
    RepairOperateDetailActivity target = this.target;
    // Throws IllegalStateException on a repeat call, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not use these views
    // afterwards.
    target.tvAttachReason = null;
    target.tvReasonName = null;
    target.tvContent = null;
    target.rvImage = null;
    target.ivDoc = null;
    target.tvDocName = null;
    target.tvDocType = null;
    target.llDoc = null;
    target.tvVoiceName = null;
    target.llVoice = null;
    target.ivSignatureKehu = null;
    target.llSignatureKehu = null;
    target.ivSignatureWeixiufang = null;
    target.llSignatureWeixiufang = null;
    target.ivSignatureWuye = null;
    target.llSignatureWuye = null;
    target.rvApprover = null;
    target.llApprover = null;
    target.tvApprover = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
