// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): the single playback slot shared by all
// player views - one plays at a time; pausing, resuming and releasing act on the one that plays.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.MyVideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.List;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer mListener;
    private String mPlayTag = "";
    private int mPlayPosition = -22;
    private boolean mNeedMute;
    private List<MyVideoOptionModel> mOptionModelList;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer listener = INSTANCE.mListener;
        INSTANCE.mListener = null;
        if (listener != null) {
            listener.onCompletion();
        }
    }

    public static void onPause() {
        if (INSTANCE.mListener != null) {
            INSTANCE.mListener.onVideoPause();
        }
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.mListener != null) {
            INSTANCE.mListener.onVideoResume(seek);
        }
    }

    /** No player is ever moved to a full-screen window here, so there is nothing to go back from. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    /** Makes the player the one that plays; the one that played before is released. */
    public void setListener(StandardGSYVideoPlayer listener) {
        StandardGSYVideoPlayer old = mListener;
        mListener = listener;
        if (old != null && old != listener) {
            old.onCompletion();
        }
    }

    public StandardGSYVideoPlayer listener() {
        return mListener;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public void setOptionModelList(List<MyVideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList;
    }

    @Override
    public long getCurrentPosition() {
        return mListener == null ? 0 : mListener.getCurrentPositionWhenPlaying();
    }

    @Override
    public long getDuration() {
        return mListener == null ? 0 : mListener.getDuration();
    }
}
