/*
 * Connects LiveGiftDialpgFragment to its layout by looking up the two radio buttons, the pager and
 * the root layout by id and storing them on the target. A missing id fails with an exception
 * naming the field. unbind nulls those four fields and throws if it is called a second time.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.NoScrollViewPager;

public class LiveGiftDialpgFragment_ViewBinding implements Unbinder {
  private LiveGiftDialpgFragment target;

  public LiveGiftDialpgFragment_ViewBinding(LiveGiftDialpgFragment target, View source) {
    this.target = target;

    target.rbGift = Utils.findRequiredViewAsType(source, R.id.rb_gift, "field 'rbGift'", RadioButton.class);
    target.rbPackage = Utils.findRequiredViewAsType(source, R.id.rb_package, "field 'rbPackage'", RadioButton.class);
    target.vpDialogGift = Utils.findRequiredViewAsType(source, R.id.vp_dialog_gift, "field 'vpDialogGift'", NoScrollViewPager.class);
    target.lRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'lRootView'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    LiveGiftDialpgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbGift = null;
    target.rbPackage = null;
    target.vpDialogGift = null;
    target.lRootView = null;
  }
}
