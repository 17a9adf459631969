/*
 * Provides one spacer row inside a vlayout delegate layout. Placement comes from the layout helper
 * passed in. Its view type 2 keeps its holders apart from other delegated adapters, such as the
 * top message adapter, which uses 1.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;

public class MessageSpaceAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;

    public MessageSpaceAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, the view has no layout params, so binding sets full width and
        // wrapped height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_space_view, null);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemCount() {
        // Always exactly one spacer row, independent of any data.
        return 1;
    }

    public int getItemViewType(int position) {
        return 2;
    }
}
