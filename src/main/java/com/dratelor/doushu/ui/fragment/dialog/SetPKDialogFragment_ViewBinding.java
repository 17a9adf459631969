/*
 * Links SetPKDialogFragment to its layout. The constructor binds the two footer text views and
 * ll_pkselect, and forwards clicks on the two text views to onViewClicked. unbind clears all of
 * this once and throws if it is called again.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SetPKDialogFragment_ViewBinding implements Unbinder {
  private SetPKDialogFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View view7f090d30;

  private View view7f090db8;

  public SetPKDialogFragment_ViewBinding(final SetPKDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_info_rule, "field 'tvInfoRule' and method 'onViewClicked'");
    target.tvInfoRule = Utils.castView(view, R.id.tv_info_rule, "field 'tvInfoRule'", TextView.class);
    view7f090d30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pk_record, "field 'tvPkRecord' and method 'onViewClicked'");
    target.tvPkRecord = Utils.castView(view, R.id.tv_pk_record, "field 'tvPkRecord'", TextView.class);
    view7f090db8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container gets no click listener here; addView gives each row it adds its own listener.
    target.ll_pkselect = Utils.findRequiredViewAsType(source, R.id.ll_pkselect, "field 'll_pkselect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetPKDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoRule = null;
    target.tvPkRecord = null;
    target.ll_pkselect = null;

    view7f090d30.setOnClickListener(null);
    view7f090d30 = null;
    view7f090db8.setOnClickListener(null);
    view7f090db8 = null;
  }
}
