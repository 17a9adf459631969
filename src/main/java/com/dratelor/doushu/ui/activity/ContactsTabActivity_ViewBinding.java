/*
 * Binds ContactsTabActivity's view fields to views in its layout and clears them again. The
 * constructor looks up both views by id, and unbind sets them back to null, after which this
 * binding cannot be used again.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ContactsTabActivity_ViewBinding implements Unbinder {
  private ContactsTabActivity target;

  @UiThread
  public ContactsTabActivity_ViewBinding(ContactsTabActivity target) {
    // With no source view given, lookups start from the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsTabActivity_ViewBinding(ContactsTabActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsTabActivity target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewpager = null;
  }
}
