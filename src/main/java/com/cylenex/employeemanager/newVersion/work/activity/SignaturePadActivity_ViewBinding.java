/*
 * Binds SignaturePadActivity's six view fields from the inflated layout and clears them again on
 * unbind. Each lookup fails fast if its id is missing or has the wrong view type, and the binding
 * can be released only once.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.cylenex.employeemanager.R;

public class SignaturePadActivity_ViewBinding implements Unbinder {
  private SignaturePadActivity target;

  public SignaturePadActivity_ViewBinding(SignaturePadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view cannot be cast
    // to the requested class; the quoted field name appears in that error message.
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'clearButton'", Button.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'buttonsContainer'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SignaturePadActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signaturePad = null;
    target.clearButton = null;
    target.saveButton = null;
    target.buttonsContainer = null;
    target.tvLeft = null;
    target.tvTitle = null;
  }
}
