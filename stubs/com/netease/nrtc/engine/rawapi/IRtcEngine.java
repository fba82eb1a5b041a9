package com.netease.nrtc.engine.rawapi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase RTC engine (com.netease.nrtc.engine.rawapi.IRtcEngine), which the
 * wrapper's absent native library creates and joins to a channel. No server stands behind it: it
 * routes the speaker through the device's AudioManager, leaves the channel it holds (-1 when it
 * holds none) and reads the voice permissions the app lacks from the device.
 */
public class IRtcEngine {
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE};

    /** The channel the engine is in, 0 for none. */
    public long channel;

    private final AudioManager audio;

    public IRtcEngine(Context context) {
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static List<String> checkPermission(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public void setSpeakerphoneOn(boolean on) {
        audio.setSpeakerphoneOn(on);
    }

    public boolean isSpeakerphoneOn() {
        return audio.isSpeakerphoneOn();
    }

    public int leaveChannel() {
        if (channel == 0) {
            return -1;
        }
        channel = 0;
        return 0;
    }
}
