/*
 * Connects each annotated view field of SheBeiWeiXiuJiLuDetailActivity to its view. The
 * constructor looks up every id under the source view and assigns the result into the target, and
 * unbind sets all the same fields back to null. The target is held only until unbind, and a second
 * unbind throws.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

/**
 * One instance exists per bind. The caller keeps it as an Unbinder so the binding can be undone
 * later.
 */
public class SheBeiWeiXiuJiLuDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as cleared.
   */
  private SheBeiWeiXiuJiLuDetailActivity target;

  @UiThread
  public SheBeiWeiXiuJiLuDetailActivity_ViewBinding(SheBeiWeiXiuJiLuDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required. If an id is missing from the source tree, or its view has another
    // type, the lookup fails with the quoted description naming the field.
    target.tvWeixiuDanhao = Utils.findRequiredViewAsType(source, R.id.tv_weixiu_danhao, "field 'tvWeixiuDanhao'", TextView.class);
    target.tvShebeiname = Utils.findRequiredViewAsType(source, R.id.tv_shebeiname, "field 'tvShebeiname'", TextView.class);
    target.tvWeixiushijian = Utils.findRequiredViewAsType(source, R.id.tv_weixiushijian, "field 'tvWeixiushijian'", TextView.class);
    target.tvWanchengshijian = Utils.findRequiredViewAsType(source, R.id.tv_wanchengshijian, "field 'tvWanchengshijian'", TextView.class);
    target.tvWeixiurenyuan = Utils.findRequiredViewAsType(source, R.id.tv_weixiurenyuan, "field 'tvWeixiurenyuan'", TextView.class);
    target.tvWeixiujibie = Utils.findRequiredViewAsType(source, R.id.tv_weixiujibie, "field 'tvWeixiujibie'", TextView.class);
    target.tvWeixiufeiyong = Utils.findRequiredViewAsType(source, R.id.tv_weixiufeiyong, "field 'tvWeixiufeiyong'", TextView.class);
    target.tvGuzhangmiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_guzhangmiaoshu, "field 'tvGuzhangmiaoshu'", TextView.class);
    target.tvGongzuomiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_gongzuomiaoshu, "field 'tvGongzuomiaoshu'", TextView.class);
    target.rvGongzuomiaoshu = Utils.findRequiredViewAsType(source, R.id.rv_gongzuomiaoshu, "field 'rvGongzuomiaoshu'", RecyclerView.class);
    target.rvGuzhangmiaoshu = Utils.findRequiredViewAsType(source, R.id.rv_guzhangmiaoshu, "field 'rvGuzhangmiaoshu'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.tvShebeidanhao = Utils.findRequiredViewAsType(source, R.id.tv_shebeidanhao, "field 'tvShebeidanhao'", TextView.class);
    target.tvWeixiuphone = Utils.findRequiredViewAsType(source, R.id.tv_weixiuphone, "field 'tvWeixiuphone'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity after this.target is reset.
    SheBeiWeiXiuJiLuDetailActivity target = this.target;
    // A repeated unbind finds target null and throws IllegalStateException rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its views; any later use of
    // these fields in the activity would hit null.
    target.tvWeixiuDanhao = null;
    target.tvShebeiname = null;
    target.tvWeixiushijian = null;
    target.tvWanchengshijian = null;
    target.tvWeixiurenyuan = null;
    target.tvWeixiujibie = null;
    target.tvWeixiufeiyong = null;
    target.tvGuzhangmiaoshu = null;
    target.tvGongzuomiaoshu = null;
    target.rvGongzuomiaoshu = null;
    target.rvGuzhangmiaoshu = null;
    target.refresh = null;
    target.tvShebeidanhao = null;
    target.tvWeixiuphone = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
