/*
 * Connects the five views of one PK card to the fields of ListHotPkAdapter.ViewHolder: two
 * trapezoid cover images, two nicknames and a progress bar. The constructor assigns them from the
 * card's source view, and unbind sets them back to null. After that, a second unbind call fails
 * with IllegalStateException.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.TrapezoniadaImageView;

public class ListHotPkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListHotPkAdapter.ViewHolder target;

  public ListHotPkAdapter$ViewHolder_ViewBinding(ListHotPkAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both cover images must be TrapezoniadaImageView instances; a plain ImageView at these ids
    // makes the lookup throw.
    target.mTrapeImgLeft = Utils.findRequiredViewAsType(source, R.id.trapeImg_left, "field 'mTrapeImgLeft'", TrapezoniadaImageView.class);
    target.mTrapeImgRight = Utils.findRequiredViewAsType(source, R.id.trapeImg_right, "field 'mTrapeImgRight'", TrapezoniadaImageView.class);
    target.nickname_left = Utils.findRequiredViewAsType(source, R.id.nickname_left, "field 'nickname_left'", TextView.class);
    target.nickname_right = Utils.findRequiredViewAsType(source, R.id.nickname_right, "field 'nickname_right'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ListHotPkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrapeImgLeft = null;
    target.mTrapeImgRight = null;
    target.nickname_left = null;
    target.nickname_right = null;
    target.mProgressBar = null;
  }
}
