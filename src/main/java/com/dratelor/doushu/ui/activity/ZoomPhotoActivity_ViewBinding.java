/*
 * Butter Knife binding for ZoomPhotoActivity: the constructor looks up the PhotoView by id and
 * assigns it to the activity, and unbind clears it once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ZoomPhotoActivity_ViewBinding implements Unbinder {
  private ZoomPhotoActivity target;

  public ZoomPhotoActivity_ViewBinding(ZoomPhotoActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZoomPhotoActivity_ViewBinding(ZoomPhotoActivity target, View source) {
    this.target = target;

    // Throws if photoView is missing from the layout or isn't a PhotoView.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ZoomPhotoActivity target = this.target;
    // A second unbind call is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
  }
}
