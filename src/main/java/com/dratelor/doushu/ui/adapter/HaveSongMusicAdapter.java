/*
 * Shows a list of music entries with cover, title, singer, a collect toggle and a use button, and
 * drives playback of one selected row. A caller picks the row with setPosition, which rebinds
 * every row. Then convert decides for each row whether to start, keep or stop playback, and it
 * animates the use button open or shut. Collect taps go to the server and post an event. Use taps
 * report the music and hand the item to the listener.
 */
package com.dratelor.doushu.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.event.UpdateMusicCollect;
import com.dratelor.doushu.listener.SingSongListener;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.view.ViewWidthWrapper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Only the row at mPosition plays; -1 means none. The first bind of that row after setPosition
 * flips its play state, so setting the same position twice stops playback; any other bind of it
 * keeps its state.
 */
public class HaveSongMusicAdapter extends BaseAppQuickAdapter<MusicRespone, BaseViewHolder> {

    private int mPosition = -1;
    /**
     * True only from setPosition until the next bind of the selected row. It marks that bind as a
     * user toggle that may start or stop the player.
     */
    private boolean mToggle;
    /**
     * Optional; use taps skip it when null.
     */
    private SingSongListener singSongListener;

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    public HaveSongMusicAdapter() {
        super(R.layout.recommend_music_item_list);
    }

    /**
     * Rebinds every row, so convert resets each unselected row to paused.
     */
    public void setPosition(int position) {
        mPosition = position;
        mToggle = true;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MusicRespone item) {
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), holder.getView(R.id.music_iv));
        ((ImageView) holder.getView(R.id.iv_use)).setImageResource(R.mipmap.singsong);
        holder.setText(R.id.music_name, item.getTitle()).
                setText(R.id.music_author, item.getSinger()).
                setImageResource(R.id.iv_use,R.mipmap.singsong);
        if (item.getIs_collect()==0){
            holder.setImageResource(R.id.iv_zan,R.mipmap.comment_unfocus);
        }else{
            holder.setImageResource(R.id.iv_zan,R.mipmap.collection_btn_select);
        }
        holder.setOnClickListener(R.id.iv_zan, view -> {
            Map<String,Object> map=new HashMap<>();
            map.put("target_id",item.getMusic_id());
            map.put("type","music");
            // The observer gets mContext cast to Activity, so the adapter needs an Activity
            // context or the cast throws on tap.
            AppApiService.getInstance().submitcollect(map,new NetObserver<BaseResponse<ChangeState>>((Activity) mContext,false) {

                @Override
                public void onSuccess(BaseResponse<ChangeState> response) {
                    // Status 1 means collected and anything else means uncollected. The item is
                    // updated as well, so a later rebind shows the same icon.
                    if (response.getData().getStatus()==1){
                        item.setIs_collect(1);
                        holder.setImageResource(R.id.iv_zan,R.mipmap.collection_btn_select);
                    }else{
                        item.setIs_collect(0);
                        holder.setImageResource(R.id.iv_zan,R.mipmap.comment_unfocus);
                    }
                    // Posted for either new state so subscribers can refresh.
                    EventBus.getDefault().post(new UpdateMusicCollect("like_music"));
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void disposable(Disposable d) {

                }
            });
        });
        holder.setOnClickListener(R.id.iv_use, view -> {
            Map<String,Object> map =new HashMap<String,Object>();
            map.put("music_id",item.getMusic_id());
            // The report runs asynchronously and its result is ignored. The listener below is
            // called at once without waiting for it.
            AppApiService.getInstance().reportUseMusic(map,new NetObserver<BaseResponse>(mContext,false) {
                @Override
                public void onSuccess(BaseResponse response) {

                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void disposable(Disposable d) {

                }
            });
            if(singSongListener!=null){
                singSongListener.onSingSongItem(item);
            }
        });
        // Worked case: setPosition(3) on a stopped row gives mToggle true and isPlay false, so the
        // player starts. A later rebind gives false and true, which keeps the play branch but
        // skips play(). setPosition(3) again gives true and true, which stops it.
        if (mPosition == holder.getAdapterPosition()) {
            if (mToggle != item.isPlay()) {
                holder.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
                item.setPlay(true);
                // isShown is false while the button is GONE, so the widen runs only when the
                // button is hidden, not on every rebind of a playing row.
                if (!holder.getView(R.id.iv_use).isShown()){
                    holder.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    // Made visible first, so its width grows to 65dp over 300 ms through the
                    // wrapper's width property.
                    ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(holder.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 65));
                    animator.setDuration(300);
                    animator.start();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            holder.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                        }
                    });
                }
                if (mToggle) {
                    MediaPlayerUtils.getInstance().play(item.getLink());
                }
            } else {
                if (mToggle) {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }
                holder.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
                item.setPlay(false);
                // Shrinks to zero width first and sets GONE only when the animation ends, so the
                // collapse is visible.
                if (holder.getView(R.id.iv_use).isShown()){
                    ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(holder.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 0));
                    animator.setDuration(300);
                    animator.start();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            holder.getView(R.id.iv_use).setVisibility(View.GONE);
                        }
                    });
                }

            }
            // Cleared so that scrolling or later changes rebind the selected row without toggling
            // the player again.
            mToggle = false;
        } else {
            // Unselected rows are reset at once, without animation, and the player is not touched
            // here.
            item.setPlay(false);
            holder.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            holder.getView(R.id.iv_use).setVisibility(View.GONE);
        }
    }

}
