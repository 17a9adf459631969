// Stand-in for the Agora voice SDK's RtcEngine (served only with native code that does not load
// here): a plain voice engine without microphone or speaker. It keeps its settings and reports on
// the main thread what the voice rooms wait for: joining (onJoinChannelSuccess), leaving, role and
// microphone changes, and background-music mixing, played as a silent clock over the file's length
// (710 playing, 711 paused, 713 when a track ends, 714 when the file cannot be read; a stop asked
// for by the app reports nothing, as the voice rooms start the next track on every 713).
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

public class RtcEngine {
    private static RtcEngine sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler mEventHandler;
    private final String mAppId;
    private int mChannelProfile;
    private int mClientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private String mChannel;
    private int mUid;
    private long mJoinTime;
    private boolean mLocalAudioEnabled = true;
    private boolean mLocalAudioMuted;
    private boolean mRemoteAudioMuted;
    private int mMixingPublishVolume = 100;
    private int mMixingPlayoutVolume = 100;
    private int mRecordingVolume = 100;
    private int mPlaybackVolume = 100;
    private int mVoiceChanger;
    private int mReverbPreset;
    private int mVolumeIndicationInterval;

    private long mMixingDuration;
    private long mMixingPosition;
    private long mMixingResumedAt;
    private boolean mMixingPlaying;
    private boolean mMixingPaused;

    private final Runnable mMixingEnd = new Runnable() {
        @Override
        public void run() {
            mMixingPosition = mMixingDuration;
            mMixingPlaying = false;
            mMixingPaused = false;
            if (mEventHandler != null) {
                mEventHandler.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED,
                        Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
            }
        }
    };

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        mAppId = appId;
        mEventHandler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (sInstance == null) {
            sInstance = new RtcEngine(appId, handler);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.mHandler.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    public int setChannelProfile(int profile) {
        mChannelProfile = profile;
        return 0;
    }

    public int setClientRole(final int role) {
        final int oldRole = mClientRole;
        mClientRole = role;
        if (mChannel != null && oldRole != role) {
            post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onClientRoleChanged(oldRole, role);
                }
            });
        }
        return 0;
    }

    /** Joins at once; uid 0 gets a number of the engine's choice, as the SDK does. */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        if (mChannel != null) {
            return -17;
        }
        mChannel = channelName;
        mUid = optionalUid != 0 ? optionalUid : 1 + (int) (Math.random() * Integer.MAX_VALUE);
        mJoinTime = SystemClock.uptimeMillis();
        final int uid = mUid;
        post(new Runnable() {
            @Override
            public void run() {
                mEventHandler.onJoinChannelSuccess(channelName, uid, (int) (SystemClock.uptimeMillis() - mJoinTime));
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (mChannel == null) {
            return 0;
        }
        stopAudioMixing();
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.uptimeMillis() - mJoinTime) / 1000);
        stats.users = 1;
        mChannel = null;
        post(new Runnable() {
            @Override
            public void run() {
                mEventHandler.onLeaveChannel(stats);
            }
        });
        return 0;
    }

    public int enableLocalAudio(final boolean enabled) {
        boolean changed = mLocalAudioEnabled != enabled;
        mLocalAudioEnabled = enabled;
        if (changed) {
            post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onMicrophoneEnabled(enabled);
                }
            });
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        mLocalAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        mRemoteAudioMuted = muted;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        mVolumeIndicationInterval = interval;
        return 0;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        mMixingPublishVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        mMixingPlayoutVolume = volume;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        mRecordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        mPlaybackVolume = volume;
        return 0;
    }

    public int setLocalVoiceChanger(int voiceChanger) {
        mVoiceChanger = voiceChanger;
        return 0;
    }

    public int setLocalVoiceReverbPreset(int preset) {
        mReverbPreset = preset;
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mHandler.removeCallbacks(mMixingEnd);
        mMixingDuration = durationOf(filePath);
        mMixingPosition = 0;
        mMixingPaused = false;
        if (mMixingDuration <= 0) {
            mMixingPlaying = false;
            reportMixing(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_ERROR, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
            return 0;
        }
        mMixingPlaying = true;
        mMixingResumedAt = SystemClock.uptimeMillis();
        mHandler.postDelayed(mMixingEnd, mMixingDuration);
        reportMixing(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER);
        return 0;
    }

    public int pauseAudioMixing() {
        if (!mMixingPlaying || mMixingPaused) {
            return 0;
        }
        mHandler.removeCallbacks(mMixingEnd);
        mMixingPosition += SystemClock.uptimeMillis() - mMixingResumedAt;
        mMixingPaused = true;
        reportMixing(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER);
        return 0;
    }

    public int resumeAudioMixing() {
        if (!mMixingPlaying || !mMixingPaused) {
            return 0;
        }
        mMixingPaused = false;
        mMixingResumedAt = SystemClock.uptimeMillis();
        mHandler.postDelayed(mMixingEnd, Math.max(0, mMixingDuration - mMixingPosition));
        reportMixing(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY, Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER);
        return 0;
    }

    public int stopAudioMixing() {
        if (!mMixingPlaying) {
            return 0;
        }
        mHandler.removeCallbacks(mMixingEnd);
        mMixingPlaying = false;
        mMixingPaused = false;
        mMixingPosition = 0;
        return 0;
    }

    public int getAudioMixingDuration() {
        return (int) mMixingDuration;
    }

    public int getAudioMixingCurrentPosition() {
        if (!mMixingPlaying) {
            return 0;
        }
        long position = mMixingPaused ? mMixingPosition : mMixingPosition + SystemClock.uptimeMillis() - mMixingResumedAt;
        return (int) Math.min(position, mMixingDuration);
    }

    private void reportMixing(final int state, final int reason) {
        post(new Runnable() {
            @Override
            public void run() {
                mEventHandler.onAudioMixingStateChanged(state, reason);
            }
        });
    }

    private void post(Runnable runnable) {
        if (mEventHandler != null) {
            mHandler.post(runnable);
        }
    }

    private static long durationOf(String path) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to release
            }
        }
    }
}
