/*
 * Binds MyNewWalletActivity's only view field, vpWallet, from the decor view or a given root view,
 * and unbind sets it back to null.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MyNewWalletActivity_ViewBinding implements Unbinder {
  private MyNewWalletActivity target;

  @UiThread
  public MyNewWalletActivity_ViewBinding(MyNewWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewWalletActivity_ViewBinding(MyNewWalletActivity target, View source) {
    this.target = target;

    target.vpWallet = Utils.findRequiredViewAsType(source, R.id.vp_wallet, "field 'vpWallet'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewWalletActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWallet = null;
  }
}
