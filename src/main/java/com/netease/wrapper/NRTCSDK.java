/*
 * Runs native engine creation and speakerphone and leave-channel calls on the Android main thread,
 * and holds one shared application Context. Each blocking helper first checks whether it is
 * already on the main thread and, if so, calls directly. Otherwise it posts a Runnable to a
 * main-looper Handler, waits on a one-count latch, and returns the value the Runnable stored in a
 * one-element array. Setting the speakerphone only posts and returns at once.
 */
package com.netease.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.nrtc.engine.rawapi.IRtcEngine;

import java.util.concurrent.CountDownLatch;

public class NRTCSDK {
    /**
     * Implemented in native code; MyRunOnUiThread passes its log path as the second argument.
     */
    public native static boolean nrtc_create_rtc_engine(String appKey,String ext_json,Context context);

    /**
     * Static, so every caller shares one Context until setContext replaces it; null before the
     * first call.
     */
    private static Context context_;

    public static void setContext(Context context)
    {
        context_ = context;
    }

    public static Context getContext() {
        return context_;
    }




    public static boolean MyRunOnUiThread(final String appkey ,final String log_path , final Context context)
    {
        // The direct call is required here: posting and then awaiting the latch on the main thread
        // would block the very thread that must run the task, so the latch would never reach zero.
        if ( Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            return nrtc_create_rtc_engine(appkey,log_path,context);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array lets the anonymous Runnable write a result that a final local could
        // not hold; the latch countdown makes that write visible once await returns.
        final boolean[] create_result = {false};

        handler.post(new Runnable() {
            @Override
            public void run() {
                create_result[0] = nrtc_create_rtc_engine(appkey,log_path,context);
                countDownLatch.countDown();
            }
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early and returns the array's initial false, whatever the
            // engine creation later returns.
            e.printStackTrace();
        }
        return create_result[0];
    }

    public static void SetSpeakerOnUiThread(final IRtcEngine engine, final boolean speak_on)
    {
        // Always posted, even from the main thread, and the method returns before the change is
        // applied; a GetSpeakerOnUiThread made right after on the main thread runs before the
        // posted change.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                engine.setSpeakerphoneOn(speak_on);
            }
        });
    }
    public static boolean GetSpeakerOnUiThread(final IRtcEngine engine)
    {
        if ( Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            return engine.isSpeakerphoneOn();
        }

        Handler handler = new Handler(Looper.getMainLooper());
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final boolean[] speak_on = {false};

        handler.post(new Runnable() {
            @Override
            public void run() {
                speak_on[0] = engine.isSpeakerphoneOn();
                countDownLatch.countDown();
            }
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return speak_on[0];
    }

    public static int LeaveChannelOnUiThread(final IRtcEngine engine)
    {
        Log.i("Leave Channel:","LeaveChannelOnUiThread");
        if ( Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            return engine.leaveChannel();
        }

        Handler handler = new Handler(Looper.getMainLooper());
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Starts at 1, so an interrupted wait returns 1 rather than a result from the engine.
        final int[] leave_result = {1};

        handler.post(new Runnable() {
            @Override
            public void run() {
                leave_result[0] = engine.leaveChannel();
                countDownLatch.countDown();
            }
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return leave_result[0];
    }


}
