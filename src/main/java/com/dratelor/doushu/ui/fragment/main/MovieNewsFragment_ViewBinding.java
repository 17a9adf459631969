/*
 * Binds MovieNewsFragment's list and refresh layout into its fields and clears them again on
 * unbind. There are no click bindings, and a second unbind throws IllegalStateException.
 */
package com.dratelor.doushu.ui.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MovieNewsFragment_ViewBinding implements Unbinder {
    private MovieNewsFragment target;

    @UiThread
    public MovieNewsFragment_ViewBinding(MovieNewsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view is of another type.
        target.recyclerViewBlacklist = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'recyclerViewBlacklist'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the destroyed view
        // hierarchy.
        target.recyclerViewBlacklist = null;
        target.mRefreshLayout = null;
    }
}
