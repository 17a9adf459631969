/*
 * Fills the ten view fields of the discard-bottle dialog from its layout and clears them on
 * unbind. It touches no listeners, since the dialog attaches those itself after binding.
 */
package com.dratelor.doushu.dialog.bottle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class DiscardBottleDialog_ViewBinding implements Unbinder {
  private DiscardBottleDialog target;

  /**
   * Takes the window's decor view as the root. The two-argument form is the one reached from
   * ButterKnife.bind(this, inflate).
   */
  public DiscardBottleDialog_ViewBinding(DiscardBottleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscardBottleDialog_ViewBinding(DiscardBottleDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, so the layout must keep these ids and types.
    // The string names the field in that message.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.text_bottle = Utils.findRequiredViewAsType(source, R.id.text_bottle, "field 'text_bottle'", LinearLayout.class);
    target.voice_bottle = Utils.findRequiredViewAsType(source, R.id.voice_bottle, "field 'voice_bottle'", LinearLayout.class);
    target.video_bottle = Utils.findRequiredViewAsType(source, R.id.video_bottle, "field 'video_bottle'", LinearLayout.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    target.videoBottleLayout = Utils.findRequiredViewAsType(source, R.id.videoBottleLayout, "field 'videoBottleLayout'", LinearLayout.class);
    target.textBottleLayout = Utils.findRequiredViewAsType(source, R.id.textBottleLayout, "field 'textBottleLayout'", LinearLayout.class);
    target.voiceBottleLayout = Utils.findRequiredViewAsType(source, R.id.voiceBottleLayout, "field 'voiceBottleLayout'", LinearLayout.class);
    target.anonymityLayout = Utils.findRequiredViewAsType(source, R.id.anonymityLayout, "field 'anonymityLayout'", LinearLayout.class);
    target.anonymityImage = Utils.findRequiredViewAsType(source, R.id.anonymityImage, "field 'anonymityImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscardBottleDialog target = this.target;
    // Rejects a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the dialog's view fields are null, so dialog code that still touches them would
    // throw NullPointerException.
    target.close = null;
    target.text_bottle = null;
    target.voice_bottle = null;
    target.video_bottle = null;
    target.publish = null;
    target.videoBottleLayout = null;
    target.textBottleLayout = null;
    target.voiceBottleLayout = null;
    target.anonymityLayout = null;
    target.anonymityImage = null;
  }
}
