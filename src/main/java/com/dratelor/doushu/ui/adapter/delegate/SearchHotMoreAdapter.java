/*
 * Supplies a single "see more" row as a vlayout DelegateAdapter section on the search page. The
 * row's title, color and view type are fixed by the constructor arguments. The row count follows
 * the visible flag, so the row can be hidden without removing the adapter. A tap maps the title
 * text to a tab index and hands it to the listener set through setOnTabClickListener.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;

/**
 * 搜索页查看更多Adapter
 */
public class SearchHotMoreAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private String title;
    /**
     * Only "hotsearch" selects textColor3; any other value, null included, selects text_select.
     */
    private String flag;
    /**
     * Returned as the view type of every position; onCreateViewHolder ignores it and always
     * inflates the same layout.
     */
    private int type;
    private onTabClickListener onTabClickListener;

    private boolean isVisible = true;

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Changes only the count that getItemCount reports; nothing is notified here, so the row
     * appears or disappears when the list is next refreshed.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public SearchHotMoreAdapter(Context context, LayoutHelper helper, String title, String flag, int type) {
        this.mContext = context;
        mLayoutHelper = helper;
        this.title = title;
        this.flag = flag;
        this.type = type;
    }

    public void setOnTabClickListener(SearchHotMoreAdapter.onTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHeadHolder(
                LayoutInflater.from(mContext).inflate(R.layout.binder_more_view, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewItemHeadHolder) {
            ViewItemHeadHolder moreHolder = (ViewItemHeadHolder) holder;
            moreHolder.mTvMore.setText(title);
            if (TextUtils.equals(flag, "hotsearch")) {
                moreHolder.mTvMore.setTextColor(mContext.getResources().getColor(R.color.textColor3));
            } else {
                moreHolder.mTvMore.setTextColor(mContext.getResources().getColor(R.color.text_select));
            }
            holder.itemView.setOnClickListener(view -> {
                // The title picks the tab. View all users gives 2, view all videos gives 1, view
                // all live gives 3, and more hot search lists gives -1. Any other title makes the
                // tap do nothing. this.title is read at tap time.
                if (TextUtils.equals(this.title, "查看全部用户")) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(2);
                    }
                } else if (TextUtils.equals(this.title, "查看全部视频")) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(1);
                    }
                } else if (TextUtils.equals(this.title, "查看全部直播")) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(3);
                    }
                } else if (TextUtils.equals(this.title, "查看更多热搜榜单")) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(-1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return isVisible ? 1 : 0;
    }

    public interface onTabClickListener {
        void onTabClick(int index);
    }

    class ViewItemHeadHolder extends MainViewHolder {

        @BindView(R.id.tv_more)
        TextView mTvMore;

        public ViewItemHeadHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }
}
