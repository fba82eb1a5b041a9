package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;


/**
 * Stand-in for iFlytek's cloud speech recognizer. There is no recognition engine here: it records
 * the microphone while listening and reports the volume it hears; on stop it answers an empty
 * result when it heard sound, or the "no speech" error when it heard only silence. Callbacks arrive
 * on the main thread, as the SDK delivers them.
 */
public class SpeechRecognizer {
    private static final int RATE = 16000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;
    private volatile boolean listening;
    private volatile boolean heardSpeech;
    private Thread recording;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        int code = SpeechUtility.utility == null ? ErrorCode.ERROR_NOT_INIT : ErrorCode.SUCCESS;
        recognizer.main.post(() -> initListener.onInit(code));
        return recognizer;
    }

    /** The recognizer has no engine that the language or result type could change. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        if (SpeechUtility.utility == null) {
            return ErrorCode.ERROR_NOT_INIT;
        }
        stopRecording();
        int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        try {
            record.startRecording();
        } catch (Exception e) {
            record.release();
            return ErrorCode.ERROR_AUDIO_RECORD;
        }
        this.listener = listener;
        heardSpeech = false;
        listening = true;
        recording = new Thread(() -> {
            short[] buffer = new short[size / 2];
            int lastVolume = -1;
            while (listening) {
                int read = record.read(buffer, 0, buffer.length);
                int peak = 0;
                for (int i = 0; i < read; i++) {
                    peak = Math.max(peak, Math.abs(buffer[i]));
                }
                int volume = peak * 30 / Short.MAX_VALUE;
                if (volume > 0 && !heardSpeech) {
                    heardSpeech = true;
                    main.post(listener::onBeginOfSpeech);
                }
                if (volume != lastVolume) {
                    lastVolume = volume;
                    // The audio is passed as null here, while the iFlytek SDK hands the recorded
                    // audio bytes along with each volume value.
                    main.post(() -> listener.onVolumeChanged(volume, null));
                }
            }
            record.release();
        });
        recording.start();
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        if (!stopRecording()) {
            return;
        }
        RecognizerListener l = listener;
        boolean speech = heardSpeech;
        main.post(() -> {
            l.onEndOfSpeech();
            if (speech) {
                l.onResult(new RecognizerResult(""), true);
            } else {
                l.onError(new SpeechError(ErrorCode.ERROR_NO_SPEECH));
            }
        });
    }

    public void cancel() {
        stopRecording();
    }

    private boolean stopRecording() {
        if (!listening) {
            return false;
        }
        listening = false;
        try {
            recording.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }
}
