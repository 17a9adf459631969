/*
 * Fills the keyword text view and the clear button of a SearchMusicHistoryAdapter.MyViewHolder
 * from the item view on construction. unbind nulls both fields and the stored target.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SearchMusicHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchMusicHistoryAdapter.MyViewHolder target;

  public SearchMusicHistoryAdapter$MyViewHolder_ViewBinding(
      SearchMusicHistoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mHistoryKeyWordsTv = Utils.findRequiredViewAsType(source, R.id.tv_history_keywords, "field 'mHistoryKeyWordsTv'", TextView.class);
    target.mClearKeyWordsIb = Utils.findRequiredViewAsType(source, R.id.clear_keywords_ib, "field 'mClearKeyWordsIb'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SearchMusicHistoryAdapter.MyViewHolder target = this.target;
    // Because the first call set target to null, unbinding twice throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryKeyWordsTv = null;
    target.mClearKeyWordsIb = null;
  }
}
