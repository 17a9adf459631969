/*
 * Feeds a vlayout DelegateAdapter with one row per RecommendMusicResponse category. Each row has a
 * title, a "view all" link that opens MusicRecommendActivity with that title, and a sideways
 * three-row grid run by its own TwoCategoriesAdapter. Tapping a track plays it and marks it as the
 * only playing item in its category, and tapping it again stops it and collapses its use button.
 * Each child adapter reports finished downloads back here through DownLoadFinishCallBack, and they
 * are then forwarded to onParentClickListener. cateMap keeps the latest child adapter for each row
 * position for outside callers.
 */
package com.dratelor.doushu.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.entity.response.RecommendMusicResponse;
import com.dratelor.doushu.listener.DownLoadFinishCallBack;
import com.dratelor.doushu.listener.MusicCallBack;
import com.dratelor.doushu.ui.activity.MusicRecommendActivity;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GravitySnapHelper;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.view.ViewWidthWrapper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicRecommendAdapter extends DelegateAdapter.Adapter implements DownLoadFinishCallBack {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<RecommendMusicResponse> data;
    private int type;

    /**
     * Row position to the TwoCategoriesAdapter created by that row's most recent bind. A rebind
     * overwrites the entry.
     */
    private Map<Integer, TwoCategoriesAdapter> cateMap;

    public Map<Integer, TwoCategoriesAdapter> getCateMap() {
        return cateMap;
    }

    //下载完成回调
    private onParentClickListener onParentClickListener;

    public void setOnParentClickListener(MusicRecommendAdapter.onParentClickListener onParentClickListener) {
        this.onParentClickListener = onParentClickListener;
    }

    /**
     * Told "closeCommon" each time a track starts here, so playback elsewhere can be stopped.
     */
    private MusicCallBack callBack;

    public void setCallBack(MusicCallBack callBack) {
        this.callBack = callBack;
    }


    public MusicRecommendAdapter(Context mContext, LayoutHelper mLayoutHelper, List<RecommendMusicResponse> data, int type) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.data = data;
        this.type = type;
        cateMap = new HashMap<>();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_choise_music_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            RecommendMusicResponse recommendMusicResponse = data.get(position);
            h.textLookAll.setText("查看全部");
            h.textClassifyTitle.setText(recommendMusicResponse.getTitle());
            // A span count of 3 with HORIZONTAL orientation lays the tracks out in three rows that
            // scroll sideways column by column.
            h.rlvTwoCategories.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.HORIZONTAL, false));
            // Every bind builds a fresh child adapter over the category's items, so play flags
            // live on the MusicRespone objects and not in the adapter.
            TwoCategoriesAdapter categoriesAdapter = new TwoCategoriesAdapter(recommendMusicResponse.getItem(), type);
            // Routes the child's download results into onDownLoadFinish of this adapter.
            categoriesAdapter.setOnDownLoadFinishCallBack(this);
            h.rlvTwoCategories.setAdapter(categoriesAdapter);

            // Snaps to the start edge one column at a time, with page scrolling enabled. A rebound
            // row keeps the helper attached on its first bind.
            if (h.rlvTwoCategories.getOnFlingListener() == null) {
                GravitySnapHelper snapHepler = new GravitySnapHelper(Gravity.START);
                snapHepler.setColumn(1);
                snapHepler.attachToRecyclerView(h.rlvTwoCategories);
                snapHepler.setCanPageScroll(true);
            }
            if (cateMap != null) {
                // Replaces any adapter stored for this position by an earlier bind, so the map
                // always points at the one now on screen.
                cateMap.put(position, categoriesAdapter);
            }


            h.textLookAll.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MusicRecommendActivity.class);
                intent.putExtra("title", recommendMusicResponse.getTitle());
                mContext.startActivity(intent);
            });

            categoriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MusicRespone music = categoriesAdapter.getItem(position);

                    // The flag on the tapped item decides between starting and stopping playback.
                    if (!music.isPlay()) {
                        //当前非播放状态 -》 播放
                        MediaPlayerUtils.getInstance().play(music.getLink());
                        // Sets the tapped item as playing and every other item in this category as
                        // stopped, and the notify then redraws the whole grid.
                        changePlayState(categoriesAdapter.getData(), view, true, position);
                        categoriesAdapter.notifyDataSetChanged();
                        if (callBack != null) {
                            callBack.callback("closeCommon");  //播放 停止跨页面播放音频
                        }
                    } else {
                        // Stops playback and clears this item's flag, then shrinks its use button
                        // to 0 width over 300 ms and hides it at the end.
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                        music.setPlay(false);
                        if (((ImageView) view.findViewById(R.id.iv_use)).isShown()) {
                            ((ImageView) view.findViewById(R.id.iv_use)).setVisibility(View.VISIBLE);
                            ObjectAnimator anim = ObjectAnimator.ofInt(new ViewWidthWrapper(view.findViewById(R.id.iv_use)),
                                    "width", DimensUtil.dp2px(mContext, 0));
                            anim.setDuration(300);
                            anim.start();
                            anim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    ((ImageView) view.findViewById(R.id.iv_use)).setVisibility(View.GONE);
                                }
                            });
                        }
                        categoriesAdapter.notifyDataSetChanged();
                    }
                }
            });


        }
    }

    /**
     * Sets every item to the opposite of state and the one at position to state. Example: four
     * items, position 2, state true gives false, false, true, false.
     */
    private void changePlayState(List<MusicRespone> data, View view, boolean state, int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                data.get(i).setPlay(!state);
            } else {
                data.get(i).setPlay(state);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows and does not throw.
        return data == null ? 0 : data.size();
    }


    @Override
    public void onDownLoadFinish(String path, String title, String id) {
        if (onParentClickListener != null) {
            onParentClickListener.onDownLoadMusicFinish(path, title, id);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, 1.
        return 1;
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, from the ids on their annotations.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_classify_title)
        TextView textClassifyTitle;
        @BindView(R.id.text_lookAll)
        TextView textLookAll;
        @BindView(R.id.rlv_two_categories)
        RecyclerView rlvTwoCategories;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onParentClickListener {
        void onDownLoadMusicFinish(String path, String title, String id);
    }


}
