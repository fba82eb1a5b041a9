package cn.j.lib.utils;

import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import cn.j.lib.JcnApplication;
import cn.j.lib.service.HeadsetPlugReceiver;

/**
 * Process-wide singleton holding one MediaPlayer and the headset receiver that is registered
 * alongside it.
 */
public class MediaPlayerUtil {

    private static MediaPlayerUtil instance;
    private MediaPlayer mPlayer;
    private HeadsetPlugReceiver headsetPlugReceiver;

    private MediaPlayerUtil() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static MediaPlayerUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    /**
     * Reuses the existing player when there is one, reset to idle for the new track; a new one is
     * created only after stopDanceMusic has released the previous player.
     */
    public void initDanceMusic(String filePath) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            mPlayer.reset();
        }
        try {
            // Both channels are set to 30% of full volume.
            mPlayer.setVolume(0.3f, 0.3f);
            mPlayer.setDataSource(JcnApplication.getAppContext(), Uri.parse(filePath));
            // Synchronous prepare, so the player is ready to start when this returns. A failure is
            // printed and the player released, so seekToPlay finds none to start.
            mPlayer.prepare();
            // Reached only after prepare succeeds, so a failed load registers no receiver. One
            // receiver serves every track.
            if (headsetPlugReceiver == null) {
                registerHeadsetPlugReceiver();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopDanceMusic();
        }
    }


    /**
     * 注册一个耳机插拔的监听器
     */
    private void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        JcnApplication.getAppContext().registerReceiver(headsetPlugReceiver, filter);
    }


    public void stopDanceMusic() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            // Stop runs only while playing; reset and release always follow. Clearing the field
            // makes the next init build a fresh player.
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
            // The receiver is unregistered only when a player existed.
            if (headsetPlugReceiver != null) {
                JcnApplication.getAppContext().unregisterReceiver(headsetPlugReceiver);
                headsetPlugReceiver = null;
            }
        }
    }

    public void pauseDanceMusic() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * progress is a position in milliseconds. Playback starts from there if it is not already
     * running.
     */
    public void seekToPlay(int progress) {
        if (mPlayer != null) {
            mPlayer.seekTo(progress);
            if (!mPlayer.isPlaying()) {
                mPlayer.start();
            }
        }
    }

    /**
     * In a headset the music plays at 10% of full volume, on the speaker at the usual 30%.
     */
    public void changPlayVolume(boolean isHeadSetOnLine){
        if (mPlayer != null) {
            float volume = isHeadSetOnLine ? 0.1f : 0.3f;
            mPlayer.setVolume(volume, volume);
        }
    }
}
