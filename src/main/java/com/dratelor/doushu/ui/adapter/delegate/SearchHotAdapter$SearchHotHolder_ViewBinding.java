/*
 * Binds the three views of a hot-search cell into a SearchHotAdapter.SearchHotHolder. The
 * constructor finds each view by id in the item view and stores it in the holder's field. Unbind
 * later clears those fields and this object's own reference.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SearchHotAdapter$SearchHotHolder_ViewBinding implements Unbinder {
  private SearchHotAdapter.SearchHotHolder target;

  public SearchHotAdapter$SearchHotHolder_ViewBinding(SearchHotAdapter.SearchHotHolder target,
      View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchHotAdapter.SearchHotHolder target = this.target;
    // Because the first unbind sets target to null, a second call throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.mCons = null;
  }
}
