/*
 * Copies the views of one inflated row into the matching fields of a
 * RepairDetailLogListAdapter.ViewHolder, and later clears those fields again. The constructor
 * resolves each field from `source` by its layout id. `unbind` drops the stored holder first and
 * then nulls every field it set. The holder reference doubles as a one-shot flag: a second
 * `unbind` fails instead of running again.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RepairDetailLogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set in the constructor and reset to null by
   * unbind, which is how a repeated unbind is detected.
   */
  private RepairDetailLogListAdapter.ViewHolder viewHolder;

  /**
   * Must be called with the row view inflated from the layout that declares every id used below.
   * Each lookup searches `source`, so the holder's fields point into that one row.
   */
  public RepairDetailLogListAdapter$ViewHolder_ViewBinding(RepairDetailLogListAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    // The three timeline views are kept as plain View, so findRequiredView needs no cast; it fails
    // with an exception naming the field in the quoted text if the id is missing from the layout.
    viewHolder.vTopLine = Utils.findRequiredView(source, R.id.v_TopLine, "field 'vTopLine'");
    viewHolder.vDot = Utils.findRequiredView(source, R.id.v_Dot, "field 'vDot'");
    viewHolder.vBottomLine = Utils.findRequiredView(source, R.id.v_BottomLine, "field 'vBottomLine'");
    // The remaining lookups also check the view's class. A layout that declares one of these ids
    // with an incompatible widget type makes this constructor fail at bind time rather than later
    // at use.
    viewHolder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewHolder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    viewHolder.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    viewHolder.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    viewHolder.llVoiceContent = Utils.findRequiredViewAsType(source, R.id.ll_voice_content, "field 'llVoiceContent'", LinearLayout.class);
    viewHolder.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    viewHolder.tvDocType = Utils.findRequiredViewAsType(source, R.id.tv_doc_type, "field 'tvDocType'", TextView.class);
    viewHolder.llDoc = Utils.findRequiredViewAsType(source, R.id.ll_doc, "field 'llDoc'", LinearLayout.class);
    viewHolder.ivSignatureKehu = Utils.findRequiredViewAsType(source, R.id.iv_signature_kehu, "field 'ivSignatureKehu'", ImageView.class);
    viewHolder.llSignatureKehu = Utils.findRequiredViewAsType(source, R.id.ll_signature_kehu, "field 'llSignatureKehu'", LinearLayout.class);
    viewHolder.ivSignatureWeixiufang = Utils.findRequiredViewAsType(source, R.id.iv_signature_weixiufang, "field 'ivSignatureWeixiufang'", ImageView.class);
    viewHolder.llSignatureWeixiufang = Utils.findRequiredViewAsType(source, R.id.ll_signature_weixiufang, "field 'llSignatureWeixiufang'", LinearLayout.class);
    viewHolder.ivSignatureWuye = Utils.findRequiredViewAsType(source, R.id.iv_signature_wuye, "field 'ivSignatureWuye'", ImageView.class);
    viewHolder.llSignatureWuye = Utils.findRequiredViewAsType(source, R.id.ll_signature_wuye, "field 'llSignatureWuye'", LinearLayout.class);
    viewHolder.llFileContent = Utils.findRequiredViewAsType(source, R.id.ll_file_content, "field 'llFileContent'", LinearLayout.class);
    viewHolder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    viewHolder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewHolder.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    viewHolder.llContentText = Utils.findRequiredViewAsType(source, R.id.ll_content_text, "field 'llContentText'", LinearLayout.class);
    viewHolder.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    viewHolder.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the holder into a local before clearing the field, so the nulling below still reaches
    // the holder after this.viewHolder is gone.
    RepairDetailLogListAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      // A second unbind on the same binding ends here, because the first call already set the
      // holder to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Nulls exactly the fields the constructor filled, so the holder no longer references the
    // row's views.
    viewHolder.vTopLine = null;
    viewHolder.vDot = null;
    viewHolder.vBottomLine = null;
    viewHolder.tvTitle = null;
    viewHolder.tvContent = null;
    viewHolder.rvImage = null;
    viewHolder.llVoice = null;
    viewHolder.llVoiceContent = null;
    viewHolder.tvDocName = null;
    viewHolder.tvDocType = null;
    viewHolder.llDoc = null;
    viewHolder.ivSignatureKehu = null;
    viewHolder.llSignatureKehu = null;
    viewHolder.ivSignatureWeixiufang = null;
    viewHolder.llSignatureWeixiufang = null;
    viewHolder.ivSignatureWuye = null;
    viewHolder.llSignatureWuye = null;
    viewHolder.llFileContent = null;
    viewHolder.tvName = null;
    viewHolder.tvTime = null;
    viewHolder.llContent = null;
    viewHolder.llContentText = null;
    viewHolder.llImage = null;
    viewHolder.tvLookDetail = null;
  }
}
