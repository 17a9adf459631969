/*
 * Binds the close button, layout, preview image, and confirm and delete buttons of
 * VideoBottleDialog to its fields, and clears them on unbind. ButterKnife.bind(this, view) in
 * onCreateView reaches the two-argument constructor with the inflated dialog_videobottle view,
 * while the one-argument form searches the window's decor view. A missing view, or one of another
 * class, throws an IllegalStateException naming the field.
 */
package com.dratelor.doushu.dialog.bottle;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class VideoBottleDialog_ViewBinding implements Unbinder {
  private VideoBottleDialog target;

  public VideoBottleDialog_ViewBinding(VideoBottleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoBottleDialog_ViewBinding(VideoBottleDialog target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", ConstraintLayout.class);
    target.voideImage = Utils.findRequiredViewAsType(source, R.id.voideImage, "field 'voideImage'", ImageView.class);
    target.confirm_video = Utils.findRequiredViewAsType(source, R.id.confirm_video, "field 'confirm_video'", ImageView.class);
    target.delete_video = Utils.findRequiredViewAsType(source, R.id.delete_video, "field 'delete_video'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoBottleDialog target = this.target;
    // Clearing target first makes a repeated unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.videoLayout = null;
    target.voideImage = null;
    target.confirm_video = null;
    target.delete_video = null;
  }
}
