/*
 * Lists saved search keywords in a RecyclerView, one row per SearchHistory, each row with a clear
 * button. setDataList replaces the shown list and refreshes it. Taps on a row or on its clear
 * button go to optional listeners as the row's position, and the caller is left to change the data
 * and call setDataList again.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyViewHolder> {

    private List<SearchHistory> searchHistoryList = new ArrayList<>();

    private onCloseClickListener onCloseClickListener;

    private onClickHistoryItemListener onClickHistoryItemListener;

    public void setOnCloseClickListener(SearchHistoryAdapter.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnClickHistoryItemListener(SearchHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener) {
        this.onClickHistoryItemListener = onClickHistoryItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .adapter_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SearchHistory searchHistory = searchHistoryList.get(position);
        holder.mHistoryKeyWordsTv.setText(searchHistory.getName());

        // Both listeners report the position from this bind, and setDataList rebinds every row,
        // which refreshes that position. With no listener set, the tap does nothing.
        holder.mClearKeyWordsIb.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onCloseListener(position);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            if (onClickHistoryItemListener != null) {
                onClickHistoryItemListener.onHistoryItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchHistoryList == null ? 0 : searchHistoryList.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * show only after another call. A null list throws in addAll, and an empty one clears all
     * rows.
     */
    public void setDataList(List<SearchHistory> list) {
        if (searchHistoryList.size()>0){
            searchHistoryList.clear();
        }
        searchHistoryList.addAll(list);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_keywords)
        TextView mHistoryKeyWordsTv;
        @BindView(R.id.clear_keywords_ib)
        ImageButton mClearKeyWordsIb;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callers receive the tapped row's position and look up the entry in their own copy of the
     * list.
     */
    public interface onCloseClickListener {
        void onCloseListener(int position);
    }

    public interface onClickHistoryItemListener {
        void onHistoryItemListener(int position);
    }
}
