/*
 * Supplies one vlayout section with a row per MusicMoreResponse category. Each row shows a title,
 * a "view all" link that opens MusicRecommendActivity with the category's title and id, and a
 * sideways grid of that category's songs backed by a new TwoCategoriesAdapter. Every inner adapter
 * is recorded in cateMap by row position. Tapping a song that is not playing starts it, clears the
 * playing flag in every other recorded adapter, marks only the tapped song as playing and sends
 * "closeRecommend" to callBack. Tapping the playing song stops the player and shrinks its use
 * button away.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MusicMoreResponse;
import com.dratelor.doushu.entity.response.MusicRespone;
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

public class MusicCommonAdapter extends DelegateAdapter.Adapter {
    private MusicCallBack callBack;
    private DownLoadFinishCallBack onDownLoadFinishCallBack;
    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private int type;
    private List<MusicMoreResponse> data;
    /**
     * Keyed by outer row position; a rebind replaces the entry, so each key holds the adapter from
     * that row's latest bind. getCateMap returns this same map.
     */
    private Map<Integer, TwoCategoriesAdapter> cateMap;

    public void setOnDownLoadFinishCallBack(DownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    public Map<Integer, TwoCategoriesAdapter> getCateMap() {
        return cateMap;
    }

    public void setCallBack(MusicCallBack callBack) {
        this.callBack = callBack;
    }

    public MusicCommonAdapter(Context context, LayoutHelper layoutHelper, List<MusicMoreResponse> data,int type) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.data = data;
        this.type = type;
        // Created here so the map is never null, while data may be null and then counts as zero
        // rows.
        cateMap = new HashMap<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.layout_choise_music_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
           final ViewHolder holder1 = (ViewHolder) holder;
           final MusicMoreResponse classifyBean = data.get(position);
            holder1.textLookAll.setText("查看全部");
            holder1.textClassifyTitle.setText(classifyBean.getTitle());

            // Three spans in horizontal orientation lay songs out in three rows that scroll
            // sideways; a new manager and adapter are set on every bind.
            holder1.rlvTwoCategories.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.HORIZONTAL, false));
            TwoCategoriesAdapter categoriesAdapter = new TwoCategoriesAdapter(classifyBean.getItem(), type);
            holder1.rlvTwoCategories.setAdapter(categoriesAdapter);
            cateMap.put(position,categoriesAdapter);
            // A list that already has a fling listener keeps its first snap helper, so a reused
            // holder does not get a second one.
            if (holder1.rlvTwoCategories.getOnFlingListener() == null) {
                GravitySnapHelper linearSnapHelper = new GravitySnapHelper(Gravity.START);
                linearSnapHelper.setColumn(1);
                linearSnapHelper.attachToRecyclerView(holder1.rlvTwoCategories);
                linearSnapHelper.setCanPageScroll(true);
            }


            // The captured category is used, so the link opens the category this holder was last
            // bound to.
            holder1.textLookAll.setOnClickListener(v -> {
                Intent mIntent = new Intent(mContext, MusicRecommendActivity.class);
                mIntent.putExtra("title", classifyBean.getTitle());
                mIntent.putExtra("category_id",classifyBean.getCategory_id());
                mContext.startActivity(mIntent);
            });
            categoriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                    // position1 is the song's index inside the inner grid, not the outer row
                    // position.
                    MusicRespone strength =   categoriesAdapter.getItem(position1);
                    if (!strength.isPlay()) {
                        MediaPlayerUtils.getInstance().play(strength.getLink());
                        if (cateMap != null) {
                            for (Integer key : cateMap.keySet()) {
                                // Compared by identity, so only the tapped category is skipped
                                // here; changePlayState handles that one next.
                                if (cateMap.get(key) != categoriesAdapter) {
                                    TwoCategoriesAdapter categoriesAdapter = cateMap.get(key);
                                    if (categoriesAdapter != null) {
                                        for (MusicRespone itemBean : categoriesAdapter.getData()) {
                                            itemBean.setPlay(false);
                                            categoriesAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                        // With true, only the tapped song ends up playing; for four songs tapped
                        // at index 2 the flags become false, false, true, false.
                        changePlayState(categoriesAdapter.getData(), true, position1);
                        categoriesAdapter.notifyDataSetChanged();
                        /**
                         * 音乐播放时通知关闭推荐
                         */
                        if (callBack != null) {
                            callBack.callback("closeRecommend");
                        }
                    } else {
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                        strength.setPlay(false);
                        // view is the tapped cell; its use button shrinks to zero width over 300
                        // ms and is hidden when the animation ends, but only if it was visible.
                        if (view.findViewById(R.id.iv_use).isShown()) {
                            view.findViewById(R.id.iv_use).setVisibility(View.VISIBLE);
                            ObjectAnimator anim = ObjectAnimator.ofInt(
                                    new ViewWidthWrapper(view.findViewById(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 0));

                            anim.setDuration(300);
                            anim.start();
                            anim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    view.findViewById(R.id.iv_use).setVisibility(View.GONE);
                                }
                            });
                        }
                        // Rebinding the grid applies the cleared flag to every cell.
                        categoriesAdapter.notifyDataSetChanged();
                    }

                }
            });
            // The callback is set on each new inner adapter at bind time, so a callback set later
            // reaches only rows bound after that.
            categoriesAdapter.setOnDownLoadFinishCallBack(onDownLoadFinishCallBack);

        }
    }

    /**
     * 改变音乐播放状态
     */
    private void changePlayState(List<MusicRespone> list, boolean isSelect, int position) {
        // Sets the song at position to isSelect and every other song to its opposite; with false
        // and position 1 in three songs the flags become true, false, true.
        for (int i = 0; i < list.size(); i++) {
            if (i != position) {
                list.get(i).setPlay(!isSelect);
            } else {
                list.get(i).setPlay(isSelect);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, so holders can be reused across all rows of this
        // section.
        return 3;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_classify_title)
        TextView textClassifyTitle;
        @BindView(R.id.text_lookAll)
        TextView textLookAll;
        @BindView(R.id.rlv_two_categories)
        RecyclerView rlvTwoCategories;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the inflated row and fails if any of the three ids
            // is missing.
            ButterKnife.bind(this, view);
        }
    }
}
