/*
 * Binds EndPkDialogFragment's title, two avatar images and end button by id, and forwards clicks
 * on the end button, with the clicked view, to onViewClicked. unbind nulls those fields, removes
 * the click listener and rejects a second call.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class EndPkDialogFragment_ViewBinding implements Unbinder {
  private EndPkDialogFragment target;

  /**
   * Holds the end button so unbind can detach its listener.
   */
  private View view7f090209;

  public EndPkDialogFragment_ViewBinding(final EndPkDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activeImg = Utils.findRequiredViewAsType(source, R.id.active_img, "field 'activeImg'", ImageView.class);
    target.targetImg = Utils.findRequiredViewAsType(source, R.id.target_img, "field 'targetImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_endPK, "field 'tvEndPK' and method 'onViewClicked'");
    target.tvEndPK = Utils.castView(view, R.id.tv_endPK, "field 'tvEndPK'", TextView.class);
    view7f090209 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so one quick double tap reports the end only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EndPkDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.activeImg = null;
    target.targetImg = null;
    target.tvEndPK = null;

    view7f090209.setOnClickListener(null);
    view7f090209 = null;
  }
}
