/*
 * combineMedia opens both inputs with MediaExtractor and adds the first video track, and the first
 * audio track if there is one, to a new MPEG-4 muxer. It then starts the muxer and copies every
 * video sample, followed by every audio sample. Any exception deletes the partial output and
 * returns false. The finally block releases both extractors and the muxer in every case.
 */
package cn.j.athena.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Puts the video track of one file and the audio track of another into a new MP4.
 */
public class JAVMuxUtility {
    private static final String TAG = "JAVMuxUtility";

    /** Returns false, and leaves no output, when the video has no video track or muxing fails. */
    public static boolean combineMedia(String videoPath, String audioPath, String outPath) {
        MediaExtractor video = new MediaExtractor();
        MediaExtractor audio = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            video.setDataSource(videoPath);
            audio.setDataSource(audioPath);
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int videoTrack = addTrack(video, "video/", muxer);
            // A missing audio track is allowed: audioTrack is then -1, copySamples returns at once
            // for it, and the output holds video only.
            if (videoTrack < 0) {
                throw new IllegalArgumentException("no video track");
            }
            int audioTrack = addTrack(audio, "audio/", muxer);
            muxer.start();
            copySamples(video, videoTrack, muxer);
            copySamples(audio, audioTrack, muxer);
            muxer.stop();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "combine " + videoPath + " + " + audioPath, e);
            new File(outPath).delete();
            return false;
        } finally {
            video.release();
            audio.release();
            if (muxer != null) {
                try {
                    // release is guarded so that an exception thrown here cannot escape the
                    // finally and replace the boolean already being returned.
                    muxer.release();
                } catch (RuntimeException e) {
                    Log.e(TAG, "release", e);
                }
            }
        }
    }

    /** Selects the first track whose type starts with the prefix and adds it; -1 if there is none. */
    private static int addTrack(MediaExtractor extractor, String mimePrefix, MediaMuxer muxer) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                extractor.selectTrack(i);
                return muxer.addTrack(format);
            }
        }
        return -1;
    }

    private static void copySamples(MediaExtractor extractor, int track, MediaMuxer muxer) {
        if (track < 0) {
            return;
        }
        // Each sample has to fit in 1024 * 1024 bytes, because readSampleData writes it into this
        // buffer from offset 0.
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        buffer.clear();
        // readSampleData returns a negative size once the track has no more samples, which ends
        // the loop. advance returning false ends it too.
        while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
            info.offset = 0;
            info.presentationTimeUs = extractor.getSampleTime();
            info.flags = extractor.getSampleFlags();
            // The extractor's flags pass through unchanged, so sync-frame marks carry over into
            // the output.
            muxer.writeSampleData(track, buffer, info);
            if (!extractor.advance()) {
                break;
            }
            buffer.clear();
        }
    }
}
