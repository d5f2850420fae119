/*
 * Binds the views of a detail screen into its activity: the constructor resolves 53 ids under
 * source, casts most of them to their widget classes, and assigns each result to the matching
 * field of target. unbind() reverses this by nulling the same 53 fields in the same order and
 * clearing the stored target, after which the binder cannot be reused. Construction has to come
 * after the layout with all these ids is attached, and every id is required, so one missing or
 * retyped view stops binding at that point.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.view.PlayOrderVoiceView;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor before any lookup runs and cleared by unbind(); a null value means the
   * views have already been released.
   */
  private RepairDetailActivity target;

  /**
   * source must be the root that contains every id below; nothing is looked up lazily, so all 53
   * views are resolved before the constructor returns.
   */
  public RepairDetailActivity_ViewBinding(RepairDetailActivity target, View source) {
    this.target = target;

    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    // The ids tv_duty_Company and ll_duty_Company keep their mixed case as declared in R, and the
    // lookup only matches that exact resource name.
    target.tvDutyCompany = Utils.findRequiredViewAsType(source, R.id.tv_duty_Company, "field 'tvDutyCompany'", TextView.class);
    target.llDutyCompany = Utils.findRequiredViewAsType(source, R.id.ll_duty_Company, "field 'llDutyCompany'", LinearLayout.class);
    target.tvHaveTime = Utils.findRequiredViewAsType(source, R.id.tv_have_time, "field 'tvHaveTime'", TextView.class);
    target.llHaveTime = Utils.findRequiredViewAsType(source, R.id.ll_have_time, "field 'llHaveTime'", LinearLayout.class);
    // vName is resolved with findRequiredView, which verifies that the id exists but performs no
    // class check, so the layout may use any View type here.
    target.vName = Utils.findRequiredView(source, R.id.v_name, "field 'vName'");
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvFixStatus = Utils.findRequiredViewAsType(source, R.id.tv_fix_status, "field 'tvFixStatus'", TextView.class);
    target.ivUserPhone = Utils.findRequiredViewAsType(source, R.id.iv_user_phone, "field 'ivUserPhone'", ImageView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tvEqName = Utils.findRequiredViewAsType(source, R.id.tv_eq_name, "field 'tvEqName'", TextView.class);
    target.llEqInfo = Utils.findRequiredViewAsType(source, R.id.ll_eq_info, "field 'llEqInfo'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // rvImage and rcLogList further down are both RecyclerView; only the widgets are bound here,
    // and any adapters or layout managers have to be attached by the activity after binding.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.ivDoc = Utils.findRequiredViewAsType(source, R.id.iv_doc, "field 'ivDoc'", ImageView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvDocType = Utils.findRequiredViewAsType(source, R.id.tv_doc_type, "field 'tvDocType'", TextView.class);
    target.llDoc = Utils.findRequiredViewAsType(source, R.id.ll_doc, "field 'llDoc'", LinearLayout.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.llAppointmentTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_time, "field 'llAppointmentTime'", LinearLayout.class);
    target.llFixInfo = Utils.findRequiredViewAsType(source, R.id.ll_fix_info, "field 'llFixInfo'", LinearLayout.class);
    target.rcLogList = Utils.findRequiredViewAsType(source, R.id.rc_logList, "field 'rcLogList'", RecyclerView.class);
    // The field and id share the name ratingBar; the view must be a RatingBar or subclass, or the
    // cast check throws an IllegalStateException naming 'ratingBar'.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvAssessmentContents = Utils.findRequiredViewAsType(source, R.id.tv_assessment_contents, "field 'tvAssessmentContents'", TextView.class);
    target.llAssessment = Utils.findRequiredViewAsType(source, R.id.ll_assessment, "field 'llAssessment'", LinearLayout.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    // nsvContent must be the support-library NestedScrollView, not the platform ScrollView, to
    // pass the type check.
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    // tv_left, tv_title, iv_right, tv_right and rl_empty_content are the same ids bound by the
    // staff-chooser screen's binder, so both layouts must provide these views with the same
    // classes.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    // povv must be a PlayOrderVoiceView instance in the layout; a plain View under this id fails
    // the cast check during binding.
    target.povv = Utils.findRequiredViewAsType(source, R.id.povv, "field 'povv'", PlayOrderVoiceView.class);
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    target.tvLogIsShowDetail = Utils.findRequiredViewAsType(source, R.id.tv_log_is_show_detail, "field 'tvLogIsShowDetail'", TextView.class);
    // cbMoreContent is bound as a CheckBox, so the layout must supply a checkable widget under
    // cb_more_content for binding to succeed.
    target.cbMoreContent = Utils.findRequiredViewAsType(source, R.id.cb_more_content, "field 'cbMoreContent'", CheckBox.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderText = Utils.findRequiredViewAsType(source, R.id.tv_order_text, "field 'tvOrderText'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // The link-order rows pair a TextView with its enclosing LinearLayout, and both are required,
    // so removing one of them from the layout makes binding fail even if the other remains.
    target.tvLinkOrderText = Utils.findRequiredViewAsType(source, R.id.tv_link_order_text, "field 'tvLinkOrderText'", TextView.class);
    target.tvLinkOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_link_order_number, "field 'tvLinkOrderNumber'", TextView.class);
    target.llLinkOrderNumber = Utils.findRequiredViewAsType(source, R.id.ll_link_order_number, "field 'llLinkOrderNumber'", LinearLayout.class);
    target.tvLinkOrderDepartment = Utils.findRequiredViewAsType(source, R.id.tv_link_order_department, "field 'tvLinkOrderDepartment'", TextView.class);
    target.llLinkOrderDepartment = Utils.findRequiredViewAsType(source, R.id.ll_link_order_department, "field 'llLinkOrderDepartment'", LinearLayout.class);
    target.tvLinkOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_link_order_detail, "field 'tvLinkOrderDetail'", TextView.class);
    target.llLinkOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_link_order_detail, "field 'llLinkOrderDetail'", LinearLayout.class);
    target.tvWorkEvent = Utils.findRequiredViewAsType(source, R.id.tv_work_event, "field 'tvWorkEvent'", TextView.class);
    // Lookups stop at the first failure, so if ll_work_event were missing, the 52 fields above
    // would already be set on target while llWorkEvent stayed at its previous value.
    target.llWorkEvent = Utils.findRequiredViewAsType(source, R.id.ll_work_event, "field 'llWorkEvent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and the field is cleared before any view field is
    // touched, so a second call sees null and throws.
    RepairDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mirrors the constructor's order and set of fields, so adding a view binding means
    // adding both an assignment above and a matching null here to keep the activity from holding
    // views after unbind().
    target.tvClass = null;
    target.tvDutyCompany = null;
    target.llDutyCompany = null;
    target.tvHaveTime = null;
    target.llHaveTime = null;
    target.vName = null;
    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.tvFixStatus = null;
    target.ivUserPhone = null;
    target.llUserInfo = null;
    target.tvEqName = null;
    target.llEqInfo = null;
    target.tvContent = null;
    target.tvPosition = null;
    target.rvImage = null;
    target.ivDoc = null;
    target.tvDocName = null;
    target.tvDocType = null;
    target.llDoc = null;
    target.llVoice = null;
    target.tvAppointmentTime = null;
    target.llAppointmentTime = null;
    target.llFixInfo = null;
    target.rcLogList = null;
    target.ratingBar = null;
    target.tvAssessmentContents = null;
    target.llAssessment = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.nsvContent = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlEmptyContent = null;
    target.povv = null;
    target.llOperate = null;
    target.tvLogIsShowDetail = null;
    target.cbMoreContent = null;
    target.tvOrderStatus = null;
    target.tvOrderText = null;
    target.tvOrderNumber = null;
    target.tvLinkOrderText = null;
    target.tvLinkOrderNumber = null;
    target.llLinkOrderNumber = null;
    target.tvLinkOrderDepartment = null;
    target.llLinkOrderDepartment = null;
    target.tvLinkOrderDetail = null;
    target.llLinkOrderDetail = null;
    target.tvWorkEvent = null;
    target.llWorkEvent = null;
  }
}
