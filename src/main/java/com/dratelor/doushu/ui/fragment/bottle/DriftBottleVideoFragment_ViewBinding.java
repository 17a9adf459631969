/*
 * Looks up DriftBottleVideoFragment's video player view by id and stores it in landRecordVideo;
 * unbind nulls it again and throws on a second call.
 */
package com.dratelor.doushu.ui.fragment.bottle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.gsyvideoplayer.video.LandLayoutVideo;

public class DriftBottleVideoFragment_ViewBinding implements Unbinder {
  private DriftBottleVideoFragment target;

  public DriftBottleVideoFragment_ViewBinding(DriftBottleVideoFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a LandLayoutVideo.
    target.landRecordVideo = Utils.findRequiredViewAsType(source, R.id.land_record_video, "field 'landRecordVideo'", LandLayoutVideo.class);
  }

  @Override
  public void unbind() {
    DriftBottleVideoFragment target = this.target;
    // target is nulled after the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.landRecordVideo = null;
  }
}
