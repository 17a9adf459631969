/*
 * ButterKnife binder for ImageDetailsActivity. It assigns tv_ok, tv_title and tv_back from the
 * view tree and nulls them in unbind; the image view is not part of it.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
  private ImageDetailsActivity target;

  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target, View source) {
    this.target = target;

    // Throws with the field name if the id is missing or the view has another type.
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageDetailsActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.tv_title = null;
    target.tv_back = null;
  }
}
