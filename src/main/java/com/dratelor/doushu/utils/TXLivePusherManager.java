package com.dratelor.doushu.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dratelor.doushu.entity.response.MusicList;
import com.tencent.rtmp.TXLivePusher;

import java.io.File;

/**
 * Holds the live room's pusher so the song list can drive its background music. startBGM hands a
 * playable track to the live screen (OnPlaySuccessListener), which loads its lyrics and plays it
 * through the lyrics view.
 */
public class TXLivePusherManager {
    private static TXLivePusherManager instance;
    private TXLivePusher mLivePusher;
    private OnPlaySuccessListener mOnPlaySuccessListener;

    public static synchronized TXLivePusherManager getInstance() {
        if (instance == null) {
            instance = new TXLivePusherManager();
        }
        return instance;
    }

    public TXLivePusher initTXLivePusher(Context context) {
        mLivePusher = new TXLivePusher(context.getApplicationContext());
        return mLivePusher;
    }

    public void setOnPlaySuccessListener(OnPlaySuccessListener listener) {
        mOnPlaySuccessListener = listener;
    }

    /**
     * True when a room is live and the track's file exists; the live screen then plays it.
     */
    public boolean startBGM(MusicList musicList) {
        if (mLivePusher == null || musicList == null || TextUtils.isEmpty(musicList.getMusic_path())) {
            return false;
        }
        String path = musicList.getMusic_path();
        if (!path.startsWith("http") && !new File(path).isFile()) {
            return false;
        }
        if (mOnPlaySuccessListener != null) {
            mOnPlaySuccessListener.onSuccess(musicList);
        }
        return true;
    }

    public void pauseBGM() {
        if (mLivePusher != null) {
            mLivePusher.pauseBGM();
        }
    }

    public void resumeBGM() {
        if (mLivePusher != null) {
            mLivePusher.resumeBGM();
        }
    }

    public interface OnPlaySuccessListener {
        void onSuccess(MusicList musicList);
    }
}
