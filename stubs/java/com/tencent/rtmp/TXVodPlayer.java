// Stand-in for the Tencent live SDK's TXVodPlayer (served only with native code that does not load
// here): a plain video-on-demand player without decoder or renderer; it keeps its state.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Context mContext;
    private TXCloudVideoView mPlayerView;
    private String mPlayUrl;
    private boolean mPlaying;

    public TXVodPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        mPlayUrl = url;
        mPlaying = true;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mPlayUrl = null;
        return 0;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        if (mPlayUrl != null) {
            mPlaying = true;
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
