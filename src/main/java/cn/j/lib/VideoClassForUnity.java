package cn.j.lib;

import android.opengl.EGL14;

import cn.j.athena.IMediaRecordListener;
import cn.j.athena.MediaRecorder;
import cn.j.athena.RecordType;

/**
 * Unity's recording entry. Unity calls it on its render thread, whose GL context the recorder
 * shares to read the texture. The result (the file's path, progress or an error) goes to the
 * listener set here: Unity sets one with an AndroidJavaProxy of {@link IMediaRecordListener}.
 */
public class VideoClassForUnity {
    private IMediaRecordListener recordListener;
    private MediaRecorder mediaRecorder;

    public void setRecordListener(IMediaRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * Starts recording the texture into the app's external files folder.
     *
     * @param recordType 1 for an MP4, 2 for a GIF
     * @param duration   expected length in ms, for the progress
     * @param inputAudio audio file muxed into the video (and then deleted); ignored if missing
     */
    public void _startRecord(int texturePtr, int width, int height, int recordType, int duration, String inputAudio) {
        mediaRecorder = new MediaRecorder.Builder()
                .setContext(EGL14.eglGetCurrentContext())
                .setTexturePtr(texturePtr)
                .setOutSize(width, height)
                .setRecordType(recordType == 2 ? RecordType.Gif : RecordType.Mp4)
                .setDuration(duration)
                .setInputAudio(inputAudio)
                .setOutputDir(JcnApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath())
                .setRecordListener(recordListener)
                .build();
        mediaRecorder.start();
    }

    public void _stopRecord() {
        if (mediaRecorder != null) {
            mediaRecorder.stopRecord();
        }
    }

    /** Stops without a result; the recording's files are deleted. */
    public void _cancelRecord() {
        if (mediaRecorder != null) {
            mediaRecorder.cancelRecord();
        }
    }
}
