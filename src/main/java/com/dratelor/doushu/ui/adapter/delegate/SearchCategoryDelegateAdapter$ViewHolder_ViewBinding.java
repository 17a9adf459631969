/*
 * Connects the search category holder's title TextView and its plain view field to the ids title
 * and view in the inflated layout, and clears both on unbind, following ButterKnife's Unbinder
 * contract.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SearchCategoryDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchCategoryDelegateAdapter.ViewHolder target;

    public SearchCategoryDelegateAdapter$ViewHolder_ViewBinding(SearchCategoryDelegateAdapter.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        SearchCategoryDelegateAdapter.ViewHolder target = this.target;
        // Unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.view = null;
    }
}
