/*
 * Looks up the five child views of a PlayOrderVoiceView by id and stores them in its fields, and
 * clears those fields again on unbind. findRequiredViewAsType throws when an id is missing or a
 * view has a different type, so the inflated layout must contain all five.
 */
package com.cylenex.employeemanager.newVersion.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class PlayOrderVoiceView_ViewBinding implements Unbinder {
  private PlayOrderVoiceView target;

  public PlayOrderVoiceView_ViewBinding(PlayOrderVoiceView target, View source) {
    this.target = target;

    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.skProgress = Utils.findRequiredViewAsType(source, R.id.sk_progress, "field 'skProgress'", SeekBar.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayOrderVoiceView target = this.target;
    // target is set to null on the first unbind, so any later call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlay = null;
    target.tvPlayTime = null;
    target.skProgress = null;
    target.tvEndTime = null;
    target.llType = null;
  }
}
