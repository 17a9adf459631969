package com.dratelor.doushu.utils;

import android.content.Context;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The voice rooms' engine and its background-music player.
 */
public class RtcEngineManager {
    private static final String AGORA_APP_ID = "YOUR_AGORA_APP_ID";
    private static RtcEngineManager instance;
    private RtcEngine mRtcEngine;

    public static synchronized RtcEngineManager getInstance() {
        if (instance == null) {
            instance = new RtcEngineManager();
        }
        return instance;
    }

    /**
     * Creates the engine for a live-broadcast room, reporting to handler; null if it cannot start.
     */
    public RtcEngine initAgoraEngine(Context context, IRtcEngineEventHandler handler) {
        try {
            mRtcEngine = RtcEngine.create(context.getApplicationContext(), AGORA_APP_ID, handler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.enableAudioVolumeIndication(200, 3, false);
        } catch (Exception e) {
            TLog.error("RtcEngineManager", "engine start failed: " + e.getMessage());
            mRtcEngine = null;
        }
        return mRtcEngine;
    }

    /**
     * Plays a music file into the room once; 0 when started, -1 without an engine.
     */
    public int startPlayer(String path) {
        if (mRtcEngine == null) {
            return -1;
        }
        mRtcEngine.stopAudioMixing();
        return mRtcEngine.startAudioMixing(path, false, false, 1);
    }

    public void pausePlayer() {
        if (mRtcEngine != null) {
            mRtcEngine.pauseAudioMixing();
        }
    }

    public void resumePlayer() {
        if (mRtcEngine != null) {
            mRtcEngine.resumeAudioMixing();
        }
    }

    public void stopPlayer() {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
        }
    }

    /**
     * Length of the playing music in ms (0 when none).
     */
    public int getAudioMixingDuration() {
        return mRtcEngine == null ? 0 : mRtcEngine.getAudioMixingDuration();
    }

    public int getAudioMixingCurrentPosition() {
        return mRtcEngine == null ? 0 : mRtcEngine.getAudioMixingCurrentPosition();
    }

    /**
     * Leaves the room's channel and releases the engine.
     */
    public void intendToLeave() {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }
}
