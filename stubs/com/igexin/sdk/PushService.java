package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * Stand-in for Getui's push service (the long connection to the push server). Started plainly,
 * it registers: the client id and the online state go to the registered intent service. A
 * pass-through message from the push server arrives as a start intent carrying the payload bytes
 * under {@link #EXTRA_PAYLOAD} (and optionally "appid", "taskid"); it is handed on the same way.
 */
public class PushService extends Service {
    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent out = PushManager.intentServiceIntent(this);
        if (out != null) {
            String cid = PushManager.clientId(this);
            byte[] payload = intent == null ? null : intent.getByteArrayExtra(EXTRA_PAYLOAD);
            if (payload == null) {
                out.putExtra(GTIntentService.EXTRA_CLIENT_ID, cid).putExtra(GTIntentService.EXTRA_ONLINE, true);
            } else {
                out.putExtra(GTIntentService.EXTRA_MESSAGE, new GTTransmitMessage(intent.getStringExtra("appid"),
                        intent.getStringExtra("taskid"), UUID.randomUUID().toString(), payload, getPackageName(), cid));
            }
            startService(out);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
