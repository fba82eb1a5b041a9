/*
 * Broadcast receiver that turns wired-plug and Bluetooth-headset events into one boolean for
 * MediaPlayerUtil.changPlayVolume: true when a headset is now connected, false when it is gone.
 */
package cn.j.lib.service;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.j.lib.utils.MediaPlayerUtil;

/**
 * Tells the dance music player when a wired or Bluetooth headset comes or goes.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // The "state" extra is 1 when plugged in; a missing extra defaults to 0 and counts as
            // unplugged.
            MediaPlayerUtil.getInstance().changPlayVolume(intent.getIntExtra("state", 0) == 1);
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            // Connecting and disconnecting states are skipped, so only a settled connect or
            // disconnect changes the volume.
            if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_DISCONNECTED) {
                MediaPlayerUtil.getInstance().changPlayVolume(state == BluetoothProfile.STATE_CONNECTED);
            }
        }
    }
}
