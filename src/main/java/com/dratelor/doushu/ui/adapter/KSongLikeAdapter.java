package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.listener.SingSongListener;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The liked songs: the playing song shows its sing button; the heart goes to the
 * onCollectCallback (with the row's position) and the sing button to the SingSongListener.
 */
public class KSongLikeAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {

    public interface onCollectCallback {
        void onCollectCallBackListener(ImageView imageView, String targetId, int pos);
    }

    private onCollectCallback onCollectCallback;
    private SingSongListener singSongListener;

    public KSongLikeAdapter() {
        super(R.layout.screens_item_ksong_like);
    }

    public void setOnCollectCallback(onCollectCallback onCollectCallback) {
        this.onCollectCallback = onCollectCallback;
    }

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), (ImageView) helper.getView(R.id.music_iv));
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_zan, item.getIs_collect() == 0 ? R.mipmap.comment_unfocus : R.mipmap.collection_btn_select)
                .setImageResource(R.id.music_play_state, item.isPlay() ? R.mipmap.music_playing : R.mipmap.music_pause);
        helper.getView(R.id.iv_use).setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
        helper.setOnClickListener(R.id.iv_zan, view -> {
            if (onCollectCallback != null) {
                onCollectCallback.onCollectCallBackListener((ImageView) view, item.getMusic_id(), helper.getAdapterPosition());
            }
        });
        helper.setOnClickListener(R.id.iv_use, view -> {
            if (singSongListener != null) {
                singSongListener.onSingSongItem(item);
            }
        });
    }
}
