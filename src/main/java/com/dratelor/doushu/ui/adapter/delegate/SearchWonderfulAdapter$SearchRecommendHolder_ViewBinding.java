/*
 * Binds the cover image and the description text of a SearchWonderfulAdapter.SearchRecommendHolder
 * to the row's views by id. unbind() clears both fields and the holder reference, so a second call
 * throws IllegalStateException.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SearchWonderfulAdapter$SearchRecommendHolder_ViewBinding implements Unbinder {
  private SearchWonderfulAdapter.SearchRecommendHolder target;

  public SearchWonderfulAdapter$SearchRecommendHolder_ViewBinding(
      SearchWonderfulAdapter.SearchRecommendHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different class.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWonderfulAdapter.SearchRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.tv_desc = null;
  }
}
