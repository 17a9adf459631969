/*
 * Binds the single text view of a SearchHotMoreAdapter.ViewItemHeadHolder by id on construction;
 * unbind nulls that field and the stored target.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SearchHotMoreAdapter$ViewItemHeadHolder_ViewBinding implements Unbinder {
  private SearchHotMoreAdapter.ViewItemHeadHolder target;

  public SearchHotMoreAdapter$ViewItemHeadHolder_ViewBinding(
      SearchHotMoreAdapter.ViewItemHeadHolder target, View source) {
    this.target = target;

    // Lookup fails at construction if the item layout has no tv_more view or that view is not a
    // TextView.
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHotMoreAdapter.ViewItemHeadHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
  }
}
