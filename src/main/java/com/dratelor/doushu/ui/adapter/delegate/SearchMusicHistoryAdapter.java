/*
 * Lists saved music search keywords in a RecyclerView, one row per MusicSearchHistory, with its
 * name and a clear button. setDataList replaces the rows and refreshes the view. Taps on a row or
 * its clear button report the row position to the matching listener, and the caller looks that
 * position up in its own data.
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
import com.dratelor.doushu.entity.response.MusicSearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchMusicHistoryAdapter extends RecyclerView.Adapter<SearchMusicHistoryAdapter.MyViewHolder> {

    /**
     * Starts empty and is refilled in place by setDataList; the caller's list object is not kept.
     */
    private List<MusicSearchHistory> searchHistoryList = new ArrayList<>();
    private onCloseClickListener onCloseClickListener;
    private onClickHistoryItemListener onClickHistoryItemListener;

    public void setOnCloseClickListener(SearchMusicHistoryAdapter.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnClickHistoryItemListener(SearchMusicHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener) {
        this.onClickHistoryItemListener = onClickHistoryItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing parent with false gives the row the RecyclerView's layout params without
        // attaching it; RecyclerView attaches it itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int index) {

        MusicSearchHistory searchHistory = searchHistoryList.get(index);
        myViewHolder.mHistoryKeyWordsTv.setText(searchHistory.getName());

        // Both listeners capture index as it was at bind time. The listener fields are read at tap
        // time, so a listener set later still receives taps.
        myViewHolder.mClearKeyWordsIb.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onCloseListener(index);
            }
        });
        myViewHolder.itemView.setOnClickListener(v -> {
            if (onClickHistoryItemListener != null) {
                onClickHistoryItemListener.onHistoryItemListener(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchHistoryList == null ? 0 : searchHistoryList.size();
    }

    public void setDataList(List<MusicSearchHistory> list) {
        // Clears, then copies every element of list. A null list makes ArrayList.addAll throw
        // NullPointerException, and an empty one leaves zero rows.
        if (searchHistoryList.size() > 0) {
            searchHistoryList.clear();
        }
        searchHistoryList.addAll(list);
        notifyDataSetChanged();
    }

    public interface onCloseClickListener {
        void onCloseListener(int position);
    }

    public interface onClickHistoryItemListener {
        void onHistoryItemListener(int position);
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
}
