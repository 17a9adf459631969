package com.dratelor.doushu.ui.adapter;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MusicMoreResponse;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.listener.SingSongListener;
import com.dratelor.doushu.ui.activity.KMusicRecommendActivity;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The karaoke home: one row per category, with its title, "查看全部" (the category's full list)
 * and a sideways grid of its songs. Tapping a song plays it and stops any other; cateMap holds
 * each row's song adapter by position.
 */
public class KSingAdapter extends BaseQuickAdapter<MusicMoreResponse, BaseViewHolder> {

    private final Map<Integer, KSingChildAdapter> cateMap = new HashMap<>();
    private SingSongListener singSongListener;

    public KSingAdapter() {
        super(R.layout.screens_item_ksing_category);
    }

    public Map<Integer, KSingChildAdapter> getCateMap() {
        return cateMap;
    }

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicMoreResponse item) {
        helper.setText(R.id.text_classify_title, item.getTitle());
        TextView lookAll = helper.getView(R.id.text_lookAll);
        lookAll.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, KMusicRecommendActivity.class);
            intent.putExtra("category_id", StringUtils.getInsatance().toInt(item.getCategory_id(), -1));
            intent.putExtra("title", item.getTitle());
            mContext.startActivity(intent);
        });
        RecyclerView recyclerView = helper.getView(R.id.rlv_two_categories);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.HORIZONTAL, false));
        KSingChildAdapter childAdapter = new KSingChildAdapter(item.getItem());
        childAdapter.setSingSongListener(singSongListener);
        childAdapter.setOnItemClickListener((adapter, view, position) -> play(childAdapter, position));
        recyclerView.setAdapter(childAdapter);
        cateMap.put(helper.getAdapterPosition(), childAdapter);
    }

    /**
     * Starts the tapped song (stopping every other one), or stops it when it was playing.
     */
    private void play(KSingChildAdapter childAdapter, int position) {
        MusicRespone music = childAdapter.getItem(position);
        if (music == null) {
            return;
        }
        boolean start = !music.isPlay();
        for (KSingChildAdapter adapter : cateMap.values()) {
            for (MusicRespone song : adapter.getData()) {
                song.setPlay(false);
            }
            adapter.notifyDataSetChanged();
        }
        if (start) {
            music.setPlay(true);
            childAdapter.notifyDataSetChanged();
            MediaPlayerUtils.getInstance().play(music.getLink());
        } else {
            MediaPlayerUtils.getInstance().stopPlayMusic();
        }
    }
}
