/*
 * Binds the single open-mode button of an OpenProtectionMinorsActivity, using ButterKnife's
 * required lookup that throws if the id is missing or not a TextView, and nulls it on unbind.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class OpenProtectionMinorsActivity_ViewBinding implements Unbinder {
  private OpenProtectionMinorsActivity target;

  @UiThread
  public OpenProtectionMinorsActivity_ViewBinding(OpenProtectionMinorsActivity target) {
    // Uses the window decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenProtectionMinorsActivity_ViewBinding(OpenProtectionMinorsActivity target,
      View source) {
    this.target = target;

    target.open_adolescent_mode = Utils.findRequiredViewAsType(source, R.id.open_adolescent_mode, "field 'open_adolescent_mode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenProtectionMinorsActivity target = this.target;
    // Calling unbind again throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.open_adolescent_mode = null;
  }
}
