/*
 * Connects the view fields of WorkToDoDetailActivity to views in a layout and later disconnects
 * them. The constructor searches the given source view for each resource id through ButterKnife's
 * Utils helpers and stores each result directly into the matching activity field. Construction
 * therefore has to happen after the layout exists and before the activity reads any of these
 * fields. unbind() reverses this by setting every one of those fields to null. The binding holds
 * the activity only between those two calls, so unbind() can succeed once.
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
 * Each field assigned in the constructor has a matching null assignment in unbind(). Adding or
 * removing a bound view means editing both lists, so that no reference into the old view tree is
 * left behind.
 */
public class WorkToDoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs. Null afterwards is the marker that unbind()
   * checks to reject a repeated call.
   */
  private WorkToDoDetailActivity activity;

  /**
   * Each lookup finds the view by id somewhere under source. The Utils helpers throw
   * IllegalStateException when the id is absent or the view is not of the requested class. A
   * layout missing any of these ids therefore fails here, not later with a null field.
   */
  public WorkToDoDetailActivity_ViewBinding(WorkToDoDetailActivity activity, View source) {
    this.activity = activity;
    // The quoted text is used only in the failure message, to name the field whose view could not
    // be found or cast.
    activity.tvJobDesc = Utils.findRequiredViewAsType(source, R.id.tv_jobDesc, "field 'tvJobDesc'", TextView.class);
    activity.rvDaibanContentImage = Utils.findRequiredViewAsType(source, R.id.rv_daiban_content_image, "field 'rvDaibanContentImage'", RecyclerView.class);
    activity.ivContentFile = Utils.findRequiredViewAsType(source, R.id.iv_content_file, "field 'ivContentFile'", ImageView.class);
    activity.tvContentFile = Utils.findRequiredViewAsType(source, R.id.tv_content_file, "field 'tvContentFile'", TextView.class);
    activity.tvContentFileType = Utils.findRequiredViewAsType(source, R.id.tv_content_file_type, "field 'tvContentFileType'", TextView.class);
    activity.llContentFile = Utils.findRequiredViewAsType(source, R.id.ll_content_file, "field 'llContentFile'", LinearLayout.class);
    activity.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    activity.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_createName, "field 'tvCreateName'", TextView.class);
    activity.ivCreatePhone = Utils.findRequiredViewAsType(source, R.id.iv_create_Phone, "field 'ivCreatePhone'", ImageView.class);
    activity.tvEmpName = Utils.findRequiredViewAsType(source, R.id.tv_empName, "field 'tvEmpName'", TextView.class);
    activity.ivExecutePhone = Utils.findRequiredViewAsType(source, R.id.iv_execute_phone, "field 'ivExecutePhone'", ImageView.class);
    activity.tvPlanOverTime = Utils.findRequiredViewAsType(source, R.id.tv_planOverTime, "field 'tvPlanOverTime'", TextView.class);
    activity.tvAuditerName = Utils.findRequiredViewAsType(source, R.id.tv_auditerName, "field 'tvAuditerName'", TextView.class);
    activity.ivAuditerPhone = Utils.findRequiredViewAsType(source, R.id.iv_auditer_phone, "field 'ivAuditerPhone'", ImageView.class);
    // etDaibanZhixing is cast to the project's ContainsEmojiEditText. The view with this id in the
    // layout has to be that class or a subclass, or the cast fails during binding.
    activity.etDaibanZhixing = Utils.findRequiredViewAsType(source, R.id.et_daiban_zhixing, "field 'etDaibanZhixing'", ContainsEmojiEditText.class);
    activity.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    activity.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
    activity.llZhixingqingkuang = Utils.findRequiredViewAsType(source, R.id.ll_zhixingqingkuang, "field 'llZhixingqingkuang'", LinearLayout.class);
    activity.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    activity.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    activity.rvDaibanImage = Utils.findRequiredViewAsType(source, R.id.rv_daiban_image, "field 'rvDaibanImage'", RecyclerView.class);
    // Looked up without a type argument, so dividePic is checked only for presence and stays a
    // plain View. The same holds for divideVideo, vLine1 and vLine2.
    activity.dividePic = Utils.findRequiredView(source, R.id.divide_pic, "field 'dividePic'");
    activity.tvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
    activity.llAddVideo = Utils.findRequiredViewAsType(source, R.id.ll_add_video, "field 'llAddVideo'", LinearLayout.class);
    activity.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    activity.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    activity.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
    activity.ivDeleteVideo = Utils.findRequiredViewAsType(source, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
    activity.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    activity.divideVideo = Utils.findRequiredView(source, R.id.divide_video, "field 'divideVideo'");
    activity.tvAddFile = Utils.findRequiredViewAsType(source, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
    activity.llAddFile = Utils.findRequiredViewAsType(source, R.id.ll_add_file, "field 'llAddFile'", LinearLayout.class);
    activity.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
    activity.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    activity.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
    activity.ivDeleteFile = Utils.findRequiredViewAsType(source, R.id.iv_delete_file, "field 'ivDeleteFile'", ImageView.class);
    activity.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    // rgDaibanWancheng and rgDaibanYanshi are cast to RadioButton, while rgDaiban is cast to
    // RadioGroup. Changing the class of any of these ids in the layout breaks the cast here.
    activity.rgDaibanWancheng = Utils.findRequiredViewAsType(source, R.id.rg_daiban_wancheng, "field 'rgDaibanWancheng'", RadioButton.class);
    activity.rgDaibanYanshi = Utils.findRequiredViewAsType(source, R.id.rg_daiban_yanshi, "field 'rgDaibanYanshi'", RadioButton.class);
    activity.rgDaiban = Utils.findRequiredViewAsType(source, R.id.rg_daiban, "field 'rgDaiban'", RadioGroup.class);
    activity.vLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
    activity.tvDaibanDate = Utils.findRequiredViewAsType(source, R.id.tv_daiban_date, "field 'tvDaibanDate'", TextView.class);
    activity.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    activity.rlYanshizhi = Utils.findRequiredViewAsType(source, R.id.rl_yanshizhi, "field 'rlYanshizhi'", RelativeLayout.class);
    activity.vLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'vLine2'");
    activity.llZhuangtai = Utils.findRequiredViewAsType(source, R.id.ll_zhuangtai, "field 'llZhuangtai'", LinearLayout.class);
    activity.btDaibanConfirm = Utils.findRequiredViewAsType(source, R.id.bt_daiban_confirm, "field 'btDaibanConfirm'", Button.class);
    activity.rlQueding = Utils.findRequiredViewAsType(source, R.id.rl_queding, "field 'rlQueding'", RelativeLayout.class);
    activity.scWorkTodo = Utils.findRequiredViewAsType(source, R.id.sc_work_todo, "field 'scWorkTodo'", NestedScrollView.class);
    // The last four lookups use the generic ids tv_left, tv_title, iv_right and tv_right. These
    // must also resolve within the same source tree, or binding fails like any other missing id.
    activity.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    activity.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first, while the remaining assignments still
    // reach the activity.
    WorkToDoDetailActivity activity = this.activity;
    // A second call finds the field already null and throws, instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference first drops the binding's own hold on the activity and arms the
    // repeat-call check above.
    this.activity = null;
    // From here on, every bound field of the activity is reset to null, releasing the views. Any
    // activity code that touches these fields after unbind() gets a NullPointerException.
    // Unbinding therefore has to come after the activity's last use of its views.
    activity.tvJobDesc = null;
    activity.rvDaibanContentImage = null;
    activity.ivContentFile = null;
    activity.tvContentFile = null;
    activity.tvContentFileType = null;
    activity.llContentFile = null;
    activity.tvCreateTime = null;
    activity.tvCreateName = null;
    activity.ivCreatePhone = null;
    activity.tvEmpName = null;
    activity.ivExecutePhone = null;
    activity.tvPlanOverTime = null;
    activity.tvAuditerName = null;
    activity.ivAuditerPhone = null;
    activity.etDaibanZhixing = null;
    activity.tvCount = null;
    activity.tvMaxCount = null;
    activity.llZhixingqingkuang = null;
    activity.tvAddPic = null;
    activity.llAddPic = null;
    activity.rvDaibanImage = null;
    activity.dividePic = null;
    activity.tvAddVideo = null;
    activity.llAddVideo = null;
    activity.ivVideo = null;
    activity.tvVideo = null;
    activity.tvVideoType = null;
    activity.ivDeleteVideo = null;
    activity.llVideo = null;
    activity.divideVideo = null;
    activity.tvAddFile = null;
    activity.llAddFile = null;
    activity.ivFile = null;
    activity.tvFile = null;
    activity.tvFileType = null;
    activity.ivDeleteFile = null;
    activity.llFile = null;
    activity.rgDaibanWancheng = null;
    activity.rgDaibanYanshi = null;
    activity.rgDaiban = null;
    activity.vLine1 = null;
    activity.tvDaibanDate = null;
    activity.tvStatus = null;
    activity.rlYanshizhi = null;
    activity.vLine2 = null;
    activity.llZhuangtai = null;
    activity.btDaibanConfirm = null;
    activity.rlQueding = null;
    activity.scWorkTodo = null;
    activity.tvLeft = null;
    activity.tvTitle = null;
    activity.ivRight = null;
    activity.tvRight = null;
  }
}
