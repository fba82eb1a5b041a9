/*
 * Calls the NRTCSDK, RtcConfigHelper and RtcParamHelper entry points directly. The UI-thread ones
 * are called both from the main thread and from a second thread through onOtherThread. Results are
 * checked on the AudioManager, the engine's channel field and the filled config and parameter
 * objects.
 */
package com.netease.wrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioManager;

import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.RtcParameters;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wrapper's jobs, called as its native or C# caller calls them. */
@RunWith(RobolectricTestRunner.class)
public class NrtcWrapperJobsTest {
    /**
     * These are instance fields, so each test gets a new engine built on the test application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final IRtcEngine engine = new IRtcEngine(app);
    private final AudioManager audio = app.getSystemService(AudioManager.class);

    /** Runs the call on another thread while the main looper serves what it posts. */
    private static <T> T onOtherThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Thread thread = new Thread(task);
        thread.start();
        // While the thread lives, the main looper is idled every 10 ms. A call that posts to the
        // main thread and waits for the answer can then finish instead of blocking.
        while (thread.isAlive()) {
            shadowOf(getMainLooper()).idle();
            thread.join(10);
        }
        // Gives the call's result, or throws its exception wrapped in an ExecutionException.
        return task.get();
    }

    @Test
    public void setSpeakerOnUiThread() throws Exception {
        NRTCSDK.SetSpeakerOnUiThread(engine, true);
        // Runs whatever the call posted to the main thread before the check.
        shadowOf(getMainLooper()).idle();
        assertTrue(audio.isSpeakerphoneOn());
        onOtherThread(() -> {
            NRTCSDK.SetSpeakerOnUiThread(engine, false);
            return null;
        });
        // Idled again in case the call from the other thread only posted its work.
        shadowOf(getMainLooper()).idle();
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void getSpeakerOnUiThread() throws Exception {
        audio.setSpeakerphoneOn(true);
        assertTrue(NRTCSDK.GetSpeakerOnUiThread(engine));
        audio.setSpeakerphoneOn(false);
        assertFalse(onOtherThread(() -> NRTCSDK.GetSpeakerOnUiThread(engine)));
    }

    @Test
    public void leaveChannelOnUiThread() throws Exception {
        engine.channel = 1001;
        assertEquals(0, NRTCSDK.LeaveChannelOnUiThread(engine));
        assertEquals(0, engine.channel);
        engine.channel = 1002;
        // Integer.valueOf is used because the result comes back boxed through the generic helper.
        assertEquals(Integer.valueOf(0), onOtherThread(() -> NRTCSDK.LeaveChannelOnUiThread(engine)));
        assertEquals(0, engine.channel);
    }

    @Test
    public void checkPermissionListsTheMissingOnes() {
        shadowOf(app).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // With the other three granted, only RECORD_AUDIO is named, as a JSON array string.
        assertEquals("[\"android.permission.RECORD_AUDIO\"]", RtcConfigHelper.CheckPermission(app));
    }

    @Test
    public void setRtcConfigByJson() {
        RtcConfig config = new RtcConfig();
        // The dispatch value is a JSON string holding JSON, so it is escaped twice. The empty
        // second turn group is absent from the expected list. The cid fills both the channel and,
        // as decimal text, the token.
        RtcConfigHelper.SetRtcConfigByJson(config, "{\"cid\":123456789012,\"dispatch\":"
                + "\"{\\\"turnaddrs\\\":[[\\\"turn1.test:3478\\\",\\\"turn2.test:3478\\\"],[]],"
                + "\\\"proxyaddrs\\\":[\\\"proxy.test:80\\\"]}\"}");
        assertEquals(123456789012L, config.channel);
        assertEquals("123456789012", new String(config.encryptToken));
        assertEquals(2, config.userType);
        assertEquals(Arrays.asList(Arrays.asList("turn1.test:3478", "turn2.test:3478")), config.turn);
        assertEquals(Arrays.asList("proxy.test:80"), config.proxy);
    }

    @Test
    public void rtcParamHelperSetsAndChecks() {
        RtcParamHelper helper = new RtcParamHelper();
        RtcParameters params = new RtcParameters();
        helper.setBoolean(params, "audio.speakerphone", true);
        helper.setInt(params, "session.user_type", 2);
        assertEquals(true, params.values.get("audio.speakerphone"));
        assertEquals(2, params.values.get("session.user_type"));
        // session.user_type is writable but not changeable at run time, unlike audio.speakerphone.
        assertTrue(helper.writeSupported("session.user_type"));
        assertFalse(helper.runTimeSupported("session.user_type"));
        assertTrue(helper.runTimeSupported("audio.speakerphone"));
    }
}
