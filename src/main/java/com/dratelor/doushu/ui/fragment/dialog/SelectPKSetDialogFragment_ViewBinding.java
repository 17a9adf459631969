/*
 * Looks up the selection list view in a SelectPKSetDialogFragment's layout and stores it on the
 * fragment; unbind clears it once, and a second call throws.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SelectPKSetDialogFragment_ViewBinding implements Unbinder {
  private SelectPKSetDialogFragment target;

  public SelectPKSetDialogFragment_ViewBinding(SelectPKSetDialogFragment target, View source) {
    this.target = target;

    target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectPKSetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind throw rather than clear the field
    // twice.
    this.target = null;

    target.lvSelect = null;
  }
}
