/*
 * Looks up the recycler view and close icon by id in the audience wish list layout and stores them
 * in the dialog's fields. unbind clears both fields and throws IllegalStateException if called a
 * second time.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class WishListAudienceDialogFragment_ViewBinding implements Unbinder {
  private WishListAudienceDialogFragment target;

  public WishListAudienceDialogFragment_ViewBinding(WishListAudienceDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    WishListAudienceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.iv_close = null;
  }
}
