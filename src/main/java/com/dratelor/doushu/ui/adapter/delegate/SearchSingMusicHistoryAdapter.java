/*
 * Lists saved sing-search keywords in a RecyclerView, one row per MusicSingSearchHistory, showing
 * its name and a clear button. setDataList swaps in new rows and refreshes the view. Taps on the
 * row or on its clear button send the row position to the matching listener, which resolves it
 * against the caller's own data.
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
import com.dratelor.doushu.entity.MusicSingSearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchSingMusicHistoryAdapter extends RecyclerView.Adapter<SearchSingMusicHistoryAdapter.MyViewHolder> {

    /**
     * Begins empty and is only cleared and refilled by setDataList, so the caller's list is never
     * held.
     */
    private List<MusicSingSearchHistory> searchHistoryList = new ArrayList<>();
    private onCloseClickListener onCloseClickListener;
    private onClickHistoryItemListener onClickHistoryItemListener;

    public void setOnCloseClickListener(SearchSingMusicHistoryAdapter.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnClickHistoryItemListener(SearchSingMusicHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener) {
        this.onClickHistoryItemListener = onClickHistoryItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating against parent with false gives RecyclerView layout params while leaving
        // attachment to RecyclerView.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int index) {

        MusicSingSearchHistory searchHistory = searchHistoryList.get(index);
        myViewHolder.mHistoryKeyWordsTv.setText(searchHistory.getName());

        // index is captured when the row is bound, and each listener field is checked when tapped,
        // so setting a listener after binding still works.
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

    public void setDataList(List<MusicSingSearchHistory> list) {
        // Every element of list is copied after clearing. Passing null throws NullPointerException
        // from ArrayList.addAll, and an empty list shows no rows.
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
