/*
 * ButterKnife binder for the three-image grid cell's holder. It looks up the cover ImageView and
 * the image-count TextView in the inflated cell and stores them in the holder's fields. unbind
 * nulls them again.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class LiveLeadNewAdapter$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private LiveLeadNewAdapter.ImageAdapter.ImageHolder target;

  public LiveLeadNewAdapter$ImageAdapter$ImageHolder_ViewBinding(
      LiveLeadNewAdapter.ImageAdapter.ImageHolder target, View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_imgnums = Utils.findRequiredViewAsType(source, R.id.tv_imgnums, "field 'tv_imgnums'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveLeadNewAdapter.ImageAdapter.ImageHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_imgnums = null;
  }
}
