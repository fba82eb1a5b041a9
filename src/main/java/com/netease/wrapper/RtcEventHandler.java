/*
 * Receives engine events and passes most of them to static native callbacks. Each forwarding
 * override wraps its native call in a Runnable and hands it to a two-thread pool, so the engine's
 * calling thread returns without waiting for native code. Parameters are final so that the
 * Runnable can capture them. Audio frame filtering instead calls native code inline, while several
 * video, capture, snapshot and live events have empty bodies and reach no native callback.
 */
package com.netease.wrapper;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.sdk.common.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEventHandler implements IRtcEventHandler {
    /**
     * The two workers take tasks in submission order but can run two at once, so one native
     * callback may start before an earlier one has finished, and the order across events is not
     * guaranteed. Each handler instance creates its own pool.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);

    /**
     * Implemented in native code. Each method is static, so the native side receives only the
     * event arguments and no handler instance.
     */
    public native static void nrtc_jni_joined_channel_cb(int code, String audio_file, String video_file, int elapsed);

    public static native void nrtc_jni_leave_channel_cb(SessionStats sessionStats);

    public static native void nrtc_jni_user_joined_cb(long uid);

    public static native void nrtc_jni_user_leave_cb(long uid, RtcStats rstat, int reason);

    public static native void nrtc_jni_user_enable_video_cb(long uid, boolean available);

    public static native void nrtc_jni_user_mute_audio_cb(long uid, boolean mute);

    public static native void nrtc_jni_user_mute_video_cb(long uid, boolean mute);

    public static native void nrtc_jni_video_fps_reported(long uid, int fps);

    public static native void nrtc_jni_protocol_incompatible_cb(int status);

    public static native void nrtc_jni_disconnect_server_cb(int reason);

    public static native void nrtc_jni_network_quality_cb(long uid, int quality, NetStats stats);

    public static native void nrtc_jni_call_established_cb();

    public static native void nrtc_jni_device_event_cb(int unit, String data);

    public static native boolean nrtc_jni_audio_frame_filter_cb(com.netease.nrtc.sdk.common.AudioFrame audioFrame);

    public static native void nrtc_jni_audio_device_changed_cb(int event, Set<Integer> connectDevices);

    public static native void nrtc_jni_audio_mixing_event_cb(int event);

    public static native void nrtc_jni_report_speaker_cb(int type, long[] reporter, int[] energy, int totalEnergy);

    public static native void nrtc_jni_session_stats_cb(SessionStats stats);

    public native static boolean nrtc_jni_video_frame_filter_cb(VideoFrame videoFrame, boolean filter_changed);

    public native static void nrtc_jni_first_video_frame_available_cb(long uid);

    public native static void nrtc_jni_first_video_frame_rendered_cb(long uid);

    public native static void nrtc_jni_video_frame_resolution_changed_cb(long uid, int width, int height, int rotation);

    public native static void nrtc_jni_video_capturer_started_cb(boolean success);

    public native static void nrtc_jni_video_capturer_stopped_cb();

    public native static void nrtc_jni_take_snapshot_result_cb(long uid, boolean success, String path);

    public native static void nrtc_jni_audio_recording_completion_cb(String path);

    public native static void nrtc_jni_av_recording_completion_cb(long uid, String path);

    public native static void nrtc_jni_low_storage_space_warning_cb(long availableSize);

    public native static void nrtc_jni_connection_type_changed_cb(int newConnectionType);

    public native static void nrtc_jni_live_event_cb(int evt);

    /**
     * Passes the join result code, both recording file paths and the elapsed time unchanged; the
     * native call runs later on a pool thread, after this method has returned.
     */
    @Override
    public void onJoinedChannel(final int code, final String audio_file, final String video_file, final int elapsed) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_joined_channel_cb(code,audio_file,video_file,elapsed);
            }
        };
        fixedThreadPool.execute(task);

    }

    /**
     * The SessionStats object is handed over by reference and read on a pool thread after the
     * engine's callback has returned.
     */
    @Override
    public void onLeaveChannel(final SessionStats rstat) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_leave_channel_cb(rstat);
            }
        };
        fixedThreadPool.execute(task);
    }

    @Override
    public void onUserJoined(final long uid) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_user_joined_cb(uid);
            }
        };
        fixedThreadPool.execute(task);
    }

    /**
     * uid, stats and reason travel in one task, so the native side receives them together as a
     * single event.
     */
    @Override
    public void onUserLeave(final long uid, final RtcStats rstat, final int reason) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_user_leave_cb(uid, rstat, reason);
            }
        };
        fixedThreadPool.execute(task);

    }

    /**
     * Empty body, so changes in a user's video availability reach no native callback.
     */
    @Override
    public void onUserEnableVideo(long uid, boolean available) {
    }

    /**
     * Like the other video-frame and fps methods that follow, this has an empty body, so
     * first-frame notices end here.
     */
    @Override
    public void onFirstVideoFrameAvailable(long uid) {
    }

    @Override
    public void onFirstVideoFrameRendered(long uid) {
    }

    @Override
    public void onVideoFrameResolutionChanged(long uid, int width, int height, int rotation) {
    }

    @Override
    public void onVideoFpsReported(long uid, int fps) {
    }

    /**
     * Audio mute changes are forwarded, while onUserMuteVideo below drops video mute changes.
     */
    @Override
    public void onUserMuteAudio(final long uid, final boolean muted) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_user_mute_audio_cb(uid, muted);
            }
        };
        fixedThreadPool.execute(task);

    }

    @Override
    public void onUserMuteVideo (long uid, boolean muted) {
    }

    /**
     * Recording-completion and low-storage events are forwarded with their paths or sizes
     * unchanged, each as a separate pool task.
     */
    @Override
    public void onAVRecordingCompletion(final long uid, final String path) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_av_recording_completion_cb(uid, path);
            }
        };
        fixedThreadPool.execute(task);

    }

    @Override
    public void onAudioRecordingCompletion(final String path) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_audio_recording_completion_cb(path);
            }
        };
        fixedThreadPool.execute(task);
    }

    @Override
    public void onLowStorageSpaceWarning(final long availableSize) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_low_storage_space_warning_cb(availableSize);
            }
        };
        fixedThreadPool.execute(task);

    }

    @Override
    public void onConnectionTypeChanged(final int newConnectionType) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_connection_type_changed_cb(newConnectionType);
            }
        };
        fixedThreadPool.execute(task);

    }

    @Override
    public void onProtocolIncompatible(final int status) 
    {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_protocol_incompatible_cb(status);
            }
        };
        fixedThreadPool.execute(task);
    }

    @Override
    public void onDisconnectServer(final int code) 
    {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_disconnect_server_cb(code);
            }
        };
        fixedThreadPool.execute(task);
    }

    /**
     * Called with a uid; the quality value and the NetStats object go to native code unchanged,
     * one pool task per report.
     */
    @Override
    public void onNetworkQuality(final long uid,final int quality,final NetStats stats) 
    {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_network_quality_cb(uid,quality,stats);
            }
        };
        fixedThreadPool.execute(task);
    }

    @Override
    public void onCallEstablished() 
    {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_call_established_cb();
            }
        };
        fixedThreadPool.execute(task);
    }

    /**
     * The semicolon after the closing brace is a legal empty member declaration and has no effect.
     */
    @Override
        public void  onDeviceEvent(final int unit,final String data)
        {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    nrtc_jni_device_event_cb(unit,data);
                }
            };
            fixedThreadPool.execute(task);
        };

    /**
     * Returns false without calling nrtc_jni_video_frame_filter_cb and without touching the frame.
     */
    @Override
    public boolean onVideoFrameFilter(VideoFrame videoFrame, boolean filter_changed){
        return false;
    }

    // Runs on the calling thread so the native filter sees the frame before it is used
    @Override
    public boolean onAudioFrameFilter(AudioFrame audioFrame) {
        // This call blocks the engine's callback until native code returns, so its running time
        // adds to the handling of every frame. True is returned whatever the native call returns.
        nrtc_jni_audio_frame_filter_cb(audioFrame);
        return true;
    }


    /**
     * The Set of connected devices is passed by reference and read later on a pool thread.
     */
    @Override
    public void onAudioDeviceChanged(final int event,final Set<Integer> connectDevices) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_audio_device_changed_cb(event,connectDevices);
            }
        };
        fixedThreadPool.execute(task);
    }

    /**
     * The reporter and energy arrays are handed to native code by reference and read on a pool
     * thread after this method returns; totalEnergy goes with them.
     */
    @Override
    public void onReportSpeaker(final int type,final long[] reporter,final  int[] energy,final int totalEnergy){
        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_report_speaker_cb(type,reporter,energy,totalEnergy);
            }
        };
        fixedThreadPool.execute(task);
    }

    @Override
    public void onVideoCapturerStarted(boolean success) {
    }

    @Override
    public void onVideoCapturerStopped() {
    }

    @Override
    public void onTakeSnapshotResult(long uid, boolean success, String filename) {
    }

    /**
     * The mixing code arrives here as reason and is forwarded as the native event argument.
     */
    @Override
    public void onAudioMixingEvent(final int reason) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_audio_mixing_event_cb(reason);
            }
        };
        fixedThreadPool.execute(task);
    }

    /**
     * Each statistics report becomes its own pool task, so with two workers two reports may be
     * processed at once.
     */
    @Override
    public void onSessionStats(final SessionStats sessionStats) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                nrtc_jni_session_stats_cb(sessionStats);
            }
        };
        fixedThreadPool.execute(task);
    }

    /**
     * Empty body, so live events end here.
     */
    @Override
    public void onLiveEvent(int evt) {
    }
}
