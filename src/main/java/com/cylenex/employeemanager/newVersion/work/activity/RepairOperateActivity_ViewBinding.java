/*
 * Binds one activity to its layout: the constructor looks up each view in the given root by
 * resource id and stores it in a matching field on the activity, and unbind later clears those
 * fields again. The binding keeps the activity in its own target field, so construction must come
 * before unbind, and unbind can succeed only once. Between the two calls the activity's view
 * fields point at views inside the source hierarchy.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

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

public class RepairOperateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields this binding fills; set by the constructor and reset to null by
   * unbind, which is how a second unbind is detected.
   */
  private RepairOperateActivity target;

  /**
   * Resolves every required view from source and writes it straight into the activity's fields, so
   * those fields are non-null once the constructor returns. If any one lookup fails, the
   * constructor throws and stops there: fields assigned before the failing line keep their views,
   * and the rest stay unset.
   */
  public RepairOperateActivity_ViewBinding(RepairOperateActivity target, View source) {
    // Stored before any lookup so that unbind can later reach the same activity and clear its
    // fields.
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is absent
    // from source or the view cannot be cast to the given class. The quoted field description is
    // used only in that exception's message, so it should keep matching the field name.
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tvInvalid'", TextView.class);
    target.llInvalid = Utils.findRequiredViewAsType(source, R.id.ll_Invalid, "field 'llInvalid'", LinearLayout.class);
    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'tvDelayTime'", TextView.class);
    target.llDelayTime = Utils.findRequiredViewAsType(source, R.id.ll_delay_time, "field 'llDelayTime'", LinearLayout.class);
    target.llOperationProgress = Utils.findRequiredViewAsType(source, R.id.ll_operation_progress, "field 'llOperationProgress'", LinearLayout.class);
    // The description box is looked up as the app's own ContainsEmojiEditText class, so the layout
    // must declare that exact class (or a subclass) at et_operation_description, or the cast check
    // fails.
    target.etOperationDescription = Utils.findRequiredViewAsType(source, R.id.et_operation_description, "field 'etOperationDescription'", ContainsEmojiEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    // Image list bound as a RecyclerView; its adapter and layout manager are not set here.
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
    target.ivSignatureKehu = Utils.findRequiredViewAsType(source, R.id.iv_signature_kehu, "field 'ivSignatureKehu'", ImageView.class);
    target.llSignatureKehu = Utils.findRequiredViewAsType(source, R.id.ll_signature_kehu, "field 'llSignatureKehu'", LinearLayout.class);
    target.ivSignatureWeixiufang = Utils.findRequiredViewAsType(source, R.id.iv_signature_weixiufang, "field 'ivSignatureWeixiufang'", ImageView.class);
    target.llSignatureWeixiufang = Utils.findRequiredViewAsType(source, R.id.ll_signature_weixiufang, "field 'llSignatureWeixiufang'", LinearLayout.class);
    target.ivSignatureWuye = Utils.findRequiredViewAsType(source, R.id.iv_signature_wuye, "field 'ivSignatureWuye'", ImageView.class);
    target.llSignatureWuye = Utils.findRequiredViewAsType(source, R.id.ll_signature_wuye, "field 'llSignatureWuye'", LinearLayout.class);
    target.llSignature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    // Title-bar ids (tv_left, tv_title, iv_right, tv_right) are looked up in the same source as
    // the form, so the layout passed in must include that bar as well.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvOperationProgress = Utils.findRequiredViewAsType(source, R.id.tv_operation_progress, "field 'tvOperationProgress'", TextView.class);
    // These four are fetched with findRequiredView and no class, so any View type satisfies them;
    // only a missing id throws.
    target.vAddPic = Utils.findRequiredView(source, R.id.v_add_pic, "field 'vAddPic'");
    target.vAddVideo = Utils.findRequiredView(source, R.id.v_add_video, "field 'vAddVideo'");
    target.vAddVoice = Utils.findRequiredView(source, R.id.v_add_voice, "field 'vAddVoice'");
    target.vAddFile = Utils.findRequiredView(source, R.id.v_add_file, "field 'vAddFile'");
    target.tvOperateHelp = Utils.findRequiredViewAsType(source, R.id.tv_operate_help, "field 'tvOperateHelp'", TextView.class);
    target.llOperateHelp = Utils.findRequiredViewAsType(source, R.id.ll_operate_help, "field 'llOperateHelp'", LinearLayout.class);
  }

  /**
   * Reverses the constructor and detaches the activity from the view hierarchy it was bound to.
   */
  @Override
  public void unbind() {
    RepairOperateActivity target = this.target;
    // A second call, or a call after target was otherwise cleared, fails here with
    // IllegalStateException before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a later failure leaves the binding marked as
    // spent.
    this.target = null;

    // Every field the constructor assigned is set back to null, so after this the activity must
    // not read any of its view fields until it is bound again.
    target.tvInvalid = null;
    target.llInvalid = null;
    target.tvDelayTime = null;
    target.llDelayTime = null;
    target.llOperationProgress = null;
    target.etOperationDescription = null;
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
    target.ivSignatureKehu = null;
    target.llSignatureKehu = null;
    target.ivSignatureWeixiufang = null;
    target.llSignatureWeixiufang = null;
    target.ivSignatureWuye = null;
    target.llSignatureWuye = null;
    target.llSignature = null;
    target.btnCommit = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvOperationProgress = null;
    target.vAddPic = null;
    target.vAddVideo = null;
    target.vAddVoice = null;
    target.vAddFile = null;
    target.tvOperateHelp = null;
    target.llOperateHelp = null;
  }
}
