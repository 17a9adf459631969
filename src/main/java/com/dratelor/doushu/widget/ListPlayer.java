/*
 * Video player for a single list row, built on the GSY standard player. It shows a cover image
 * until video frames arrive, loops playback, and hands taps to its owner instead of running the
 * base single-tap handling. The owner binds each row with setVideoInfo, setItemPosition and
 * setClickPlayerListener. The bound VideoInfo then drives the cover load and the playFilm server
 * call made once the player is prepared. Play state is kept in two places: in mIsPlaying, updated
 * by the start, resume and pause overrides, and in the bound VideoInfo, updated after a start-icon
 * click. The setViewShowState override stops the base UI-state methods from hiding the cover, so
 * only a surface update or early progress hides it.
 */
package com.dratelor.doushu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.LineLoadingView;

public class ListPlayer extends StandardGSYVideoPlayer {

    private Context context;
    /**
     * Position of the row this player sits in. It is set by setItemPosition and passed unchanged
     * to the click listener on each single tap; it stays 0 if setItemPosition is never called.
     */
    private int mlayoutPosition;
    private VideoInfo mVideoInfo;
    private ConstraintLayout mConstraintLayout;
    private ImageView mStartButton;
    private ImageView mImageView;
    private OnClickPlayerListener mClickPlayerListener;
    private TextView mTvVideoTitle;
    /**
     * Local play flag. setVideoInfo seeds it from VideoInfo.isPlaying(), startPlayLogic and
     * onVideoResume set it true, onVideoPause sets it false, and isPlaying() returns it.
     */
    private boolean mIsPlaying;

    public void setClickPlayerListener(OnClickPlayerListener mClickPlayerListener) {
        this.mClickPlayerListener = mClickPlayerListener;
    }

    /**
     * Tap callback. From touchSingleUp, isClick is always true and mPosition is the value last
     * given to setItemPosition.
     */
    public interface OnClickPlayerListener {
        void onClickPlayerListener(boolean isClick, int mPosition);
    }

    /**
     * Binds the row data and starts an asynchronous cover load. mVideoInfo must be non-null,
     * because isPlaying() is read from it at once.
     */
    public void setVideoInfo(VideoInfo mVideoInfo) {
        this.mVideoInfo = mVideoInfo;
        mIsPlaying = mVideoInfo.isPlaying();
        Glide.with(this).load(mVideoInfo.getCover_url()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The parameter is compared by reference with the field. If the row was re-bound
                // to another VideoInfo before the image arrived, the late drawable is dropped and
                // cannot overwrite the newer cover.
                if (mVideoInfo == ListPlayer.this.mVideoInfo) {
                    mImageView.setImageDrawable(resource);
                }
            }
        });
    }

    public ListPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public ListPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        this.context = context;
    }

    public ListPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mTvVideoTitle = findViewById(R.id.tv_video_title);
        mStartButton = findViewById(R.id.start);
        mConstraintLayout = findViewById(R.id.player_root);
        mImageView = findViewById(R.id.thumbImage);
        // The fullscreen button is hidden because this player only plays inside its list row.
        if (getFullscreenButton() != null) {
            getFullscreenButton().setVisibility(GONE);
        }
        // The cover is made visible only while mCurrentState is -1, normal or error. In any other
        // state the cover keeps whatever visibility the layout gave it.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
        }
        // Looping and disabled touch gestures suit autoplaying rows. The start button is forced
        // visible so the play/pause icon is always on screen.
        setLooping(true);
        setIsTouchWiget(false);
        setThumbImageView(mImageView);
        setViewShowState(mStartButton, VISIBLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_video_list;
    }

    // Children may not stop this view from intercepting touch events
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        return super.getGSYVideoManager();
    }

    /**
     * colorId is a resource id passed to setBackgroundResource, not a packed color int.
     * mConstraintLayout is only set once init has found R.id.player_root.
     */
    public void setPlayerBgColor(int colorId) {
        mConstraintLayout.setBackgroundResource(colorId);
    }

    @Override
    public void setThumbPlay(boolean isThumb) {
        super.setThumbPlay(isThumb);
    }

    /**
     * super toggles playback first, and the resulting state is then copied into the bound
     * VideoInfo. A later setVideoInfo with that object seeds mIsPlaying from it. setVideoInfo must
     * have been called first, or mVideoInfo is null. States other than playing or paused leave the
     * flag as it was.
     */
    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mVideoInfo.setPlaying(true);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            mVideoInfo.setPlaying(false);
        }
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        mIsPlaying = isPlaying;
    }

    /**
     * Replaces the base single-tap handling: nothing on screen toggles, and the tap is only
     * forwarded with this row's position. With no listener set, a tap does nothing.
     */
    @Override
    protected void touchSingleUp() {
        if (mClickPlayerListener != null) {
            mClickPlayerListener.onClickPlayerListener(true, mlayoutPosition);
        }
    }

    public void setVideoTitle(String title) {
        if (mTvVideoTitle != null) {
            mTvVideoTitle.setText(title);
        }
    }

    /**
     * Once the player is prepared, the play is reported to the server through playFilm. This is
     * skipped when no VideoInfo is bound.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();

        if (mVideoInfo != null) {
            playFilm();
        }
    }


    /**
     * A surface update means frames can now be drawn, so the cover is hidden here. setVisibility
     * is called directly, which goes around the setViewShowState filter below.
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null
                && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void seekTo(long time) {
        super.seekTo(time);
    }

    /**
     * Drops every request to hide the cover layout (INVISIBLE or GONE) but lets VISIBLE requests
     * and all other views through. Example: changeUiToPreparingShow calls
     * setViewShowState(mThumbImageViewLayout, INVISIBLE), which returns here. The cover stays up
     * until onSurfaceUpdated or onProgressChanged hides it.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void lockTouchLogic() {
        super.lockTouchLogic();
    }

    @Override
    public boolean isNeedLockFull() {
        return super.isNeedLockFull();
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        // mIsPlaying turns true as soon as start is requested, before the player has prepared.
        mIsPlaying = true;
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        mIsPlaying = true;
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        mIsPlaying = false;
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
    }

    @Override
    protected void startPrepare() {
        super.startPrepare();
    }

    @Override
    protected void updatePauseCover() {
        // The start icon shows music_playing only in the playing state; error and every other
        // state show music_pause. updateStartImage below applies the same mapping.
        super.updatePauseCover();
        if (mStartButton != null) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mStartButton.setImageResource(R.mipmap.music_playing);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                mStartButton.setImageResource(R.mipmap.music_pause);
            } else {
                mStartButton.setImageResource(R.mipmap.music_pause);
            }
        }
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        if (mStartButton != null && mStartButton instanceof ImageView) {

            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mStartButton.setImageResource(R.mipmap.music_playing);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                mStartButton.setImageResource(R.mipmap.music_pause);
            } else {
                mStartButton.setImageResource(R.mipmap.music_pause);
            }
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        setViewShowState(mStartButton, VISIBLE);
    }

    @Override
    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    /**
     * 准备中显示
     */
    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        // setViewShowState drops this request, so the cover stays visible while preparing.
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        // The ENDownloadView is started only when getCurrentState() returns 0, so repeated calls
        // don't restart it. A LineLoadingView is started on every call.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {

            ((LineLoadingView) mLoadingProgressBar).start();
        }
    }

    /**
     * 缓冲中显示
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {

            ((LineLoadingView) mLoadingProgressBar).start();
        }
    }

    /**
     * -----------------------------------------
     * 清空动画显示
     */
    @Override
    protected void changeUiToPrepareingClear() {
        Debuger.printfLog("changeUiToPrepareingClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        // The loading animations are reset as well as hidden, so the next preparing or buffering
        // phase starts them from the beginning.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
    }


    @Override
    protected void changeUiToPlayingBufferingClear() {
        // This buffering clear keeps the start button, loading view and bottom progress bar
        // visible while hiding only the control bars. It ends with updateStartImage so the icon
        // matches the state the player returns to.
        Debuger.printfLog("changeUiToPlayingBufferingClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {

            ((LineLoadingView) mLoadingProgressBar).start();
        }
        updateStartImage();
    }

    /**
     * Call this on every bind; the stored value is what the click listener receives.
     */
    public void setItemPosition(int mPosition) {
        mlayoutPosition = mPosition;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        LogUtils.wTag("当前进度==", progress + "");
        // Progress is an integer, so only 3 or 4 pass this test and hide the cover. A seek that
        // jumps from below 3 to above 4 never meets the test, and the cover then depends on
        // onSurfaceUpdated.
        if (mThumbImageViewLayout != null && progress > 2 && progress < 5) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Sends the bound video's id as the single "id" entry to AppApiService.playFilm. Success and
     * error results are ignored. context is cast to Activity, so the player must be built with an
     * Activity context or the cast throws ClassCastException.
     */
    public void playFilm() {
        if (mVideoInfo == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("id", mVideoInfo.getId());
        AppApiService.getInstance().playFilm(map, new NetObserver<BaseResponse>((Activity) context, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
