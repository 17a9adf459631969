/*
 * Base RecyclerView view holder that counts instances in class-wide static counters and stores an
 * item click listener for subclasses to call; it also declares a nested two-argument click
 * callback interface.
 */
package com.dratelor.doushu.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.base.RecyclerBaseAdapter;

/**
 * 所有ViewHolder的基类
 *
 */
public class MainViewHolder extends RecyclerView.ViewHolder {

    /**
     * 创建次数
     */
    protected static int createdTimes;

    /**
     * 存活量
     */
    protected static volatile int existing;

    /**
     * item点击事件的监听器
     */
    protected RecyclerBaseAdapter.OnItemClickListener onItemClickListener;

    /**
     * Every construction of this class or any subclass bumps both static counters, so they tally
     * all holders together rather than per type.
     */
    public MainViewHolder(View itemView) {
        super(itemView);
        createdTimes++;
        existing++;
        // 统计创建量和存活量
    }

    /**
     * 设置ItemView的点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(RecyclerBaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 具体item的点击事件，需要被确切的ViewHolder实现及调用
     */
    public interface OnItemClickListener {
        /**
         * 点击回调
         *
         * @param view 被选中的view
         * @param position 下标
         */
        void onItemClickListener(View view, int position);
    }
}
