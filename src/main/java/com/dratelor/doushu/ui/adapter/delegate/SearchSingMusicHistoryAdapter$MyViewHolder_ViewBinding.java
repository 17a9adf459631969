/*
 * Wires the keyword text view and the clear button of a SearchSingMusicHistoryAdapter.MyViewHolder
 * by id on construction. unbind nulls both fields and the stored target.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SearchSingMusicHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchSingMusicHistoryAdapter.MyViewHolder target;

  public SearchSingMusicHistoryAdapter$MyViewHolder_ViewBinding(
      SearchSingMusicHistoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mHistoryKeyWordsTv = Utils.findRequiredViewAsType(source, R.id.tv_history_keywords, "field 'mHistoryKeyWordsTv'", TextView.class);
    // Lookup fails at construction if clear_keywords_ib is missing or is not an ImageButton.
    target.mClearKeyWordsIb = Utils.findRequiredViewAsType(source, R.id.clear_keywords_ib, "field 'mClearKeyWordsIb'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SearchSingMusicHistoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.mHistoryKeyWordsTv = null;
    target.mClearKeyWordsIb = null;
  }
}
