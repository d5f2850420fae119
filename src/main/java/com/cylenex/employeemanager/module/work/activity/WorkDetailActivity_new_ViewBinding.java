/*
 * Connects the views of WorkDetailActivity_new's layout to that activity's fields through
 * ButterKnife's Unbinder contract, and clears them on unbind. It binds 29 ids, including
 * tv_checkStatus, which the other binding class does not bind. The constructor finds and casts
 * each view under a root view. unbind nulls the same fields once and forgets the activity. The
 * constructor and unbind must list the same fields.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class WorkDetailActivity_new_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null until unbind, and that null state is what blocks a
   * second unbind.
   */
  private WorkDetailActivity_new target;

  /**
   * Every id below must be present under source with a compatible type. A missing or mistyped view
   * throws IllegalStateException, leaving only the fields before it assigned.
   */
  public WorkDetailActivity_new_ViewBinding(WorkDetailActivity_new target, View source) {
    this.target = target;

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
    target.tvJobStatus = Utils.findRequiredViewAsType(source, R.id.tv_jobStatus, "field 'tvJobStatus'", TextView.class);
    target.rvZhixingImage = Utils.findRequiredViewAsType(source, R.id.rv_zhixing_image, "field 'rvZhixingImage'", RecyclerView.class);
    target.llZhixingqingkuang = Utils.findRequiredViewAsType(source, R.id.ll_zhixingqingkuang, "field 'llZhixingqingkuang'", LinearLayout.class);
    target.ivZhixingFile = Utils.findRequiredViewAsType(source, R.id.iv_zhixing_file, "field 'ivZhixingFile'", ImageView.class);
    target.tvZhixingFile = Utils.findRequiredViewAsType(source, R.id.tv_zhixing_file, "field 'tvZhixingFile'", TextView.class);
    target.tvZhixingFileType = Utils.findRequiredViewAsType(source, R.id.tv_zhixing_file_type, "field 'tvZhixingFileType'", TextView.class);
    target.llZhixingFile = Utils.findRequiredViewAsType(source, R.id.ll_zhixing_file, "field 'llZhixingFile'", LinearLayout.class);
    target.tvDoTime = Utils.findRequiredViewAsType(source, R.id.tv_doTime, "field 'tvDoTime'", TextView.class);
    target.tvDoStatus = Utils.findRequiredViewAsType(source, R.id.tv_doStatus, "field 'tvDoStatus'", TextView.class);
    // Appears in this binding only, so the activity class must declare a TextView-compatible field
    // with this name.
    target.tvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_checkStatus, "field 'tvCheckStatus'", TextView.class);
    target.tvAuditerName = Utils.findRequiredViewAsType(source, R.id.tv_auditerName, "field 'tvAuditerName'", TextView.class);
    target.ivAuditerPhone = Utils.findRequiredViewAsType(source, R.id.iv_auditer_phone, "field 'ivAuditerPhone'", ImageView.class);
    // scWorkTodo is a support-library NestedScrollView, so the layout must use that class or a
    // subclass of it.
    target.scWorkTodo = Utils.findRequiredViewAsType(source, R.id.sc_work_todo, "field 'scWorkTodo'", NestedScrollView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  /**
   * Called once when the views are no longer needed.
   */
  @Override
  public void unbind() {
    WorkDetailActivity_new target = this.target;
    // A second call throws here instead of clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 29 fields set in the constructor, keeping the activity from referring to its
    // views. Any later read of them in the activity yields null.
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
    target.tvJobStatus = null;
    target.rvZhixingImage = null;
    target.llZhixingqingkuang = null;
    target.ivZhixingFile = null;
    target.tvZhixingFile = null;
    target.tvZhixingFileType = null;
    target.llZhixingFile = null;
    target.tvDoTime = null;
    target.tvDoStatus = null;
    target.tvCheckStatus = null;
    target.tvAuditerName = null;
    target.ivAuditerPhone = null;
    target.scWorkTodo = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    // The last field cleared. It mirrors the final lookup in the constructor, so both lists end at
    // the same view.
    target.tvRight = null;
  }
}
