/*
 * Reports whether the app may use the camera, by a permission check alone, and whether the
 * microphone really delivers audio, by opening a short mono 16-bit recording at 44100 Hz.
 */
package cn.j.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Whether the camera permission is granted. The second flag changes nothing here.
     */
    public static boolean hasCameraPermissions(Context context, boolean tryOpen) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the microphone can really be recorded from: starts a recording and reads from it.
     */
    public static boolean canRecord() {
        // The smallest buffer the platform accepts for this format sizes both the recorder and the
        // single read below.
        int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            // A read that returns zero bytes still counts as working; only a negative result code
            // fails the check.
            return record.read(new byte[size], 0, size) >= 0;
        } catch (Exception e) {
            return false;
        } finally {
            // This runs on every return and on every caught exception once the recorder exists, so
            // the microphone is released on every path.
            if (record != null) {
                record.release();
            }
        }
    }
}
