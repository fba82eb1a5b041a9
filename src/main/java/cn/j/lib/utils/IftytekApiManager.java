/*
 * Wraps one shared iFlytek recognizer for Unity: init creates it once with Mandarin and plain-text
 * results. startListening clears the buffered text and starts a session, and the listener appends
 * each partial result, sending the joined text to SpeechCtrl when the last one arrives. Failures
 * from init, from starting and from the listener all reach Unity as OnSpeechError with the numeric
 * code. init must run before the listening methods, which use the recognizer directly.
 */
package cn.j.lib.utils;

import android.app.Activity;
import android.os.Bundle;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.unity3d.player.UnityPlayer;

/**
 * Speech recognition through iFlytek. Unity gets SpeechCtrl.OnSpeechResult(text) when a phrase is
 * recognised, and SpeechCtrl.OnSpeechError(code) when recognition fails.
 */
public class IftytekApiManager {
    private static final String APP_ID = "YOUR_IFLYTEK_APP_ID";
    private static IftytekApiManager instance;
    private SpeechRecognizer recognizer;
    /**
     * Collects the current session's partial results; cleared at each start.
     */
    private final StringBuilder text = new StringBuilder();

    public static synchronized IftytekApiManager getInstance() {
        if (instance == null) {
            instance = new IftytekApiManager();
        }
        return instance;
    }

    /**
     * Creates the recognizer on first use.
     */
    public IftytekApiManager init(Activity activity) {
        if (recognizer == null) {
            // The app id goes in as an appid=value parameter string.
            SpeechUtility.createUtility(activity.getApplicationContext(), SpeechConstant.APPID + "=" + APP_ID);
            // The callback reports only a failed initialisation to Unity.
            recognizer = SpeechRecognizer.createRecognizer(activity.getApplicationContext(), code -> {
                if (code != ErrorCode.SUCCESS) {
                    UnityPlayer.UnitySendMessage("SpeechCtrl", "OnSpeechError", String.valueOf(code));
                }
            });
            recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            recognizer.setParameter(SpeechConstant.RESULT_TYPE, "plain");
        }
        return this;
    }

    public void startListening() {
        // Clearing here keeps text from an earlier session out of the next result.
        text.setLength(0);
        int code = recognizer.startListening(listener);
        if (code != ErrorCode.SUCCESS) {
            UnityPlayer.UnitySendMessage("SpeechCtrl", "OnSpeechError", String.valueOf(code));
        }
    }

    public void stopListening() {
        recognizer.stopListening();
    }

    public void cancelListening() {
        recognizer.cancel();
    }

    private final RecognizerListener listener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // Results arrive in pieces; only the last triggers the message, so Unity gets the
            // whole phrase once.
            text.append(result.getResultString());
            if (isLast) {
                UnityPlayer.UnitySendMessage("SpeechCtrl", "OnSpeechResult", text.toString());
            }
        }

        @Override
        public void onError(SpeechError error) {
            UnityPlayer.UnitySendMessage("SpeechCtrl", "OnSpeechError", String.valueOf(error.getErrorCode()));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
}
