/*
 * Wraps one lazily created MediaPlayer in a singleton. play() resets the player and prepares the
 * new source asynchronously, and onPrepared() then starts playback. The hasPrepared flag is set
 * only in onPrepared and is cleared by play, stop, completion, error and release. It gates start,
 * stop, pause and seek, so these calls are ignored until preparation finishes. After release() the
 * field is null, and the next play() builds a new player.
 */
package com.dratelor.doushu.utils;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

public class MediaPlayerUtils implements
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private MediaPlayer mMediaPlayer;
    /**
     * 是否已经准备好
     */
    private boolean hasPrepared;
    private String musicPath = "";

    public static MediaPlayerUtils getInstance() {
        return SingletonHolder.instance;
    }

    private MediaPlayerUtils() {}

    private static class SingletonHolder {
        /**
         * The JVM initialises the holder class once, on the first getInstance call, so only one
         * instance is created.
         */
        private static final MediaPlayerUtils instance = new MediaPlayerUtils();
    }

    /**
     * 初始化
     */
    private void initIfNecessary() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(this);
        }
    }

    public void play(String path) {
        hasPrepared = false;
        initIfNecessary();
        try {
            // reset() returns a reused player to the idle state that setDataSource requires.
            // prepareAsync returns at once, and onPrepared fires later.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void startPlayMusic() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying() && hasPrepared) {
            try {
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopPlayMusic() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying() && hasPrepared) {
            try {
                mMediaPlayer.stop();
                // A stopped MediaPlayer must be prepared again before it can start, so the flag is
                // cleared and startPlayMusic does nothing until the next play().
                hasPrepared = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pausePlayMusic() {
        if (mMediaPlayer != null && hasPrepared && mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void seekTo(int msec) {
        if (mMediaPlayer != null && hasPrepared) {
            try {
                mMediaPlayer.seekTo(msec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDisplay(SurfaceHolder sh) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(sh);
        }
    }

    public void release() {
        hasPrepared = false;
        try {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        hasPrepared = true;
        startPlayMusic();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        hasPrepared = false;
    }

    /**
     * 播放出错时重置准备状态，返回 false 以便继续回调 onCompletion
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        hasPrepared = false;
        return false;
    }
}
