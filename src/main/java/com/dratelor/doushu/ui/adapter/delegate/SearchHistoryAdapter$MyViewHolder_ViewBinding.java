/*
 * Connects the search history row holder's keyword TextView and clear ImageButton to the ids
 * tv_history_keywords and clear_keywords_ib. On unbind it nulls both, so the holder no longer
 * references the row's views, following ButterKnife's Unbinder contract.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SearchHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryAdapter.MyViewHolder target;

    public SearchHistoryAdapter$MyViewHolder_ViewBinding(SearchHistoryAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.mHistoryKeyWordsTv = Utils.findRequiredViewAsType(source, R.id.tv_history_keywords, "field 'mHistoryKeyWordsTv'", TextView.class);
        target.mClearKeyWordsIb = Utils.findRequiredViewAsType(source, R.id.clear_keywords_ib, "field 'mClearKeyWordsIb'", ImageButton.class);
    }

    @Override
    public void unbind() {
        SearchHistoryAdapter.MyViewHolder target = this.target;
        // Only the first unbind succeeds; a repeat finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHistoryKeyWordsTv = null;
        target.mClearKeyWordsIb = null;
    }
}
