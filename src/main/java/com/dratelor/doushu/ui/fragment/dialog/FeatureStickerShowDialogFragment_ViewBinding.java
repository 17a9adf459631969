/*
 * Assigns the theme and content TextViews of FeatureStickerShowDialogFragment from its layout by
 * id, failing at bind time if either is absent; unbind nulls both fields and throws if the target
 * was already cleared.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class FeatureStickerShowDialogFragment_ViewBinding implements Unbinder {
  private FeatureStickerShowDialogFragment target;

  public FeatureStickerShowDialogFragment_ViewBinding(
      FeatureStickerShowDialogFragment target, View source) {
    this.target = target;

    target.textTheme = Utils.findRequiredViewAsType(source, R.id.text_theme, "field 'textTheme'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FeatureStickerShowDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTheme = null;
    target.textContent = null;
  }
}
