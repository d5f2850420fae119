/*
 * Connects the activity's view fields to the layout and routes clicks to it. The constructor looks
 * up each view by id into the target's fields and fails at once when a required view is missing or
 * has the wrong type. The four method rows and the commit button get debouncing click listeners
 * that forward to target.onClick. Those five views are also kept here so that unbind can detach
 * their listeners after it nulls every bound field.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RoomFeeChoosePayWayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RoomFeeChoosePayWayActivity target;

  /**
   * The five click sources are held only so that unbind can remove their listeners.
   */
  private View viewRlWeixin;

  private View viewRlZhifubao;

  private View viewRlWeixinDaishou;

  private View viewRlZhifubaoDaishou;

  private View viewBtnCommit;

  /**
   * source is the root view searched for each id. The quoted field names appear in the exception
   * message when a lookup fails.
   */
  public RoomFeeChoosePayWayActivity_ViewBinding(final RoomFeeChoosePayWayActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right icon, right text and type views are bound as fields only, with no click handling.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etJiaokuanren = Utils.findRequiredViewAsType(source, R.id.et_jiaokuanren, "field 'etJiaokuanren'", EditText.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    target.cbCheckWeixin = Utils.findRequiredViewAsType(source, R.id.cb_check_weixin, "field 'cbCheckWeixin'", CheckBox.class);
    // The row is found once and then cast, so the same view serves as both the field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onClick'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    viewRlWeixin = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbCheckZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_check_zhifubao, "field 'cbCheckZhifubao'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onClick'");
    target.rlZhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
    viewRlZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbCheckWeixinDaishou = Utils.findRequiredViewAsType(source, R.id.cb_check_weixin_daishou, "field 'cbCheckWeixinDaishou'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin_daishou, "field 'rlWeixinDaishou' and method 'onClick'");
    target.rlWeixinDaishou = Utils.castView(view, R.id.rl_weixin_daishou, "field 'rlWeixinDaishou'", RelativeLayout.class);
    viewRlWeixinDaishou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbCheckZhifubaoDaishou = Utils.findRequiredViewAsType(source, R.id.cb_check_zhifubao_daishou, "field 'cbCheckZhifubaoDaishou'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_zhifubao_daishou, "field 'rlZhifubaoDaishou' and method 'onClick'");
    target.rlZhifubaoDaishou = Utils.castView(view, R.id.rl_zhifubao_daishou, "field 'rlZhifubaoDaishou'", RelativeLayout.class);
    viewRlZhifubaoDaishou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button is bound last, in the same way as the rows.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null.
   */
  @Override
  public void unbind() {
    RoomFeeChoosePayWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvType = null;
    target.ivType = null;
    target.tvMoney = null;
    target.etJiaokuanren = null;
    target.etBeizhu = null;
    target.cbCheckWeixin = null;
    target.rlWeixin = null;
    target.cbCheckZhifubao = null;
    target.rlZhifubao = null;
    target.cbCheckWeixinDaishou = null;
    target.rlWeixinDaishou = null;
    target.cbCheckZhifubaoDaishou = null;
    target.rlZhifubaoDaishou = null;
    target.btnCommit = null;

    // Listeners are detached before the references are dropped, so the views no longer forward
    // clicks to the activity.
    viewRlWeixin.setOnClickListener(null);
    viewRlWeixin = null;
    viewRlZhifubao.setOnClickListener(null);
    viewRlZhifubao = null;
    viewRlWeixinDaishou.setOnClickListener(null);
    viewRlWeixinDaishou = null;
    viewRlZhifubaoDaishou.setOnClickListener(null);
    viewRlZhifubaoDaishou = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
