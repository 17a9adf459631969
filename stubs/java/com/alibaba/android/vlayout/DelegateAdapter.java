// Stand-in for vlayout's DelegateAdapter (the served vlayout 1.2.40 is built on the old support RecyclerView and does not link with androidx): one RecyclerView adapter over a list of sub-adapters, their items one after another, each block laid out by its sub-adapter's LayoutHelper.
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager mLayoutManager;
    private final boolean mHasConsistItemType;
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<AdapterDataObserver> mObservers = new ArrayList<>();
    /** View type (as given out by getItemViewType) to the sub-adapter that creates it. */
    private final SparseArray<Adapter> mItemTypeAdapters = new SparseArray<>();
    private final SparseArray<Integer> mLocalItemTypes = new SparseArray<>();
    private final List<String> mTypeKeys = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    /** hasConsistItemType: sub-adapters share one set of view types (else each gets its own). */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mLayoutManager = layoutManager;
        mHasConsistItemType = hasConsistItemType;
    }

    public void setAdapters(List<Adapter> adapters) {
        for (int i = 0; i < mAdapters.size(); i++) {
            mAdapters.get(i).unregisterAdapterDataObserver(mObservers.get(i));
        }
        mAdapters.clear();
        mObservers.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                AdapterDataObserver observer = new AdapterDataObserver(adapter);
                adapter.registerAdapterDataObserver(observer);
                mAdapters.add(adapter);
                mObservers.add(observer);
            }
        }
        updateRanges();
        notifyDataSetChanged();
    }

    /** Sets each helper's range of positions and hands the helpers to the layout manager. */
    private void updateRanges() {
        List<LayoutHelper> helpers = new ArrayList<>();
        int start = 0;
        for (Adapter adapter : mAdapters) {
            LayoutHelper helper = adapter.onCreateLayoutHelper();
            int count = adapter.getItemCount();
            if (helper != null) {
                helper.setRange(count > 0 ? start : -1, start + count - 1);
                helpers.add(helper);
            }
            start += count;
        }
        if (mLayoutManager != null) {
            mLayoutManager.setLayoutHelpers(helpers);
        }
    }

    private int startOf(Adapter target) {
        int start = 0;
        for (Adapter adapter : mAdapters) {
            if (adapter == target) {
                return start;
            }
            start += adapter.getItemCount();
        }
        return -1;
    }

    private int adapterIndexAt(int position) {
        int start = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            if (position < start + count) {
                return i;
            }
            start += count;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = adapterIndexAt(position);
        if (index < 0) {
            return RecyclerView.INVALID_TYPE;
        }
        Adapter adapter = mAdapters.get(index);
        int localType = adapter.getItemViewType(position - startOf(adapter));
        if (mHasConsistItemType) {
            mItemTypeAdapters.put(localType, adapter);
            return localType;
        }
        String key = index + ":" + localType;
        int type = mTypeKeys.indexOf(key);
        if (type < 0) {
            mTypeKeys.add(key);
            type = mTypeKeys.size() - 1;
        }
        mItemTypeAdapters.put(type, adapter);
        mLocalItemTypes.put(type, localType);
        return type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Adapter adapter = mItemTypeAdapters.get(viewType);
        if (adapter == null) {
            throw new IllegalStateException("No sub-adapter for view type " + viewType);
        }
        int localType = mHasConsistItemType ? viewType : mLocalItemTypes.get(viewType);
        return adapter.onCreateViewHolder(parent, localType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = adapterIndexAt(position);
        if (index < 0) {
            return;
        }
        Adapter adapter = mAdapters.get(index);
        int local = position - startOf(adapter);
        adapter.onBindViewHolder(holder, local);
        adapter.onBindViewHolderWithOffset(holder, local, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int index = adapterIndexAt(position);
        if (index < 0) {
            return;
        }
        Adapter adapter = mAdapters.get(index);
        int local = position - startOf(adapter);
        adapter.onBindViewHolder(holder, local, payloads);
        adapter.onBindViewHolderWithOffset(holder, local, position, payloads);
    }

    /** Passes a sub-adapter's change notices on at its offset in the whole list. */
    private class AdapterDataObserver extends RecyclerView.AdapterDataObserver {

        private final Adapter mAdapter;

        AdapterDataObserver(Adapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public void onChanged() {
            updateRanges();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(startOf(mAdapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(startOf(mAdapter) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeInserted(startOf(mAdapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeRemoved(startOf(mAdapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int start = startOf(mAdapter);
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(start + fromPosition + i, start + toPosition + i);
            }
        }
    }

    /** A sub-adapter: its items and the helper that lays them out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();

        /** Binding with the item's position in the whole list as well. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal, List<Object> payloads) {
            onBindViewHolderWithOffset(holder, position, offsetTotal);
        }
    }
}
