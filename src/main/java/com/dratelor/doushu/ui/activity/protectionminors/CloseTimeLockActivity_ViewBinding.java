/*
 * Fills a CloseTimeLockActivity's five view fields, including both description text views, from a
 * root view and nulls them again on unbind. Every lookup uses ButterKnife's required-view helper,
 * so a missing id or wrong view class throws while binding.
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

public class CloseTimeLockActivity_ViewBinding implements Unbinder {
  private CloseTimeLockActivity target;

  @UiThread
  public CloseTimeLockActivity_ViewBinding(CloseTimeLockActivity target) {
    // The decor view of the activity's window is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseTimeLockActivity_ViewBinding(CloseTimeLockActivity target, View source) {
    this.target = target;

    target.close_time_lock = Utils.findRequiredViewAsType(source, R.id.close_time_lock, "field 'close_time_lock'", TextView.class);
    target.modify_pwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'modify_pwd'", TextView.class);
    target.tv_introduce1 = Utils.findRequiredViewAsType(source, R.id.tv_introduce1, "field 'tv_introduce1'", TextView.class);
    target.tv_introduce2 = Utils.findRequiredViewAsType(source, R.id.tv_introduce2, "field 'tv_introduce2'", TextView.class);
    // iv_back carries the back route to ProtectionMinorsActivity.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseTimeLockActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_time_lock = null;
    target.modify_pwd = null;
    target.tv_introduce1 = null;
    target.tv_introduce2 = null;
    target.iv_back = null;
  }
}
