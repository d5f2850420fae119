/*
 * Binds the views of AddWorkActivity_new's layout into the activity's fields and connects the
 * job-name view's click to the activity's onClick; unbind later undoes both. The constructor looks
 * up every view by id inside the given source view, so the layout must contain each id with a
 * matching view type. The binding's only state is the target and the job-name view. unbind must
 * run after the constructor and only once.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.widget.ContainsEmojiEditText;

public class AddWorkActivity_new_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the binding is already released, so a second unbind
   * throws.
   */
  private AddWorkActivity_new target;

  /**
   * Kept only so unbind can remove the click listener set on it. No other view gets a listener, so
   * no other view needs a saved reference.
   */
  private View jobNameView;

  public AddWorkActivity_new_ViewBinding(final AddWorkActivity_new target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException, with the field named in
    // the message, when the id is absent from source or the view has another type. A layout change
    // therefore fails here, at bind time, not later.
    target.tvAddworkStart = Utils.findRequiredViewAsType(source, R.id.tv_addwork_start, "field 'tvAddworkStart'", TextView.class);
    // Looked up once as a plain View so that one object serves as the field, the saved reference
    // and the click source. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_job_name, "field 'tvJobName' and method 'onClick'");
    target.tvJobName = Utils.castView(view, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    jobNameView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ContainsEmojiEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    target.rvXinzengImage = Utils.findRequiredViewAsType(source, R.id.rv_xinzeng_image, "field 'rvXinzengImage'", RecyclerView.class);
    target.tvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
    target.llAddVideo = Utils.findRequiredViewAsType(source, R.id.ll_add_video, "field 'llAddVideo'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
    target.ivDeleteVideo = Utils.findRequiredViewAsType(source, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.tvAddFile = Utils.findRequiredViewAsType(source, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
    target.llAddFile = Utils.findRequiredViewAsType(source, R.id.ll_add_file, "field 'llAddFile'", LinearLayout.class);
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
    target.ivDeleteFile = Utils.findRequiredViewAsType(source, R.id.iv_delete_file, "field 'ivDeleteFile'", ImageView.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    target.tvXinzengDate = Utils.findRequiredViewAsType(source, R.id.tv_xinzeng_date, "field 'tvXinzengDate'", TextView.class);
    target.rlXinzengDate = Utils.findRequiredViewAsType(source, R.id.rl_xinzeng_date, "field 'rlXinzengDate'", RelativeLayout.class);
    target.rvXinzengYuangong = Utils.findRequiredViewAsType(source, R.id.rv_xinzeng_yuangong, "field 'rvXinzengYuangong'", RecyclerView.class);
    target.rvCheck = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'rvCheck'", RecyclerView.class);
    target.btXinzengConfirm = Utils.findRequiredViewAsType(source, R.id.bt_xinzeng_confirm, "field 'btXinzengConfirm'", Button.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the lines below can still reach the
    // activity.
    AddWorkActivity_new target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the activity holds no views after release.
    // Code that reads these fields afterwards gets null.
    target.tvAddworkStart = null;
    target.tvJobName = null;
    target.etContent = null;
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
    target.tvAddFile = null;
    target.llAddFile = null;
    target.ivFile = null;
    target.tvFile = null;
    target.tvFileType = null;
    target.ivDeleteFile = null;
    target.llFile = null;
    target.tvXinzengDate = null;
    target.rlXinzengDate = null;
    target.rvXinzengYuangong = null;
    target.rvCheck = null;
    target.btXinzengConfirm = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;

    // The anonymous listener captured the target, so removing it drops that link from the view
    // back to the activity.
    jobNameView.setOnClickListener(null);
    jobNameView = null;
  }
}
