/*
 * Binds the views of the equipment repair report screen to fields of an EqAddFixActivity and
 * releases them again. The constructor looks up each view by id under the source view, casts it to
 * the field's type and stores it on the target. unbind drops the target and nulls every one of
 * those fields. The fields cover the equipment info block, time, position and level, the
 * description with its count texts, the image, video, voice and file attachment rows, the commit
 * button and three header texts.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;

/**
 * 描述：报设备维修
 */
public class EqAddFixActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already released.
   */
  private EqAddFixActivity target;

  /**
   * Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws an
   * IllegalStateException naming the field (the quoted string) when the id is missing or the view
   * has another class. A layout lacking any of these ids therefore fails here, not later with a
   * NullPointerException.
   */
  public EqAddFixActivity_ViewBinding(EqAddFixActivity target, View source) {
    this.target = target;

    // Equipment selection: the choose text and the scan icon, followed by the info block with
    // name, number, type, project and position.
    target.tvChooseEq = Utils.findRequiredViewAsType(source, R.id.tv_choose_eq, "field 'tvChooseEq'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvEqProject = Utils.findRequiredViewAsType(source, R.id.tv_eq_project, "field 'tvEqProject'", TextView.class);
    target.tvEqPosition = Utils.findRequiredViewAsType(source, R.id.tv_eq_position, "field 'tvEqPosition'", TextView.class);
    target.rlEqInfo = Utils.findRequiredViewAsType(source, R.id.rl_eq_info, "field 'rlEqInfo'", RelativeLayout.class);
    // Report details: time, position name and level.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPositionName = Utils.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tvPositionName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The description uses the app's ContainsEmojiEditText rather than a plain EditText, and is
    // followed by the tvCount and tvMaxCount texts.
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", ContainsEmojiEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
    // Image attachments: the add text, its row and the rvXinzengImage list.
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    target.rvXinzengImage = Utils.findRequiredViewAsType(source, R.id.rv_xinzeng_image, "field 'rvXinzengImage'", RecyclerView.class);
    // Video, voice and file attachments each get the same group: an add text and its row, an icon,
    // two texts, a delete icon and the row that shows the attached item.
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
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    EqAddFixActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, in the same order, so the activity keeps no view
    // references after unbind; each new binding added to the constructor needs a matching line
    // here.
    target.tvChooseEq = null;
    target.ivScan = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvType = null;
    target.tvEqProject = null;
    target.tvEqPosition = null;
    target.rlEqInfo = null;
    target.tvTime = null;
    target.tvPositionName = null;
    target.tvLevel = null;
    target.etDescription = null;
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
    target.btnCommit = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
