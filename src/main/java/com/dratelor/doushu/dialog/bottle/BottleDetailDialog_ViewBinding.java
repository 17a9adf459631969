/*
 * Looks up the nine views of the bottle detail layout by id and stores them in the dialog's
 * fields, then clears them on unbind. ButterKnife.bind(this, inflate) in the dialog reaches the
 * two-argument constructor, with the inflated layout as the source.
 */
package com.dratelor.doushu.dialog.bottle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class BottleDetailDialog_ViewBinding implements Unbinder {
  private BottleDetailDialog target;

  /**
   * Uses the dialog window's decor view as the root, so the content must already be attached to
   * the window.
   */
  public BottleDetailDialog_ViewBinding(BottleDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottleDetailDialog_ViewBinding(BottleDetailDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must keep these ids and types. The string only names the field in that message.
    target.text_bottle_content = Utils.findRequiredViewAsType(source, R.id.text_bottle_content, "field 'text_bottle_content'", TextView.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voiceLayout, "field 'voiceLayout'", LinearLayout.class);
    target.playVoiceLayout = Utils.findRequiredViewAsType(source, R.id.playVoiceLayout, "field 'playVoiceLayout'", LinearLayout.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.video_image = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'video_image'", ImageView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.iv_bottle_voice = Utils.findRequiredViewAsType(source, R.id.iv_bottle_voice, "field 'iv_bottle_voice'", ImageView.class);
  }

  @Override
  public void unbind() {
    BottleDetailDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared; listeners attached by the dialog itself stay on the
    // views.
    target.text_bottle_content = null;
    target.voiceLayout = null;
    target.playVoiceLayout = null;
    target.duration = null;
    target.videoLayout = null;
    target.video_image = null;
    target.tv_delete = null;
    target.tv_close = null;
    target.iv_bottle_voice = null;
  }
}
