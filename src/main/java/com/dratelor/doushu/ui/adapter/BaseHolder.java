/*
 * Base view holder that inflates its own layout into the parent's context and leaves refreshData
 * for subclasses to fill with row data.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 统一base处理
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(int layoutRes, ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while the
        // parent still supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));

    }

    /**
     * Does nothing here; subclasses override it to show data for the given position.
     */
    public void refreshData(T data, int position) {

    }
}
