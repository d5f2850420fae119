/*
 * Resolves 41 views of the delay-handling form by resource id from a root view and assigns them to
 * fields of a RepairOperateForDelayActivity, then nulls the same set on unbind. Most lookups are
 * typed, and three placeholder views are bound as plain View. The target reference is the only
 * state; it is set once in the constructor and cleared by the first unbind, so the expected order
 * is construct once, then unbind at most once. The layout must already be inside source when the
 * constructor runs.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.view.FraToolBar;

/**
 * Implements Butter Knife's Unbinder, so whatever created this binding can release it with unbind.
 */
public class RepairOperateForDelayActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind runs; its null state is how a repeated unbind is detected.
     */
    private RepairOperateForDelayActivity target;

    /**
     * Lookups run top to bottom. If, for example, R.id.v_add_video is missing from the layout, the
     * call at the vAddVideo step throws IllegalStateException naming field 'vAddVideo'. Fields
     * toolBar through rvXinzengImage are then already assigned, and every later field is left as
     * it was.
     */
    public RepairOperateForDelayActivity_ViewBinding(RepairOperateForDelayActivity target, View source) {
        this.target = target;

        // The toolbar is bound as FraToolBar, so a plain toolbar or another view carrying this id
        // fails the cast and throws instead of returning.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", FraToolBar.class);
        target.etChao72xiaoshiyuanyin = Utils.findRequiredViewAsType(source, R.id.et_chao72xiaoshiyuanyin, "field 'etChao72xiaoshiyuanyin'", EditText.class);
        target.tvChao72xiaoshiyuanyinCount = Utils.findRequiredViewAsType(source, R.id.tv_chao72xiaoshiyuanyin_count, "field 'tvChao72xiaoshiyuanyinCount'", TextView.class);
        target.llChao72xiaoshiyuanyin = Utils.findRequiredViewAsType(source, R.id.ll_chao72xiaoshiyuanyin, "field 'llChao72xiaoshiyuanyin'", LinearLayout.class);
        target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'tvDelayTime'", TextView.class);
        target.etZuizhongjieguo = Utils.findRequiredViewAsType(source, R.id.et_zuizhongjieguo, "field 'etZuizhongjieguo'", EditText.class);
        target.tvZuizhongjieguoCount = Utils.findRequiredViewAsType(source, R.id.tv_zuizhongjieguo_count, "field 'tvZuizhongjieguoCount'", TextView.class);
        target.llZuizhongjieguo = Utils.findRequiredViewAsType(source, R.id.ll_zuizhongjieguo, "field 'llZuizhongjieguo'", LinearLayout.class);
        target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
        target.etYanshoubiaozhun = Utils.findRequiredViewAsType(source, R.id.et_yanshoubiaozhun, "field 'etYanshoubiaozhun'", EditText.class);
        target.tvYanshoubiaozhunCount = Utils.findRequiredViewAsType(source, R.id.tv_yanshoubiaozhun_count, "field 'tvYanshoubiaozhunCount'", TextView.class);
        target.llYanshoubiaozhun = Utils.findRequiredViewAsType(source, R.id.ll_yanshoubiaozhun, "field 'llYanshoubiaozhun'", LinearLayout.class);
        target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
        target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
        target.rvXinzengImage = Utils.findRequiredViewAsType(source, R.id.rv_xinzeng_image, "field 'rvXinzengImage'", RecyclerView.class);
        // Untyped lookup returns a plain View, so no class check happens here, only the presence
        // check for the id.
        target.vAddVideo = Utils.findRequiredView(source, R.id.v_add_video, "field 'vAddVideo'");
        target.tvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
        target.llAddVideo = Utils.findRequiredViewAsType(source, R.id.ll_add_video, "field 'llAddVideo'", LinearLayout.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
        target.ivDeleteVideo = Utils.findRequiredViewAsType(source, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        // Same untyped lookup as vAddVideo: it succeeds for any view type that carries this id.
        target.vAddVoice = Utils.findRequiredView(source, R.id.v_add_voice, "field 'vAddVoice'");
        target.tvAddVoice = Utils.findRequiredViewAsType(source, R.id.tv_add_voice, "field 'tvAddVoice'", TextView.class);
        target.llAddVoice = Utils.findRequiredViewAsType(source, R.id.ll_add_voice, "field 'llAddVoice'", LinearLayout.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        target.tvFileVoice = Utils.findRequiredViewAsType(source, R.id.tv_file_voice, "field 'tvFileVoice'", TextView.class);
        target.ivDeleteVoice = Utils.findRequiredViewAsType(source, R.id.iv_delete_voice, "field 'ivDeleteVoice'", ImageView.class);
        target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        // The third untyped placeholder, found by id only and with no cast.
        target.vAddFile = Utils.findRequiredView(source, R.id.v_add_file, "field 'vAddFile'");
        target.tvAddFile = Utils.findRequiredViewAsType(source, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
        target.llAddFile = Utils.findRequiredViewAsType(source, R.id.ll_add_file, "field 'llAddFile'", LinearLayout.class);
        target.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
        target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
        target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
        target.ivDeleteFile = Utils.findRequiredViewAsType(source, R.id.iv_delete_file, "field 'ivDeleteFile'", ImageView.class);
        target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
        // btnCommit and btnAddYanqichulifangan must be Button instances (or subclasses) in the
        // layout, or the cast check throws.
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        // Bound after btnCommit, so a missing id here leaves btnCommit set but
        // btnAddYanqichulifangan unassigned.
        target.rvYanqichulifangan = Utils.findRequiredViewAsType(source, R.id.rv_yanqichulifangan, "field 'rvYanqichulifangan'", RecyclerView.class);
        target.btnAddYanqichulifangan = Utils.findRequiredViewAsType(source, R.id.btn_add_yanqichulifangan, "field 'btnAddYanqichulifangan'", Button.class);
    }

    @Override
    public void unbind() {
        RepairOperateForDelayActivity target = this.target;
        // Guards against double teardown: after the first call, target is null, and any further
        // call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are nulled, so the cleared state is recorded even though the
        // field writes follow.
        this.target = null;

        // Mirrors the constructor's field set, so adding a binding above without a matching null
        // here would leave that view referenced after unbind.
        target.toolBar = null;
        target.etChao72xiaoshiyuanyin = null;
        target.tvChao72xiaoshiyuanyinCount = null;
        target.llChao72xiaoshiyuanyin = null;
        target.tvDelayTime = null;
        target.etZuizhongjieguo = null;
        target.tvZuizhongjieguoCount = null;
        target.llZuizhongjieguo = null;
        target.tvFinishTime = null;
        target.etYanshoubiaozhun = null;
        target.tvYanshoubiaozhunCount = null;
        target.llYanshoubiaozhun = null;
        target.tvAddPic = null;
        target.llAddPic = null;
        target.rvXinzengImage = null;
        target.vAddVideo = null;
        target.tvAddVideo = null;
        target.llAddVideo = null;
        target.ivVideo = null;
        target.tvVideo = null;
        target.tvVideoType = null;
        target.ivDeleteVideo = null;
        target.llVideo = null;
        target.vAddVoice = null;
        target.tvAddVoice = null;
        target.llAddVoice = null;
        target.ivVoice = null;
        target.tvVoice = null;
        target.tvFileVoice = null;
        target.ivDeleteVoice = null;
        target.llVoice = null;
        target.vAddFile = null;
        target.tvAddFile = null;
        target.llAddFile = null;
        target.ivFile = null;
        target.tvFile = null;
        target.tvFileType = null;
        target.ivDeleteFile = null;
        target.llFile = null;
        target.btnCommit = null;
        target.rvYanqichulifangan = null;
        // Last of the 41 assignments. After this point, none of the bound fields in the activity
        // refer to a view.
        target.btnAddYanqichulifangan = null;
    }
}
