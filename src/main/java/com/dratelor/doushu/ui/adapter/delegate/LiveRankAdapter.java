/*
 * Shows each HotLiveAllList entry as a row holding a horizontal RecyclerView of nav icons, inside
 * a vlayout section that uses the LayoutHelper passed in. Every bind gives the row a fresh
 * LinearLayoutManager and ItemAdapter over that entry's nav items. A shared isFirst flag drives a
 * one-time scroll hint: 1200 ms after a bind, if the flag is still true, the row is scrolled
 * sideways by an animator. It is then smoothly scrolled back to position 0, which clears the flag.
 * Tapping an icon passes its link to JsToJumpUtil.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.entity.response.HotLiveAllList;
import com.dratelor.doushu.entity.response.NavTreeResponse;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.GlideUtil;

import java.util.List;

public class LiveRankAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<HotLiveAllList> mList;
    /**
     * One flag is shared by all rows. It stays true until the first scroll-back runs, so every row
     * bound before then also gets the animation.
     */
    private boolean isFirst = true;

    public LiveRankAdapter(Context mContext, LayoutHelper mLayoutHelper, List<HotLiveAllList> mList) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mList = mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout is used, matching the constant view type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_parent_recyclerview, null);
        return new ViewTopHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder myViewHolder = (ViewTopHolder) holder;
            // mList must be non-null, and the nav list is handed to ItemAdapter without a null
            // check.
            List<NavTreeResponse> itemNav = mList.get(position).getItemNav();
            myViewHolder.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            ItemAdapter itemAdapter = new ItemAdapter(itemNav);
            myViewHolder.recyclerview.setAdapter(itemAdapter);
            // The delay is counted from the bind, and isFirst is checked when the runnable runs,
            // not at bind time.
            myViewHolder.recyclerview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFirst) {
                        onAnimation(myViewHolder.recyclerview);
                    }

                }
            }, 1200);
        }
    }

    /**
     * The animated value rises linearly to 200 over 1000 ms and does not repeat, so the row
     * scrolls forward by 200 px in total.
     */
    private void onAnimation(RecyclerView recyclerView) {
        ValueAnimator animator = ValueAnimator.ofInt(200);
        animator.setDuration(1000);
        animator.setRepeatCount(0); //动画重复执行的次数
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int last = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // scrollBy is given the change since the last frame, so the total scroll equals
                // the final animated value.
                int x= (int) animation.getAnimatedValue();
                recyclerView.scrollBy(x - last,0);
                last = x;
            }
        });
        //手动启动动画
        animator.start();
        // The 1100 ms delay falls just after the 1000 ms animation ends. The row then
        // smooth-scrolls back to its first item and the flag is cleared, so later binds skip the
        // hint.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
                isFirst = false;
            }
        }, 1100);
    }

    @Override
    public int getItemCount() {
        // mList must be non-null; there is no null guard here.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type.
        return 1;
    }

    /**
     * Holds one row; ButterKnife.bind fills recyclerview through the matching binding class.
     */
    class ViewTopHolder extends MainViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adapter for one row's icons. It uses the outer adapter's mContext for inflating, image
     * loading and navigation.
     */
    class ItemAdapter extends RecyclerView.Adapter {

        private List<NavTreeResponse> itemNav;

        public ItemAdapter(List<NavTreeResponse> itemNav) {
            this.itemNav = itemNav;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_live_rank, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder myViewHolder = (ViewHolder) holder;
                NavTreeResponse navTreeResponse = itemNav.get(position);
                GlideUtil.getInstance().loadRectangleWHDefaultCorner(mContext, navTreeResponse.getIcon(), myViewHolder.iv_icon);

                // The handler captures the entry from this bind, so a rebind replaces it with the
                // current entry's link.
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsToJumpUtil.getInstance().JsTo(navTreeResponse.getLink(), mContext, "", false);

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // itemNav must be non-null; a null nav list from the entry fails here.
            return itemNav.size();
        }

        class ViewHolder extends MainViewHolder {
            @BindView(R.id.iv_icon)
            ImageView iv_icon;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
