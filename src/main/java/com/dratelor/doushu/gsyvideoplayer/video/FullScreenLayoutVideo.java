package com.dratelor.doushu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Full-screen player of the video feed: no control bars, the cover until the picture plays, a
 * play icon while paused. A tap pauses or plays, a double tap is reported as a "dig" (like). The
 * ControllerCallBack hears preparing, play (2) / pause (5), each second played (for the ad
 * buttons) and every end of the video, also when it loops.
 */
public class FullScreenLayoutVideo extends StandardGSYVideoPlayer {

    public interface ControllerCallBack {
        void onDigger(String tag);

        /**
         * CURRENT_STATE_PLAYING (2) or CURRENT_STATE_PAUSE (5).
         */
        void playAndPause(int state);

        /**
         * Seconds played so far, once a second while playing.
         */
        void showAd(int progress);

        void preparingVideo();

        void onPlayingCompletion();
    }

    private static final long TICK_MS = 1000;

    private final Handler mTickHandler = new Handler(Looper.getMainLooper());
    private ImageView mCoverImage;
    private GestureDetector mGestureDetector;
    private ControllerCallBack mCallBack;
    private VideoInfo mVideoInfo;
    private int mDataPosition = -1;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (getCurrentState() != CURRENT_STATE_PLAYING) {
                return;
            }
            if (mCallBack != null) {
                mCallBack.showAd(getCurrentPositionWhenPlaying() / 1000);
            }
            mTickHandler.postDelayed(this, TICK_MS);
        }
    };

    public FullScreenLayoutVideo(Context context) {
        super(context);
        setUpViews(context);
    }

    public FullScreenLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        setUpViews(context);
    }

    public FullScreenLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews(context);
    }

    private void setUpViews(Context context) {
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageDrawable(PlayerIcons.play(context));
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                clickStartIcon();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mCallBack != null) {
                    mCallBack.onDigger("digger");
                }
                return true;
            }
        });
        applyUi();
    }

    public void setCallBack(ControllerCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * The video shown and its place in the list.
     */
    public void setTranData(VideoInfo videoInfo, int position) {
        mVideoInfo = videoInfo;
        mDataPosition = position;
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    public int getDataPosition() {
        return mDataPosition;
    }

    /**
     * Shows the picture at url as the cover, with the resource as placeholder and on error.
     */
    public void loadCoverImage(String url, int defaultRes) {
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes).centerCrop())
                .into(mCoverImage);
    }

    /**
     * Pauses a playing video; showPauseIcon tells whether the play icon shows over it.
     */
    public void onVideoPause(boolean showPauseIcon) {
        onVideoPause();
        setViewShowState(mStartButton, showPauseIcon ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        applyUi();
        mTickHandler.removeCallbacks(mTick);
        if (mCallBack == null) {
            if (state == CURRENT_STATE_PLAYING) {
                mTickHandler.post(mTick);
            }
            return;
        }
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                mCallBack.preparingVideo();
                break;
            case CURRENT_STATE_PLAYING:
                mCallBack.playAndPause(CURRENT_STATE_PLAYING);
                mTickHandler.post(mTick);
                break;
            case CURRENT_STATE_PAUSE:
                mCallBack.playAndPause(CURRENT_STATE_PAUSE);
                break;
            default:
                break;
        }
    }

    /**
     * The feed shows no bars: the cover until playing, the play icon unless playing.
     */
    private void applyUi() {
        if (mCoverImage == null) {
            return;
        }
        int state = getCurrentState();
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mLockScreen, GONE);
        boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START;
        setViewShowState(mThumbImageViewLayout, playing || state == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
        setViewShowState(mStartButton, playing || state == CURRENT_STATE_PREPAREING ? INVISIBLE : VISIBLE);
        setViewShowState(mLoadingProgressBar, state == CURRENT_STATE_PREPAREING ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onClickUiToggle() {
        // No bars to toggle in the feed.
    }

    @Override
    public void onAutoCompletion() {
        if (mCallBack != null) {
            mCallBack.onPlayingCompletion();
        }
        super.onAutoCompletion();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        mTickHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
