/*
 * Shows one RecyclerView list built from two sources: pending uploads (VideoUpload, held in clist)
 * come first, then videos from the server (VideoInfo, held in list) follow. setData replaces both
 * lists and redraws. getItemViewType chooses the holder type by whether a position falls inside
 * the pending range, and onBindViewHolder shifts server positions back by the pending count before
 * indexing list. The adapter registers itself on the default EventBus in its constructor and
 * unregisters in onDetachedFromRecyclerView.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.videoupload.event.AddDeleteVideoChangedEvent;
import com.dratelor.videoupload.uploadmodule.VideoUpload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadVideoAdapter extends RecyclerView.Adapter<BaseHolder> {


    private List<VideoInfo> list;
    private List<VideoUpload> clist;
    /**
     * View type for rows taken from clist; it also selects WaitUploadViewHolder in
     * onCreateViewHolder.
     */
    private final int WATINGUPLOAD = 100;
    /**
     * View type for rows taken from list; it also selects FormServerViewHolder in
     * onCreateViewHolder.
     */
    private final int FORMSERVER = 200;
    private Context context;
    private RecyclerView.RecycledViewPool pool;
    /**
     * The pool and context are kept here and handed to every holder that onCreateViewHolder
     * creates.
     */
    public UploadVideoAdapter(RecyclerView.RecycledViewPool pool, Context context) {
        this.context = context;
        this.pool = pool;
        EventBus.getDefault().register(this);
    }

    //刷新数据
    public void setData(List<VideoInfo> list, List<VideoUpload> channelList) {

        // A null argument becomes an empty list, so size() and get() in the other methods need no
        // null checks.
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }

        if (channelList == null) {
            this.clist = new ArrayList<>();
        } else {
            this.clist = channelList;
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case WATINGUPLOAD:
                return new WaitUploadViewHolder(R.layout.item_uploadvideo, parent, viewType, pool, context);
            case FORMSERVER:
                return new FormServerViewHolder(R.layout.item_uploadvideo, parent, viewType, pool, context);
            default:
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        switch (getItemViewType(position)) {
            case WATINGUPLOAD:
                // Pending rows come first, so the adapter position indexes clist directly.
                holder.refreshData(clist.get(position), position);
                break;
            case FORMSERVER:
                // With 2 pending and 3 server videos, position 3 binds list.get(1) and the holder
                // receives 1 as its position.
                holder.refreshData(list.get(position - clist.size()), position - clist.size());
                break;
            default:
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = WATINGUPLOAD;
        // With clist of size 2, positions 0 and 1 are pending rows and positions from 2 on are
        // server rows; when clist is empty, every position is a server row.
        if (clist.size() == 0) {
            viewType = FORMSERVER;
        } else if (position > clist.size() - 1){
            viewType = FORMSERVER;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // getItemCount can run before setData, so the lists are created empty here, and
        // getItemViewType can then rely on clist being non-null.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (clist == null) {
            clist = new ArrayList<>();
        }
        return list.size() + clist.size();
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Pairs with the register call in the constructor.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Receives AddDeleteVideoChangedEvent on the main thread; the body is empty, so these events
     * leave the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AddDeleteVideoChangedEvent changedEvent) {

    }

}
