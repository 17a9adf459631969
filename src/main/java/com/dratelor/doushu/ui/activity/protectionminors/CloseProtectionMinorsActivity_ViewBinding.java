/*
 * Binds the close-mode, change-password and back views of a CloseProtectionMinorsActivity to its
 * fields and clears them on unbind. Lookups go through ButterKnife's required-view helper, which
 * throws if any id is missing or has another view class.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class CloseProtectionMinorsActivity_ViewBinding implements Unbinder {
  private CloseProtectionMinorsActivity target;

  @UiThread
  public CloseProtectionMinorsActivity_ViewBinding(CloseProtectionMinorsActivity target) {
    // Searches the activity's window decor view, which holds the content set for the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseProtectionMinorsActivity_ViewBinding(CloseProtectionMinorsActivity target,
      View source) {
    this.target = target;

    target.close_adolescent_mode = Utils.findRequiredViewAsType(source, R.id.close_adolescent_mode, "field 'close_adolescent_mode'", TextView.class);
    target.modify_pwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'modify_pwd'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseProtectionMinorsActivity target = this.target;
    // Unbinding twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_adolescent_mode = null;
    target.modify_pwd = null;
    target.iv_back = null;
  }
}
