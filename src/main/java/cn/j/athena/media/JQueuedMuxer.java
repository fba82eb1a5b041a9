/*
 * Wraps a MediaMuxer so that encoded samples may arrive before every track is known. addTrack
 * records each track index and starts the muxer once the video track exists and either the audio
 * track exists too or setOnlyVideo(true) was called. Until then, writeSampleData copies each
 * sample into mPending, and the start replays them in arrival order. Both public methods are
 * synchronized, so video and audio may feed it from different threads. setOnlyVideo has to come
 * before the video track is added, or the start waits for audio.
 */
package cn.j.athena.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the muxer once every expected track is added (the video alone when only video is
 * recorded) and holds the samples written before that.
 */
public class JQueuedMuxer {
    private final MediaMuxer mMuxer;
    private final List<Sample> mPending = new ArrayList<>();
    private boolean mOnlyVideo;
    private int mVideoTrack = -1;
    private int mAudioTrack = -1;
    private boolean mStarted;

    public JQueuedMuxer(MediaMuxer muxer) {
        mMuxer = muxer;
    }

    public void setOnlyVideo(boolean onlyVideo) {
        mOnlyVideo = onlyVideo;
    }

    public synchronized void addTrack(MediaFormat format, boolean video) {
        int track = mMuxer.addTrack(format);
        if (video) {
            mVideoTrack = track;
        } else {
            mAudioTrack = track;
        }
        // With mOnlyVideo false, adding video alone leaves audio at -1, so nothing starts until
        // audio's addTrack arrives.
        if (mVideoTrack >= 0 && (mOnlyVideo || mAudioTrack >= 0)) {
            mMuxer.start();
            mStarted = true;
            for (Sample sample : mPending) {
                write(sample.video, sample.data, sample.info);
            }
            mPending.clear();
        }
    }

    public synchronized void writeSampleData(boolean video, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (mStarted) {
            write(video, data, info);
            return;
        }
        Sample sample = new Sample();
        sample.video = video;
        // The sample is copied because the caller releases its codec buffer right after this call.
        // The copy starts at offset 0. For example, offset 16 and size 100 give a 100-byte buffer
        // and info (0, 100).
        sample.data = ByteBuffer.allocate(info.size);
        data.position(info.offset);
        data.limit(info.offset + info.size);
        sample.data.put(data);
        sample.info.set(0, info.size, info.presentationTimeUs, info.flags);
        mPending.add(sample);
    }

    private void write(boolean video, ByteBuffer data, MediaCodec.BufferInfo info) {
        mMuxer.writeSampleData(video ? mVideoTrack : mAudioTrack, data, info);
    }

    private static class Sample {
        boolean video;
        ByteBuffer data;
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    }
}
