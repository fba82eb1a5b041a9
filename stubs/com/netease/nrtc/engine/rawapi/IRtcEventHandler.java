package com.netease.nrtc.engine.rawapi;

import com.netease.nrtc.sdk.common.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.Set;

/**
 * Stand-in for NetEase RTC's engine events (com.netease.nrtc.engine.rawapi.IRtcEventHandler): the
 * callbacks the wrapper's RtcEventHandler implements.
 */
public interface IRtcEventHandler {
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onLeaveChannel(SessionStats stats);

    void onUserJoined(long uid);

    void onUserLeave(long uid, RtcStats stats, int reason);

    void onUserEnableVideo(long uid, boolean available);

    void onFirstVideoFrameAvailable(long uid);

    void onFirstVideoFrameRendered(long uid);

    void onVideoFrameResolutionChanged(long uid, int width, int height, int rotation);

    void onVideoFpsReported(long uid, int fps);

    void onUserMuteAudio(long uid, boolean muted);

    void onUserMuteVideo(long uid, boolean muted);

    void onAVRecordingCompletion(long uid, String path);

    void onAudioRecordingCompletion(String path);

    void onLowStorageSpaceWarning(long availableSize);

    void onConnectionTypeChanged(int newConnectionType);

    void onProtocolIncompatible(int status);

    void onDisconnectServer(int code);

    void onNetworkQuality(long uid, int quality, NetStats stats);

    void onCallEstablished();

    void onDeviceEvent(int unit, String data);

    boolean onVideoFrameFilter(VideoFrame videoFrame, boolean filterChanged);

    boolean onAudioFrameFilter(AudioFrame audioFrame);

    void onAudioDeviceChanged(int event, Set<Integer> connectDevices);

    void onReportSpeaker(int type, long[] reporter, int[] energy, int totalEnergy);

    void onVideoCapturerStarted(boolean success);

    void onVideoCapturerStopped();

    void onTakeSnapshotResult(long uid, boolean success, String filename);

    void onAudioMixingEvent(int reason);

    void onSessionStats(SessionStats sessionStats);

    void onLiveEvent(int evt);
}
