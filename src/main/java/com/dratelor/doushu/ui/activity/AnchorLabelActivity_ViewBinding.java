/*
 * Binds AnchorLabelActivity's back icon, save text and label grid to the views with matching ids,
 * and clears them on unbind. findRequiredViewAsType throws when an id is absent or the view has
 * another type.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class AnchorLabelActivity_ViewBinding implements Unbinder {
  private AnchorLabelActivity target;

  public AnchorLabelActivity_ViewBinding(AnchorLabelActivity target) {
    // With no explicit root, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AnchorLabelActivity_ViewBinding(AnchorLabelActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRvAnchorLabel = Utils.findRequiredViewAsType(source, R.id.rv_anchor_label, "field 'mRvAnchorLabel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnchorLabelActivity target = this.target;
    // unbind works only once; target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvSave = null;
    target.mRvAnchorLabel = null;
  }
}
