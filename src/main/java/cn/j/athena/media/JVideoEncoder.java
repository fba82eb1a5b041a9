package cn.j.athena.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import cn.j.athena.surface.JInputSurfaceCodec;

import java.io.IOException;

/**
 * The H.264 encoder: each step draws one frame into the encoder's input surface and moves what the
 * encoder has finished into the muxer.
 */
public class JVideoEncoder {
    private final MediaFormat mFormat;
    private final JQueuedMuxer mMuxer;
    private final JInputSurfaceCodec mInputSurface;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private MediaCodec mEncoder;
    private long mStartNanos = -1;
    private long mWrittenTimeUs;

    public JVideoEncoder(MediaFormat format, JQueuedMuxer muxer, JInputSurfaceCodec inputSurface) {
        mFormat = format;
        mMuxer = muxer;
        mInputSurface = inputSurface;
    }

    /** Runs on the recording thread, which then holds the input surface's GL context. */
    public void setup() throws IOException {
        mEncoder = MediaCodec.createEncoderByType(mFormat.getString(MediaFormat.KEY_MIME));
        mEncoder.configure(mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mInputSurface.setup(mEncoder.createInputSurface());
        mEncoder.start();
    }

    public void stepPipeline() {
        long now = System.nanoTime();
        if (mStartNanos < 0) {
            mStartNanos = now;
        }
        mInputSurface.drawFrame(now - mStartNanos);
        drainEncoder();
    }

    /** Presentation time of the last frame written, from the first frame on. */
    public long getWrittenTimeUs() {
        return mWrittenTimeUs;
    }

    public void release() {
        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
        mInputSurface.release();
    }

    private void drainEncoder() {
        while (true) {
            int index = mEncoder.dequeueOutputBuffer(mBufferInfo, 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mMuxer.addTrack(mEncoder.getOutputFormat(), true);
            } else if (index < 0) {
                return;
            } else {
                // the codec config (SPS/PPS) already went with the output format
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && mBufferInfo.size > 0) {
                    mMuxer.writeSampleData(true, mEncoder.getOutputBuffer(index), mBufferInfo);
                    mWrittenTimeUs = mBufferInfo.presentationTimeUs;
                }
                mEncoder.releaseOutputBuffer(index, false);
            }
        }
    }
}
