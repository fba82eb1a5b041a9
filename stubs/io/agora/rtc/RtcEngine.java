package io.agora.rtc;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.IRtcEngineEventHandler.AudioVolumeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Agora 3.x voice engine (io.agora.rtc.RtcEngine). No server and no audio device
 * stand behind it: it keeps what the code sets and the channels it creates, routes the speaker
 * through the device's AudioManager, and calls the registered handler from that state. While a
 * channel is joined it reports volumes every interval set by enableAudioVolumeIndication, on the
 * main thread: the local user (uid 0, from microphoneLevel) and, when any is heard, the remote
 * users (from each channel's remoteVoices). A run plays the server through microphoneLevel and
 * the channels (RtcChannel.remoteVoices, tokenWillExpire(), tokenExpired()); the token events of
 * channels made by createRtcChannel go to their own handlers, not to this one.
 */
public class RtcEngine {
    /** The one engine, as the SDK keeps it from create() to destroy(). */
    public static RtcEngine engine;

    public final IRtcEngineEventHandler handler;
    public final List<RtcChannel> channels = new ArrayList<>();
    public int audioProfile, audioScenario, channelProfile, recordingVolume = 100;
    public boolean videoEnabled = true, defaultRouteToSpeaker, inEarMonitoring;
    public int indicationInterval, indicationSmooth;
    public boolean reportVad;
    public boolean localAudioEnabled = true, remoteAudioMuted;
    public String token;
    /** Sound level (0-255) that reaches the device microphone. */
    public int microphoneLevel;

    private final AudioManager audio;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::reportVolumes;

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (engine == null) {
            engine = new RtcEngine(context, handler);
        }
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) {
            for (RtcChannel channel : new ArrayList<>(engine.channels)) {
                channel.destroy();
            }
            engine.main.removeCallbacks(engine.report);
            engine = null;
        }
    }

    public RtcChannel createRtcChannel(String channelId) {
        if (channelId == null || channelId.isEmpty()) {
            return null;
        }
        RtcChannel channel = new RtcChannel(this, channelId);
        channels.add(channel);
        return channel;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speakerphone) {
        defaultRouteToSpeaker = speakerphone;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        audio.setSpeakerphoneOn(enabled);
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        inEarMonitoring = enabled;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -2;
        }
        recordingVolume = volume;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean report_vad) {
        indicationInterval = interval;
        indicationSmooth = smooth;
        reportVad = report_vad;
        startReports();
        return 0;
    }

    public int renewToken(String token) {
        this.token = token;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    void startReports() {
        main.removeCallbacks(report);
        if (indicationInterval > 0 && joined()) {
            main.postDelayed(report, indicationInterval);
        }
    }

    private boolean joined() {
        for (RtcChannel channel : channels) {
            if (channel.joined) {
                return true;
            }
        }
        return false;
    }

    private void reportVolumes() {
        if (engine != this || indicationInterval <= 0 || !joined()) {
            return;
        }
        int local = localAudioEnabled ? Math.min(255, microphoneLevel * recordingVolume / 100) : 0;
        handler.onAudioVolumeIndication(new AudioVolumeInfo[]{volumeInfo(0, local, reportVad && local > 0 ? 1 : 0, "")}, local);
        List<AudioVolumeInfo> remote = new ArrayList<>();
        int total = 0;
        for (RtcChannel channel : channels) {
            if (!channel.joined || !channel.subscribeAudio || remoteAudioMuted) {
                continue;
            }
            for (Map.Entry<Integer, Integer> voice : channel.remoteVoices.entrySet()) {
                Integer playback = channel.playbackVolumes.get(voice.getKey());
                int volume = voice.getValue() * (playback == null ? 100 : playback) / 100;
                if (volume > 0) {
                    remote.add(volumeInfo(voice.getKey(), volume, 0, channel.channelId));
                    total += volume;
                }
            }
        }
        if (!remote.isEmpty()) {
            handler.onAudioVolumeIndication(remote.toArray(new AudioVolumeInfo[0]), Math.min(255, total));
        }
        main.postDelayed(report, indicationInterval);
    }

    private static AudioVolumeInfo volumeInfo(int uid, int volume, int vad, String channelId) {
        AudioVolumeInfo info = new AudioVolumeInfo();
        info.uid = uid;
        info.volume = volume;
        info.vad = vad;
        info.channelId = channelId;
        return info;
    }
}
