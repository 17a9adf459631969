/*
 * Connects the gift number dialog to its layout: it looks up the back and confirm text views and
 * the recycler view by id, stores them in the dialog's fields, and sends clicks on both text views
 * to the dialog's OnClick. unbind reverses this and may run only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class WishGiftNumberDialogFragment_ViewBinding implements Unbinder {
  private WishGiftNumberDialogFragment target;

  private View tvBackView;

  private View tvConfirmView;

  public WishGiftNumberDialogFragment_ViewBinding(WishGiftNumberDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'OnClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    // Clicks are wrapped in ButterKnife's debouncing listener, which filters repeated rapid clicks
    // before calling OnClick.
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
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WishGiftNumberDialogFragment target = this.target;
    // A second unbind finds target null and throws, so the owner must call it exactly once.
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
