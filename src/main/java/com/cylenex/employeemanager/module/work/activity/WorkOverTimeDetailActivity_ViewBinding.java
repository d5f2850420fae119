/*
 * Binds the views of WorkOverTimeDetailActivity: the constructor finds each view by resource id
 * inside the given source view and writes it straight into the activity's fields, and unbind()
 * later clears those same fields. The only state is the activity reference, so the expected order
 * is construct once, then unbind at most once; a second unbind throws. The views cover the job
 * description, the contact rows, the picture, video and file attachment areas, a status radio
 * group, a confirm button, a scroll container and the title bar.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;

/**
 * Implements Unbinder so that whoever holds this object can release all view references through
 * its single unbind method.
 */
public class WorkOverTimeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared by unbind, and
   * a null value is how a repeated unbind is detected.
   */
  private WorkOverTimeDetailActivity target;

  /**
   * source is the view tree searched for every id below, so each id must exist in it. The
   * activity's fields are assigned directly, so they must be visible from this package.
   */
  public WorkOverTimeDetailActivity_ViewBinding(WorkOverTimeDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException whose message includes the quoted field
    // description if the id is missing or the view cannot be cast to the requested class. One such
    // failure stops the constructor and leaves the activity only partly filled.
    target.tvJobDesc = Utils.findRequiredViewAsType(source, R.id.tv_jobDesc, "field 'tvJobDesc'", TextView.class);
    target.rvDaibanContentImage = Utils.findRequiredViewAsType(source, R.id.rv_daiban_content_image, "field 'rvDaibanContentImage'", RecyclerView.class);
    target.ivContentFile = Utils.findRequiredViewAsType(source, R.id.iv_content_file, "field 'ivContentFile'", ImageView.class);
    target.tvContentFile = Utils.findRequiredViewAsType(source, R.id.tv_content_file, "field 'tvContentFile'", TextView.class);
    target.tvContentFileType = Utils.findRequiredViewAsType(source, R.id.tv_content_file_type, "field 'tvContentFileType'", TextView.class);
    target.llContentFile = Utils.findRequiredViewAsType(source, R.id.ll_content_file, "field 'llContentFile'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_createName, "field 'tvCreateName'", TextView.class);
    target.ivCreatePhone = Utils.findRequiredViewAsType(source, R.id.iv_create_Phone, "field 'ivCreatePhone'", ImageView.class);
    target.tvEmpName = Utils.findRequiredViewAsType(source, R.id.tv_empName, "field 'tvEmpName'", TextView.class);
    target.ivExecutePhone = Utils.findRequiredViewAsType(source, R.id.iv_execute_phone, "field 'ivExecutePhone'", ImageView.class);
    target.tvPlanOverTime = Utils.findRequiredViewAsType(source, R.id.tv_planOverTime, "field 'tvPlanOverTime'", TextView.class);
    target.tvAuditerName = Utils.findRequiredViewAsType(source, R.id.tv_auditerName, "field 'tvAuditerName'", TextView.class);
    target.ivAuditerPhone = Utils.findRequiredViewAsType(source, R.id.iv_auditer_phone, "field 'ivAuditerPhone'", ImageView.class);
    target.etDaibanZhixing = Utils.findRequiredViewAsType(source, R.id.et_daiban_zhixing, "field 'etDaibanZhixing'", ContainsEmojiEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
    target.llZhixingqingkuang = Utils.findRequiredViewAsType(source, R.id.ll_zhixingqingkuang, "field 'llZhixingqingkuang'", LinearLayout.class);
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    target.rvDaibanImage = Utils.findRequiredViewAsType(source, R.id.rv_daiban_image, "field 'rvDaibanImage'", RecyclerView.class);
    // dividePic, divideVideo and vLine2 use findRequiredView with no cast, so they get a plain
    // View and only their presence is checked.
    target.dividePic = Utils.findRequiredView(source, R.id.divide_pic, "field 'dividePic'");
    target.tvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
    target.llAddVideo = Utils.findRequiredViewAsType(source, R.id.ll_add_video, "field 'llAddVideo'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
    target.ivDeleteVideo = Utils.findRequiredViewAsType(source, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.divideVideo = Utils.findRequiredView(source, R.id.divide_video, "field 'divideVideo'");
    target.tvAddFile = Utils.findRequiredViewAsType(source, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
    target.llAddFile = Utils.findRequiredViewAsType(source, R.id.ll_add_file, "field 'llAddFile'", LinearLayout.class);
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
    target.ivDeleteFile = Utils.findRequiredViewAsType(source, R.id.iv_delete_file, "field 'ivDeleteFile'", ImageView.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    // rgDaibanWancheng is looked up as a RadioButton and rgDaiban as a RadioGroup. The layout's
    // view at each id must be of that class, or the cast fails.
    target.rgDaibanWancheng = Utils.findRequiredViewAsType(source, R.id.rg_daiban_wancheng, "field 'rgDaibanWancheng'", RadioButton.class);
    target.rgDaiban = Utils.findRequiredViewAsType(source, R.id.rg_daiban, "field 'rgDaiban'", RadioGroup.class);
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'vLine2'");
    target.llZhuangtai = Utils.findRequiredViewAsType(source, R.id.ll_zhuangtai, "field 'llZhuangtai'", LinearLayout.class);
    target.btDaibanConfirm = Utils.findRequiredViewAsType(source, R.id.bt_daiban_confirm, "field 'btDaibanConfirm'", Button.class);
    target.rlQueding = Utils.findRequiredViewAsType(source, R.id.rl_queding, "field 'rlQueding'", RelativeLayout.class);
    target.scWorkTodo = Utils.findRequiredViewAsType(source, R.id.sc_work_todo, "field 'scWorkTodo'", NestedScrollView.class);
    // The last four lookups use the title-bar ids tv_left, tv_title, iv_right and tv_right, the
    // same ids WorkSheShiInfoActivity binds, so both screens' layouts must supply them.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the null check and the clearing below work on one
    // reference after this.target is reset.
    WorkOverTimeDetailActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binder no longer keeps the activity reachable, even
    // while the fields are being cleared.
    this.target = null;

    // Nulling every bound field releases the views. Activity code that reads these fields after
    // unbind gets null.
    target.tvJobDesc = null;
    target.rvDaibanContentImage = null;
    target.ivContentFile = null;
    target.tvContentFile = null;
    target.tvContentFileType = null;
    target.llContentFile = null;
    target.tvCreateTime = null;
    target.tvCreateName = null;
    target.ivCreatePhone = null;
    target.tvEmpName = null;
    target.ivExecutePhone = null;
    target.tvPlanOverTime = null;
    target.tvAuditerName = null;
    target.ivAuditerPhone = null;
    target.etDaibanZhixing = null;
    target.tvCount = null;
    target.tvMaxCount = null;
    target.llZhixingqingkuang = null;
    target.tvAddPic = null;
    target.llAddPic = null;
    target.rvDaibanImage = null;
    target.dividePic = null;
    target.tvAddVideo = null;
    target.llAddVideo = null;
    target.ivVideo = null;
    target.tvVideo = null;
    target.tvVideoType = null;
    target.ivDeleteVideo = null;
    target.llVideo = null;
    target.divideVideo = null;
    target.tvAddFile = null;
    target.llAddFile = null;
    target.ivFile = null;
    target.tvFile = null;
    target.tvFileType = null;
    target.ivDeleteFile = null;
    target.llFile = null;
    target.rgDaibanWancheng = null;
    target.rgDaiban = null;
    target.vLine2 = null;
    target.llZhuangtai = null;
    target.btDaibanConfirm = null;
    target.rlQueding = null;
    target.scWorkTodo = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
