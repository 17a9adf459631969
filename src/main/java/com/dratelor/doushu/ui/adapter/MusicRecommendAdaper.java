/*
 * Binds one music row per MusicRespone with cover, title, singer, a collect icon, a play state
 * icon and a "use" button. The selected row follows setPosition, and mToggle lets only the first
 * rebind after it start or stop MediaPlayerUtils, while every other row is reset to paused. The
 * use button runs downloadMusic, which shows a shared loading dialog and fetches the track's link
 * asynchronously. When it finishes, type 1 saves the file into the local music list database, and
 * any other type hands the path to onDownLoadFinishCallBack. The collect icon posts submitcollect,
 * shows the state the server returns and broadcasts an UpdateMusicCollect event.
 */
package com.dratelor.doushu.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.event.UpdateMusicCollect;
import com.dratelor.doushu.listener.DownloadListener;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.DownLoadMusicUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.view.IosLoadDialog;
import com.dratelor.doushu.view.ViewWidthWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicRecommendAdaper extends BaseAppQuickAdapter<MusicRespone, BaseViewHolder> {

    /**
     * Adapter position of the selected row; -1 matches no row, because adapter positions start at
     * 0, so nothing plays until setPosition is called.
     */
    private int mPosition = -1;

    /**
     * Set by setPosition and cleared by the next bind of the selected row: only that bind plays or
     * stops the track. Any other bind shows the row as its item's isPlay flag says.
     */
    private boolean mToggle;

    /**
     * Chooses what a finished download does: 1 saves it into the local music list database, and
     * any other value passes it to onDownLoadFinishCallBack.
     */
    private int type;


    /**
     * One dialog field shared by all rows: each download start replaces it with a new dialog, and
     * finish or failure dismisses whichever one it holds at that moment.
     */
    private IosLoadDialog iosLoadDialog;

    public MusicRecommendAdaper(int type) {
        super(R.layout.recommend_music_item_list);
        this.type = type;
    }

    /**
     * Rebinds every row, so the previous row resets to paused and convert flips the new one.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        mToggle = true;
        notifyDataSetChanged();
    }

    private onDownLoadFinishCallBack onDownLoadFinishCallBack;

    public void setOnDownLoadFinishCallBack(MusicRecommendAdaper.onDownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone recommendMusicResponse) {
        ImageView view = helper.getView(R.id.music_iv);
        ImageView iv_use = helper.getView(R.id.iv_use);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, recommendMusicResponse.getImage(), view);
        helper.setText(R.id.music_name, recommendMusicResponse.getTitle())
                .setText(R.id.music_author, recommendMusicResponse.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.music_use);
        if (recommendMusicResponse.getIs_collect() == 0) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
        }
        // The first bind of the selected row after setPosition flips its item's isPlay flag, so
        // calling setPosition twice with the same position plays and then stops. Any other rebind
        // of that row keeps its state and leaves playback alone.
        if (mPosition == helper.getAdapterPosition()) {
            // Trace: after setPosition (mToggle true), isPlay false takes the play branch and
            // starts the link, while isPlay true takes the pause branch and stops. On a later
            // rebind (mToggle false), isPlay true stays playing and isPlay false stays paused,
            // with no player call.
            if (mToggle != recommendMusicResponse.isPlay()) {
                //播放
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
                recommendMusicResponse.setPlay(true);
                // Expands the hidden use button from its current width to 65dp over 300 ms through
                // ViewWidthWrapper, so it slides open and does not just appear.
                if (!helper.getView(R.id.iv_use).isShown()) {
                    helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    ObjectAnimator anim = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)),
                            "width", DimensUtil.dp2px(mContext, 65));
                    anim.setDuration(300);
                    anim.start();

                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                        }
                    });
                }
                // Reached only on the first bind after setPosition, so scrolling a playing row
                // back into view does not restart the track.
                if (mToggle) {
                    MediaPlayerUtils.getInstance().play(recommendMusicResponse.getLink());
                }
            } else {
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
                recommendMusicResponse.setPlay(false);
                // Collapses the use button to 0 width over 300 ms, and sets it GONE once the
                // animation ends so it no longer takes layout space.
                if (iv_use.isShown()) {
                    ObjectAnimator anim = ObjectAnimator.ofInt(new ViewWidthWrapper(iv_use),
                            "width", DimensUtil.dp2px(mContext, 0));
                    anim.setDuration(300);
                    anim.start();

                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            iv_use.setVisibility(View.GONE);
                        }
                    });
                }
                if (mToggle) {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }
            }
            // Consumes the toggle so that rebinds of this row from scrolling or notify calls only
            // redraw its state.
            mToggle = false;
        } else {
            // Each unselected row clears its item's flag, so moving the selection resets the
            // previous track to paused with its use button hidden.
            recommendMusicResponse.setPlay(false);
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            helper.getView(R.id.iv_use).setVisibility(View.GONE);
        }

        // The download listener captures this bind's item, so a recycled view that is rebound gets
        // a listener for its new item.
        iv_use.setOnClickListener(v -> downloadMusic(recommendMusicResponse, new DownloadListener() {
            @Override
            public void onStart() {
                iosLoadDialog = new IosLoadDialog(mContext);
                iosLoadDialog.show();
            }

            @Override
            public void onProgress(int currentLength) {
                Log.d("zjp", "currentLength=" + currentLength);
            }

            @Override
            public void onFinish(String localPath) {
                if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                    iosLoadDialog.dismiss();
                }
                // Type 1 builds a MusicList record from the item and the local file path and
                // stores it through DbMusicListUtil. Nothing is stored for other types.
                if (type == 1) {
                    MusicList music = new MusicList();
                    // Concatenating with an empty string turns the id into the String the record's
                    // setter takes.
                    music.setMusic_id(recommendMusicResponse.getMusic_id() + "");
                    music.setTitle(recommendMusicResponse.getTitle() + "");
                    music.setMusic_path(localPath);
                    music.setPhoto(recommendMusicResponse.getImage());
                    music.setFrom(1);
                    music.setAuthor(recommendMusicResponse.getSinger());
                    music.setIsPlay(false);
                    music.setDuration(recommendMusicResponse.getDuration_str());
                    music.setLrc(recommendMusicResponse.getLrc());
                    DbMusicListUtil.getInstance().save(mContext, music);
                    ToastUtils.showShort("添加成功");
                } else {
                    if (onDownLoadFinishCallBack != null) {
                        onDownLoadFinishCallBack.onDownLoadFinish(localPath,recommendMusicResponse.getTitle(),recommendMusicResponse.getMusic_id());
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                    iosLoadDialog.dismiss();
                }
                ToastUtils.showShort(message);
            }
        }));


        // 点赞
        helper.setOnClickListener(R.id.iv_zan, v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("target_id", recommendMusicResponse.getMusic_id());
            params.put("type", "music");
            // mContext must be an Activity for this cast, or the click throws ClassCastException.
            AppApiService.getInstance().submitcollect(params, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<ChangeState> changeStateBaseResponse) {
                    ChangeState changeState = changeStateBaseResponse.getData();
                    // The icon follows the status the server returns and not a local flip, so
                    // status 1 shows collected and any other value shows uncollected.
                    if (changeState.getStatus() == 1) {
                        // 点赞
                        recommendMusicResponse.setIs_collect(1);
                        helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);

                    } else {
                        // 取消点赞
                        recommendMusicResponse.setIs_collect(0);
                        helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
                    }
                    // Sent after every successful change, whichever way it went, so other
                    // listeners can refresh their collected-music data.
                    EventBus.getDefault().post(new UpdateMusicCollect("collect_music"));
                }

                // A failed request leaves the item's flag and the icon as they were.
                @Override
                public void onError(int errorCode, String msg) {

                }
            });
        });

    }

    /**
     * Receives the local path, title and id of a finished download when type is not 1.
     */
    public interface onDownLoadFinishCallBack {
        void onDownLoadFinish(String path,String musicName,String musicId);
    }

    /**
     * Calls onStart at once on the caller's thread, then enqueues the download of the item's link.
     * A 2xx response is passed with the listener to DownLoadMusicUtil.writeMusicToDir to be saved.
     * A non-2xx response reports its HTTP message through onFailure, and a network error reports
     * the throwable's message.
     */
    public void downloadMusic(MusicRespone itemBean, DownloadListener callBack) {

        callBack.onStart();
        AppApiService
                .getInstance()
                .download(itemBean.getLink())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext, itemBean, response, callBack);
                        } else {
                            callBack.onFailure(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callBack.onFailure(t.getMessage());
                    }
                });

    }
}
