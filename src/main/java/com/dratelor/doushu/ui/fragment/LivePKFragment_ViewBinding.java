/*
 * Looks up the refresh layout and the RecyclerView by id under the given root view and assigns
 * them to LivePKFragment's bound fields; a missing view makes findRequiredViewAsType fail. unbind
 * nulls both fields and drops the fragment reference, and a second unbind throws
 * IllegalStateException.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LivePKFragment_ViewBinding implements Unbinder {
    private LivePKFragment target;

    public LivePKFragment_ViewBinding(LivePKFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LivePKFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyClerview = null;
    }
}
