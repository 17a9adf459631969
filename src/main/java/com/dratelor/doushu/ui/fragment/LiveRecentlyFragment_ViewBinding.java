/*
 * Assigns LiveRecentlyFragment's refresh layout and RecyclerView fields from the views with
 * matching ids under the given root, with findRequiredViewAsType failing if either view is absent.
 * unbind sets both fields back to null and drops the fragment reference, and calling it a second
 * time throws IllegalStateException.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveRecentlyFragment_ViewBinding implements Unbinder {
    private LiveRecentlyFragment target;

    public LiveRecentlyFragment_ViewBinding(LiveRecentlyFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveRecentlyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyClerview = null;
    }
}
