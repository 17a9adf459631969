/*
 * Supplies exactly one row to a vlayout DelegateAdapter: a heading that shows the title given at
 * construction. The layout helper and view type passed in are returned unchanged. Binding writes
 * the title and hides the view with id view.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;

/**
 *   @desc    : 搜索页面的分类标题布局
 */
public class SearchCategoryDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private String title;
    private int viewType;

    /**
     * The title is fixed for the adapter's life, since no setter changes it, so a different
     * heading needs a new adapter.
     */
    public SearchCategoryDelegateAdapter(Context mContext, LayoutHelper mLayoutHelper, String title, int viewType) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.title = title;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.search_top_delegate,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // Holders of any other type are skipped. The hide runs on every bind, so the view stays
        // gone on a recycled holder too.
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.title.setText(title);
            viewHolder.view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        // One row whatever the title is, including null or empty.
        return 1;
    }

    class ViewHolder extends MainViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.view)
        View view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }



    }
}
