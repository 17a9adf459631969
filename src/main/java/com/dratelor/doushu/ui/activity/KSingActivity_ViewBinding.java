/*
 * Wires KSingActivity's views by id into its fields and sends taps on the cancel text and the
 * clear-history text to its onClick. unbind undoes both. It may be called only once, and the
 * optional clear-history view is handled only when the layout has it.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KSingActivity_ViewBinding implements Unbinder {
    private KSingActivity target;

    private View tvCancelView;

    private View clearHistoryTvView;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public KSingActivity_ViewBinding(KSingActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public KSingActivity_ViewBinding(final KSingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
        // names the field in that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyclerRecord'", RecyclerView.class);
        target.mHistoryPage = Utils.findRequiredViewAsType(source, R.id.history_page, "field 'mHistoryPage'", LinearLayout.class);
        target.mRecyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'mRecyclerResult'", RecyclerView.class);
        target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'mLlLet'", LinearLayout.class);
        // The cancel view fills a field and takes a click listener. DebouncingOnClickListener
        // drops taps that come in too quickly after one another.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mSearchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'mSearchResultTv'", TextView.class);
        // clear_history_tv clears the search history; it is bound only where the layout has it.
        view = source.findViewById(R.id.clear_history_tv);
        if (view != null) {
            clearHistoryTvView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        KSingActivity target = this.target;
        // A second call throws instead of clearing twice. The target is nulled first, so later
        // calls fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtSearch = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mRecyclerRecord = null;
        target.mHistoryPage = null;
        target.mRecyclerResult = null;
        target.mLlLet = null;
        target.mTvCancel = null;
        target.mSearchResultTv = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        // Only the optional clear-history view can be absent, so it alone is checked before its
        // listener is removed.
        if (clearHistoryTvView != null) {
            clearHistoryTvView.setOnClickListener(null);
            clearHistoryTvView = null;
        }
    }
}
