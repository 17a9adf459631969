package com.dratelor.doushu.widget.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dratelor.doushu.widget.wkvideoplayer.model.Video;
import com.dratelor.doushu.widget.wkvideoplayer.model.VideoUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Film player of the movie rooms. It plays a list of Videos in order; the addresses of an ad
 * Video are its ads, played one after the other with a "details" button that opens the ad link.
 * A tool bar (back, title, share) and the MediaController sit over the picture; a tap shows or
 * hides them. Chat lines can fly across the picture as danmaku (addDanMu).
 */
public class SuperVideoPlayer extends RelativeLayout {

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void openWeb(String url);

        void onSwitchPageType();

        void onBack();

        void onLoadVideoInfo(VodRspData rspData);

        void onPlayFinish();

        void onSendChatMsg();

        void onShare();
    }

    private static final long HIDE_DELAY = 3000;
    private static final long PROGRESS_INTERVAL = 1000;
    private static final long DANMU_DURATION = 8000;

    private final VideoView mVideoView;
    private final FrameLayout mDanMuLayer;
    private final LinearLayout mToolBar;
    private final TextView mBackView;
    private final TextView mTitleView;
    private final TextView mNoticeView;
    private final TextView mAdButton;
    private TextView mShareView;
    private boolean mBackOnly;
    private final MediaController mMediaController;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();

    private VideoPlayCallbackImpl mCallback;
    private boolean mAutoHideController = true;
    private boolean mShowToolBar;
    private boolean mControllerShown = true;
    private List<Video> mVideoList = new ArrayList<>();
    private boolean mHasAd;
    private int mVideoIndex;
    private int mUrlIndex;
    private int mSeekSeconds;
    private int mResumePosition = -1;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            showController(false);
        }
    };

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView.isPlaying()) {
                mMediaController.setProgress(mVideoView.getCurrentPosition(), mVideoView.getDuration());
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        mVideoView = new VideoView(context);
        LayoutParams videoLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLp.addRule(CENTER_IN_PARENT);
        addView(mVideoView, videoLp);

        mDanMuLayer = new FrameLayout(context);
        mDanMuLayer.setClipChildren(true);
        addView(mDanMuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mNoticeView = new TextView(context);
        mNoticeView.setTextColor(Color.WHITE);
        mNoticeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mNoticeView.setBackgroundColor(Color.parseColor("#80000000"));
        mNoticeView.setPadding(dp(8), dp(4), dp(8), dp(4));
        mNoticeView.setVisibility(GONE);
        LayoutParams noticeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        noticeLp.addRule(CENTER_IN_PARENT);
        addView(mNoticeView, noticeLp);

        mToolBar = new LinearLayout(context);
        mToolBar.setOrientation(LinearLayout.HORIZONTAL);
        mToolBar.setGravity(Gravity.CENTER_VERTICAL);
        mToolBar.setBackgroundColor(Color.parseColor("#80000000"));
        mBackView = createButton("\u2190");
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onBack();
                }
            }
        });
        mToolBar.addView(mBackView);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mToolBar.addView(mTitleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView share = createButton("\u2934");
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onShare();
                }
            }
        });
        mToolBar.addView(share);
        mShareView = share;
        mToolBar.setVisibility(GONE);
        LayoutParams toolLp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(44));
        toolLp.addRule(ALIGN_PARENT_TOP);
        addView(mToolBar, toolLp);

        mAdButton = createButton("了解详情");
        mAdButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mAdButton.setBackgroundColor(Color.parseColor("#80000000"));
        mAdButton.setPadding(dp(10), 0, dp(10), 0);
        mAdButton.setVisibility(GONE);
        mAdButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoUrl url = currentUrl();
                if (mCallback != null && url != null && !TextUtils.isEmpty(url.getAdUrl())) {
                    mCallback.openWeb(url.getAdUrl());
                }
            }
        });
        LayoutParams adLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(32));
        adLp.addRule(ALIGN_PARENT_RIGHT);
        adLp.addRule(ALIGN_PARENT_TOP);
        adLp.topMargin = dp(52);
        adLp.rightMargin = dp(10);
        addView(mAdButton, adLp);

        mMediaController = new MediaController(context);
        mMediaController.setMediaControl(new MediaController.MediaControlImpl() {
            @Override
            public void onPlayTurn() {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
                mMediaController.setPlayState(mVideoView.isPlaying());
                scheduleHide();
            }

            @Override
            public void onPageTurn() {
                if (mCallback != null) {
                    mCallback.onSwitchPageType();
                }
            }

            @Override
            public void onProgressTurn(int progressMs) {
                mVideoView.seekTo(progressMs);
                scheduleHide();
            }

            @Override
            public void onDanMu() {
                if (mCallback != null) {
                    mCallback.onSendChatMsg();
                }
            }
        });
        LayoutParams controllerLp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(44));
        controllerLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mMediaController, controllerLp);

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onVideoPrepared(mp);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNext();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An address that does not play is skipped.
                playNext();
                return true;
            }
        });
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(dp(44));
        button.setMinHeight(dp(32));
        return button;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        mCallback = callback;
    }

    /**
     * Whether the controls hide by themselves a few seconds after being shown.
     */
    public void setAutoHideController(boolean autoHide) {
        mAutoHideController = autoHide;
        scheduleHide();
    }

    public void updateUI(String title) {
        mTitleView.setText(title);
    }

    /**
     * Whether the tool bar (back, title, share) shows with the controls (full screen).
     */
    public void setIsShowToolBar(boolean show) {
        mShowToolBar = show;
        mToolBar.setVisibility(show && mControllerShown || mBackOnly ? VISIBLE : GONE);
    }

    public void alwaysHideController() {
        showController(false);
    }

    /**
     * Shows the back button alone over the picture, without the tool bar (the small page).
     */
    public void setImgBack() {
        mBackOnly = !mShowToolBar;
        mTitleView.setVisibility(mShowToolBar ? VISIBLE : GONE);
        mShareView.setVisibility(mShowToolBar ? VISIBLE : GONE);
        mToolBar.setBackgroundColor(mShowToolBar ? Color.parseColor("#80000000") : Color.TRANSPARENT);
        mToolBar.setVisibility(VISIBLE);
    }

    public void setPageType(MediaController.PageType pageType) {
        mMediaController.setPageType(pageType);
        mBackOnly = false;
        mTitleView.setVisibility(VISIBLE);
        mShareView.setVisibility(VISIBLE);
        mToolBar.setBackgroundColor(Color.parseColor("#80000000"));
    }

    /**
     * Loads the play list and starts at video selectVideo, address selectFormat. Without ads the
     * first video starts seekSeconds in; notice is shown over the picture while ads play.
     */
    public void loadMultipleVideo(ArrayList<Video> videoList, String startTimeStamp, String notice, int selectVideo,
                                  int selectFormat, int seekSeconds, boolean hasAd) {
        mVideoList = videoList == null ? new ArrayList<Video>() : videoList;
        mHasAd = hasAd;
        mVideoIndex = selectVideo;
        mUrlIndex = selectFormat;
        mSeekSeconds = hasAd ? 0 : Math.max(0, seekSeconds);
        if (hasAd && !TextUtils.isEmpty(notice)) {
            mNoticeView.setText(notice);
            mNoticeView.setVisibility(VISIBLE);
        } else {
            mNoticeView.setVisibility(GONE);
        }
        playCurrent();
    }

    private boolean isAdPlaying() {
        return mHasAd && mVideoIndex == 0 && mVideoList.size() > 1;
    }

    private VideoUrl currentUrl() {
        if (mVideoIndex < 0 || mVideoIndex >= mVideoList.size()) {
            return null;
        }
        List<VideoUrl> urls = mVideoList.get(mVideoIndex).getVideoUrl();
        if (urls == null || mUrlIndex < 0 || mUrlIndex >= urls.size()) {
            return null;
        }
        return urls.get(mUrlIndex);
    }

    private void playCurrent() {
        VideoUrl url = currentUrl();
        if (url == null || TextUtils.isEmpty(url.getFormatUrl())) {
            if (mVideoIndex < mVideoList.size()) {
                playNext();
            } else {
                finishList();
            }
            return;
        }
        mAdButton.setVisibility(isAdPlaying() && !TextUtils.isEmpty(url.getAdUrl()) ? VISIBLE : GONE);
        if (!isAdPlaying()) {
            mNoticeView.setVisibility(GONE);
        }
        mVideoView.setVideoURI(Uri.parse(url.getFormatUrl()));
        mVideoView.start();
        mMediaController.setPlayState(true);
        showController(true);
    }

    /**
     * The next ad of an ad Video, else the next Video.
     */
    private void playNext() {
        if (isAdPlaying()) {
            List<VideoUrl> urls = mVideoList.get(mVideoIndex).getVideoUrl();
            if (urls != null && mUrlIndex + 1 < urls.size()) {
                mUrlIndex++;
                playCurrent();
                return;
            }
        }
        mVideoIndex++;
        mUrlIndex = 0;
        if (mVideoIndex < mVideoList.size()) {
            playCurrent();
        } else {
            finishList();
        }
    }

    private void finishList() {
        mVideoView.stopPlayback();
        mMediaController.setPlayState(false);
        mAdButton.setVisibility(GONE);
        if (mCallback != null) {
            mCallback.onPlayFinish();
        }
    }

    private void onVideoPrepared(MediaPlayer mp) {
        if (mSeekSeconds > 0 && !isAdPlaying()) {
            mVideoView.seekTo(mSeekSeconds * 1000);
            mSeekSeconds = 0;
        }
        mMediaController.setProgress(mVideoView.getCurrentPosition(), mVideoView.getDuration());
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
        if (mCallback != null) {
            VideoUrl url = currentUrl();
            mCallback.onLoadVideoInfo(new VodRspData(url == null ? null : url.getFormatUrl(),
                    mp.getDuration(), mp.getVideoWidth(), mp.getVideoHeight()));
        }
    }

    /**
     * Flies one line of chat across the picture, right to left, at a random height in its upper
     * half.
     */
    public void addDanMu(String text) {
        if (TextUtils.isEmpty(text) || getWidth() == 0) {
            return;
        }
        final TextView danmu = new TextView(getContext());
        danmu.setText(text);
        danmu.setTextColor(Color.WHITE);
        danmu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        danmu.setSingleLine(true);
        danmu.setShadowLayer(3, 1, 1, Color.BLACK);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        int lines = Math.max(1, getHeight() / 2 / dp(24));
        lp.topMargin = dp(8) + mRandom.nextInt(lines) * dp(24);
        mDanMuLayer.addView(danmu, lp);
        danmu.setTranslationX(getWidth());
        danmu.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        danmu.animate().translationX(-danmu.getMeasuredWidth()).setDuration(DANMU_DURATION)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mDanMuLayer.removeView(danmu);
                    }
                }).start();
    }

    private void showController(boolean show) {
        mControllerShown = show;
        mMediaController.setVisibility(show ? VISIBLE : GONE);
        mToolBar.setVisibility(show && mShowToolBar || mBackOnly ? VISIBLE : GONE);
        if (show) {
            scheduleHide();
        } else {
            mHandler.removeCallbacks(mHideRunnable);
        }
    }

    private void scheduleHide() {
        mHandler.removeCallbacks(mHideRunnable);
        if (mAutoHideController && mControllerShown) {
            mHandler.postDelayed(mHideRunnable, HIDE_DELAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showController(!mControllerShown);
        }
        return true;
    }

    public void onResume() {
        if (mResumePosition >= 0) {
            mVideoView.seekTo(mResumePosition);
            mVideoView.start();
            mMediaController.setPlayState(true);
            mResumePosition = -1;
        }
    }

    public void onPause() {
        if (mVideoView.isPlaying()) {
            mResumePosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
            mMediaController.setPlayState(false);
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
        mDanMuLayer.removeAllViews();
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
