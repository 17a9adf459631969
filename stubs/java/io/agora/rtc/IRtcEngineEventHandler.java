// Stand-in for the Agora voice SDK's IRtcEngineEventHandler (served only with native code that does
// not load here): the engine's callbacks, each a no-op to override.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onMicrophoneEnabled(boolean enabled) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onActiveSpeaker(int uid) {
    }

    public void onFirstLocalAudioFrame(int elapsed) {
    }

    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }
}
