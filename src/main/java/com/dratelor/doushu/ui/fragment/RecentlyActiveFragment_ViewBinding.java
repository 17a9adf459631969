/*
 * Copies the fragment's refresh layout and list view out of the inflated layout into its fields,
 * then sets those fields back to null on unbind. This keeps the fragment from holding views once
 * the binding is released.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecentlyActiveFragment_ViewBinding implements Unbinder {
    private RecentlyActiveFragment target;

    public RecentlyActiveFragment_ViewBinding(RecentlyActiveFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecentlyActiveFragment target = this.target;
        // Clearing the target first means a repeated unbind throws instead of silently nulling the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
