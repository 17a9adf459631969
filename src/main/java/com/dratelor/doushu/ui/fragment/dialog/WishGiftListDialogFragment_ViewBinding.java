/*
 * Puts the back and confirm buttons and the gift grid into WishGiftListDialogFragment. Both button
 * clicks go to its OnClick, which branches on view id. unbind nulls the three fields, detaches
 * both listeners, and throws if called a second time.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class WishGiftListDialogFragment_ViewBinding implements Unbinder {
  private WishGiftListDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener; tvConfirmView serves the same purpose.
   */
  private View tvBackView;

  private View tvConfirmView;

  public WishGiftListDialogFragment_ViewBinding(final WishGiftListDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'OnClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    // Debounced, so a quick double tap on back or confirm reaches OnClick once and cannot call the
    // SingleCallback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The grid gets no click binding here; item taps reach the fragment through the adapter's item
    // listener instead.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WishGiftListDialogFragment target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_confirm = null;
    target.mRecyclerView = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
