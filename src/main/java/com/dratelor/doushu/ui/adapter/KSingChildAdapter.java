package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.event.UpdateMusicCollect;
import com.dratelor.doushu.listener.SingSongListener;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The songs of one karaoke category, in a sideways grid: the playing song shows its sing button,
 * the heart collects, and the sing button goes to the SingSongListener.
 */
public class KSingChildAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {

    private SingSongListener singSongListener;

    public KSingChildAdapter(List<MusicRespone> data) {
        super(R.layout.screens_item_ksing_song, data);
    }

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        // A row is most of the screen wide, so the next column shows at the edge.
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() * 85 / 100;
        helper.itemView.setLayoutParams(params);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), (ImageView) helper.getView(R.id.music_iv));
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_zan, item.getIs_collect() == 0 ? R.mipmap.comment_unfocus : R.mipmap.collection_btn_select)
                .setImageResource(R.id.music_play_state, item.isPlay() ? R.mipmap.music_playing : R.mipmap.music_pause);
        helper.getView(R.id.iv_use).setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
        helper.setOnClickListener(R.id.iv_zan, view -> collect(helper, item));
        helper.setOnClickListener(R.id.iv_use, view -> {
            Map<String, Object> map = new HashMap<>();
            map.put("music_id", item.getMusic_id());
            AppApiService.getInstance().reportUseMusic(map, new NetObserver<BaseResponse>(mContext, false) {
                @Override
                public void onSuccess(BaseResponse response) {
                }

                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void disposable(Disposable d) {
                }
            });
            if (singSongListener != null) {
                singSongListener.onSingSongItem(item);
            }
        });
    }

    private void collect(BaseViewHolder helper, MusicRespone item) {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", item.getMusic_id());
        map.put("type", "music");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                boolean collected = response.getData().getStatus() == 1;
                item.setIs_collect(collected ? 1 : 0);
                helper.setImageResource(R.id.iv_zan, collected ? R.mipmap.collection_btn_select : R.mipmap.comment_unfocus);
                EventBus.getDefault().post(new UpdateMusicCollect("collect_music"));
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }
}
