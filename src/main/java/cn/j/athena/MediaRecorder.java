/*
 * Records a GL texture into an H.264 MP4 on its own thread, optionally adds an audio track and can
 * turn the result into a GIF. It reports progress, completion or failure to an
 * IMediaRecordListener. A Builder fills one instance; start() runs run(), which sets up a
 * surface-input JVideoEncoder feeding a MediaMuxer and steps it every 30 ms until stopRecord
 * clears isRunning. Then it releases the encoder and finishes the file. cancelRecord also sets
 * isCancel, and run then deletes its output and returns without a listener call; both flags are
 * written and read under the instance lock.
 */
package cn.j.athena;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.j.athena.media.JQueuedMuxer;
import cn.j.athena.media.JVideoEncoder;
import cn.j.athena.surface.JInputSurfaceCodec;
import cn.j.athena.utils.JAVMuxUtility;
import cn.j.lib.utils.GifMaker;
import cn.j.lib.utils.ImageSize;
import cn.j.lib.utils.MediaUtils;

import java.io.File;

public class MediaRecorder extends Thread {
    private static final String TAG = MediaRecorder.class.getSimpleName();
    
    private static final String     MEDIA_FORMAT_MIME = "video/avc";
    /**
     * Width and height fallback used when no positive size is given, both in the constructor and
     * in createVideoFormat.
     */
    private static final int MEIDA_FORMAT_WIDTH = 540;
    private static final int MEDIA_FORMAT_HEIGHT  = 540;
    /**
     * 8192 * 1000 = 8,192,000 bits per second.
     */
    private static final int MEDIA_FORMAT_RATE = 8192 * 1000;
    private static final int MEDIA_FORMAT_FRAME = 30;
    /**
     * KEY_I_FRAME_INTERVAL is in seconds, so one key frame every 5 seconds.
     */
    private static final int MEDIA_FORMAT_FRAMEINTERVAL = 5;
    
    private String mInputAudio;
    private String mOutputDir;
    private String mOutputPath;
    private EGLContext mShareEGLContext;
    /**
     * GL texture id handed to JInputSurfaceCodec; -1 until setTexturePtr is called.
     */
    private int mTexturePtr ;
    private MediaMuxer mMediaMuxer;
    private JVideoEncoder mVideoEncoder;
    private IMediaRecordListener mRecordListener;
    private RecordType mRecordType = RecordType.Mp4;
    /**
     * Expected recording length in milliseconds; run divides written microseconds by 1000 and then
     * by this value to get progress.
     */
    private int mDuration;
    private int mOutWidth;
    private int mOutHeight;
    /**
     * Set true only by setupRecord once the encoder is ready and cleared by stopRecord; run leaves
     * its encode loop when it reads false.
     */
    private volatile boolean isRunning;
    /**
     * Once set, run deletes its output at the next of its two checks after the loop and returns
     * without calling the listener.
     */
    private volatile boolean isCancel;
    private final boolean debug = true;
    
    /**
     * Private, so instances come only from Builder; the thread is named after the class.
     */
    private MediaRecorder() {
        super(TAG);
        mOutWidth = MEIDA_FORMAT_WIDTH;
        mOutHeight = MEDIA_FORMAT_HEIGHT;
        mTexturePtr =  -1;
        mRecordType = RecordType.Mp4;
    }
    
    private void setInputAudio(String inputAudio) {
        mInputAudio = inputAudio;
    }
    
    private void setOutputDir(String outputDir) {
        mOutputDir = outputDir;
    }
    
    private void setTexturePtr(int texturePtr) {
        mTexturePtr = texturePtr;
    }
    
    private void setRecordType(RecordType recordType) {
        this.mRecordType = recordType;
    }
    
    /**
     * Returns early while not running, so a stop before setupRecord finishes has no effect;
     * otherwise the loop ends after its current step and 30 ms sleep.
     */
    public void stopRecord() {
        if (!isRunning) {
            return;
        }
        synchronized (this) {
            isRunning = false;
        }
    }
    
    /**
     * isCancel is set before stopping so run sees it when it leaves the loop; a cancel arriving
     * after run's last check no longer stops GIF conversion or completion.
     */
    public void cancelRecord() {
        synchronized (this) {
            isCancel = true;
        }
        stopRecord();
    }
    
    @Override
    public void run() {
        stopRecord();
        String outputTmpFile = null;
        try {
            // Path the muxer writes to; it is deleted on failure or cancel, or renamed or combined
            // with audio later.
            outputTmpFile = setupRecord();
            while (true) {
                mVideoEncoder.stepPipeline();
                // Example: 1,500,000 µs written with mDuration 3000 gives 0.5, reported as 0.5 /
                // 1.1 ≈ 0.45; the cap at 1 keeps loop progress at or below about 0.91, leaving
                // 0.95 and 1.0 for the audio step and completion.
                float calcProgress = mVideoEncoder.getWrittenTimeUs() / 1000.0f / mDuration;
                float playProgress = (calcProgress > 1f ? 1f : calcProgress) / 1.1f;
                onRecordProgress(playProgress);
                sleep(30);
                synchronized (this) {
                    if (!isRunning)
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseEncoder();
            onRecordFailed(e.getMessage(), outputTmpFile);
            return;
        }
        // Releasing stops the MediaMuxer, which finalizes the MP4 before its size is checked
        // below.
        releaseEncoder();
        synchronized (this) {
            if (isCancel) {
                MediaUtils.deleteMediaFile(outputTmpFile);
                return;
            }
        }
        // A missing or zero-length file counts as failure even without an exception.
        if (!MediaUtils.mediaFileExist(outputTmpFile) || new File(outputTmpFile).length() <= 0) {
            onRecordFailed("file size error", outputTmpFile);
            return;
        }
        // Final name is the elapsed-realtime clock in milliseconds plus ".mp4".
        String outputRealFile = getOutputRealFile("mp4");
        // With an existing audio file, the video-only temp file and the audio are combined into
        // the final file, and both inputs are deleted afterwards, so the audio file passed in is
        // consumed.
        if (MediaUtils.mediaFileExist(mInputAudio)) {
            JAVMuxUtility.combineMedia(outputTmpFile, mInputAudio, outputRealFile);
            onRecordProgress(0.95f);
            MediaUtils.deleteMediaFile(outputTmpFile);
            MediaUtils.deleteMediaFile(mInputAudio);
            mOutputPath = outputRealFile;
        } else {
            // Without audio the temp file is just renamed; a failed rename deletes it and reports
            // failure.
            if (MediaUtils.renameTo(outputTmpFile, outputRealFile)) {
                mOutputPath = outputRealFile;
                Log.i(TAG, "output rename:" + mOutputPath);
            } else {
                onRecordFailed("rename error", outputTmpFile);
                return;
            }
        }
        synchronized (this) {
            if (isCancel) {
                MediaUtils.deleteMediaFile(mOutputPath);
                return;
            }
        }
        // For GIF, convertToGIF sends completion or failure itself; for MP4, progress is set to
        // 1.0 before completion.
        if(mRecordType == RecordType.Gif) {
            convertToGIF(mOutputPath, mOutWidth, mOutHeight);
        } else {
            onRecordProgress(1.0f);
            onRecordComplete(mOutputPath);
        }
    }
    
    private void onRecordProgress(float progress) {
        if (mRecordListener != null) {
            mRecordListener.onRecordProgress(progress);
        }
    }
    
    private void onRecordComplete(String outputPath) {
        if (mRecordListener != null) {
            mRecordListener.onRecordComplete(outputPath);
        }
    }
    
    private void onRecordFailed(String error, String deleteFile) {
        // The partial file is deleted before the listener hears of the failure.
        if (!TextUtils.isEmpty(deleteFile))
            MediaUtils.deleteMediaFile(deleteFile);
        if (mRecordListener != null) {
            mRecordListener.onRecordFailed(error);
        }
    }
    
    /**
     * Creates the muxer, a video-only JQueuedMuxer over it, a surface input sharing
     * mShareEGLContext and reading mTexturePtr, then the encoder at a fresh timestamped path.
     * isRunning turns true only after encoder setup succeeds.
     */
    private String setupRecord() throws Exception {
        String outputRealFile = getOutputRealFile("");
        mMediaMuxer = new MediaMuxer(outputRealFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        JQueuedMuxer videoMuxer = new JQueuedMuxer(mMediaMuxer);
        videoMuxer.setOnlyVideo(true);
        JInputSurfaceCodec inputSurfaceCodec = new JInputSurfaceCodec(mShareEGLContext, mOutWidth, mOutHeight);
        inputSurfaceCodec.setInputTexturePtr(mTexturePtr);
        mVideoEncoder = new JVideoEncoder(createVideoFormat(mOutWidth, mOutHeight), videoMuxer, inputSurfaceCodec);
        mVideoEncoder.setup();
        synchronized (MediaRecorder.this) {
            isRunning = true;
        }
        return outputRealFile;
    }
    
    /**
     * The muxer is stopped and released before the encoder; each part catches RuntimeException and
     * nulls its field in finally, so a repeat call does nothing and a failing muxer stop does not
     * skip the encoder release.
     */
    private void releaseEncoder() {
        if (mMediaMuxer != null) {
            try {
                mMediaMuxer.stop();
                mMediaMuxer.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "Failed to release muxer.", e);
            } finally {
                mMediaMuxer = null;
            }
        }
        if (mVideoEncoder != null) {
            try {
                mVideoEncoder.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "Could not shutdown extractor, codecs and muxer pipeline.", e);
            } finally {
                mVideoEncoder = null;
            }
        }
    }
    
    private void convertToGIF(String videoPath, int outWidth, int outHeight) {
        if (!MediaUtils.mediaFileExist(videoPath)) {
            onRecordFailed("视频路径不存在~", videoPath);
            return;
        }
        int duration = MediaUtils.getVideoDuration(videoPath);
        ImageSize size = MediaUtils.getVideoSize(videoPath);
        int fps;
        int smallSize;
        // Duration in milliseconds picks the settings: up to 2000 gives 12 fps and divisor 360,
        // above 2000 up to 3000 gives 5 fps and 300, above 3000 gives 4 fps and 300.
        if (duration > 2000 && duration <= 3000) {
            fps = 5;
            smallSize = 300;
        } else if (duration > 3000) {
            fps = 4;
            smallSize = 300;
        } else {
            fps = 12;
            smallSize = 360;
        }
        String outputRealFile = getOutputRealFile("gif");
        // First argument is the integer quotient of video height by the divisor, e.g. 540 / 360 =
        // 1; the frame delay passed next is 1000 / fps, e.g. 83 ms at 12 fps.
        GifMaker gifMaker = new GifMaker(size.getHeight()/smallSize, fps);
        gifMaker.makeGifFromVideo(videoPath, 0, duration, 1000 / fps, outputRealFile);
        // Success is judged only by the GIF file existing; the MP4 is deleted on success, and
        // onRecordFailed deletes it otherwise.
        if (MediaUtils.mediaFileExist(outputRealFile)) {
            mOutputPath = outputRealFile;
            onRecordComplete(outputRealFile);
            MediaUtils.deleteMediaFile(videoPath);
        } else {
            onRecordFailed("图片生成失败-2~", videoPath);
        }
    }
    
    private MediaFormat createVideoFormat(int outWidth, int outHeight) {
        // Non-positive width or height falls back to 540; COLOR_FormatSurface makes the encoder
        // take frames from an input Surface rather than from buffers.
        MediaFormat format = MediaFormat.createVideoFormat(MEDIA_FORMAT_MIME, outWidth > 0 ? outWidth : MEIDA_FORMAT_WIDTH,
                outHeight > 0 ? outHeight : MEDIA_FORMAT_HEIGHT);
        format.setInteger(MediaFormat.KEY_BIT_RATE, MEDIA_FORMAT_RATE);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, MEDIA_FORMAT_FRAME);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, MEDIA_FORMAT_FRAMEINTERVAL);
        return format;
    }
    
    /**
     * Shrinks width by 4 per step, keeping the aspect ratio, until width times height is at most
     * 32400 (bitRate above 6000) or else 57600; a smaller area is returned as is. Example: 200x200
     * at bitRate 8000 steps 200, 196 … 180 and stops at 180x180. The result is constructed with
     * height first, then width.
     */
    private ImageSize calculationScale(float width, float height, int bitRate) {
        float bitScale = bitRate > 6000 ? 180 * 180 : 240 * 240;
        if (width * height < bitScale)
            return new ImageSize((int) width, (int) height);
        int odd = 0;
        float resWidth = width;
        float resHeight = height;
        while (resWidth * resHeight > bitScale) {
            resWidth = width - odd;
            resHeight = resWidth / width * height;
            odd += 4;
        }
        return new ImageSize((int) resHeight, (int) resWidth);
    }
    
    /**
     * Fixed name inside mOutputDir, so each call with the same postfix gives the same path.
     */
    private String getOutputTmpFile(String postfix) {
        return mOutputDir.concat(File.separator).concat("start_tmp").concat(".").concat(postfix);
    }
    
    private String getOutputOnlyFile(String postfix) {
        return mOutputDir.concat(File.separator).concat("star_output").concat(".").concat(postfix);
    }
    
    /**
     * Name is SystemClock.elapsedRealtime() in milliseconds, so two calls within the same
     * millisecond give the same path.
     */
    private String getOutputRealFile(String postfix) {
        return mOutputDir.concat(File.separator).concat(String.valueOf(SystemClock.elapsedRealtime())).concat(".")
                .concat(postfix);
    }
    
    /**
     * Fills a single MediaRecorder created with the Builder; build returns that same instance
     * every time, and as a Thread it can be started only once.
     */
    public static class Builder {
        
        private MediaRecorder unityRecordManager = new MediaRecorder();
        
        public Builder setContext(EGLContext context) {
            unityRecordManager.mShareEGLContext = context;
            // context must be non-null, since equals is called on it for this log line.
            Log.e(TAG, ""+ context.equals(EGL14.EGL_NO_CONTEXT) + " " + context.hashCode());
            return this;
        }
        
        /**
         * Stored as given; non-positive sizes are replaced by 540 only in the encoder format, not
         * in the surface passed to JInputSurfaceCodec.
         */
        public Builder setOutSize(int outWidth, int outHeight) {
            unityRecordManager.mOutHeight = outHeight;
            unityRecordManager.mOutWidth = outWidth;
            return this;
        }
        
        public Builder setInputAudio(String inputAudio) {
            unityRecordManager.setInputAudio(inputAudio);
            return this;
        }
        
        public Builder setRecordType(RecordType recordType) {
            unityRecordManager.setRecordType(recordType);
            return this;
        }
        
        public Builder setTexturePtr(int texturePtr) {
            unityRecordManager.setTexturePtr(texturePtr);
            return this;
        }
        
        public Builder setOutputDir(String outputDir) {
            unityRecordManager.setOutputDir(outputDir);
            return this;
        }
        
        /**
         * Milliseconds; read only to scale progress.
         */
        public Builder setDuration(int duration) {
            unityRecordManager.mDuration = duration;
            return this;
        }
        
        /**
         * May stay null; every notification checks for null first.
         */
        public Builder setRecordListener(IMediaRecordListener recordListener) {
            unityRecordManager.mRecordListener = recordListener;
            return this;
        }
        
        public MediaRecorder build() {
            return unityRecordManager;
        }
    }
    
}
