package io.agora.rtc;

/**
 * Stand-in for Agora 3.x's engine event handler (io.agora.rtc.IRtcEngineEventHandler): the callbacks
 * the project overrides, empty here, and the volume report entry.
 */
public abstract class IRtcEngineEventHandler {
    /** One speaker in a volume report: uid 0 is the local user; volume 0-255; vad 1 for voice. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
