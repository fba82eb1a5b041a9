/*
 * Drives the voice singleton the way the Unity bridge does and checks the static
 * `RtcEngine.engine` and its channels to see what the manager set up. Each test builds a
 * Robolectric activity and calls `init(activity)` before `joinMainChannel`. Messages sent to Unity
 * are read back through `TestSupport.unityLog()`. The `@After` hook leaves both channels and
 * destroys the engine, because `getInstance()` hands the same manager to every test.
 */
package cn.j.lib.agora;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;

import cn.j.lib.TestSupport;

import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The voice jobs, called on AgoraSdkManager as JavaClassForUnity calls it, with Unity's activity. */
@RunWith(RobolectricTestRunner.class)
public class AgoraJobsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every test instance gets the same manager, so state left by one test would reach the next
     * without the teardown below.
     */
    private final AgoraSdkManager agora = AgoraSdkManager.getInstance();

    /**
     * Sub channel first, then main, then `destroy`. The destroy test shows `destroy` sets
     * `RtcEngine.engine` to null, so the next test's `init` starts from no engine.
     */
    @After
    public void leaveAndDestroy() {
        agora.leaveSubChannel();
        agora.leaveMainChannel();
        agora.destroy();
    }

    /**
     * Linear search of the engine's channels by id. It returns null when none matches, which the
     * tests use to prove a channel was left.
     */
    private static RtcChannel channel(String id) {
        for (RtcChannel channel : RtcEngine.engine.channels) {
            if (channel.channelId.equals(id)) {
                return channel;
            }
        }
        return null;
    }

    @Test
    public void joinMainChannelSetsUpOneEngineAndPublishes() {
        agora.init(activity).joinMainChannel("token1", "room", (int) 7L);
        RtcEngine engine = RtcEngine.engine;
        assertEquals(1, engine.audioProfile);
        assertEquals(5, engine.audioScenario);
        assertEquals(0, engine.channelProfile);
        assertFalse(engine.videoEnabled || engine.inEarMonitoring);
        assertTrue(engine.reportVad);
        assertTrue(engine.defaultRouteToSpeaker);
        assertEquals(100, engine.recordingVolume);
        assertEquals(500, engine.indicationInterval);
        RtcChannel main = channel("room");
        assertTrue(main.joined && main.published && main.subscribeAudio);
        assertEquals("token1", main.token);
        assertEquals(7, main.uid);
        assertTrue(activity.getSystemService(AudioManager.class).isSpeakerphoneOn());

        // A second join with another channel name keeps the same engine but leaves "room", so only
        // "hall" is still joined.
        agora.init(activity).joinMainChannel("token2", "hall", 7);
        assertSame(engine, RtcEngine.engine);
        assertNull(channel("room"));
        assertTrue(channel("hall").published);
    }

    @Test
    public void destroyEndsTheEngineAndTheNextJoinMakesANewOne() {
        agora.init(activity).joinMainChannel("token1", "room", 7);
        RtcEngine engine = RtcEngine.engine;
        agora.destroy();
        assertNull(RtcEngine.engine);
        agora.init(activity).joinMainChannel("token1", "room", 7);
        assertNotNull(RtcEngine.engine);
        assertNotSame(engine, RtcEngine.engine);
    }

    @Test
    public void speakersReachUnityEveryHalfSecondWhileJoined() {
        agora.init(activity).joinMainChannel("token1", "room", 7);
        channel("room").remoteVoices.put(42, 80);
        // Each 500 ms step is one indication interval, and each tick logs a local entry then a
        // remote entry. First tick: local false, remote [42]. After the level is set to 150, the
        // second tick gives local true and [42] again, since the remote entry is never removed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        RtcEngine.engine.microphoneLevel = 150;
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        String remote = "UI_PartySceneUI.UpdateSpeckingUser({\"selfIsSpeaking\":false,\"isLocal\":false,\"remoteUidList\":[42]})";
        assertEquals(Arrays.asList(
                "UI_PartySceneUI.UpdateSpeckingUser({\"selfIsSpeaking\":false,\"isLocal\":true,\"remoteUidList\":[]})", remote,
                "UI_PartySceneUI.UpdateSpeckingUser({\"selfIsSpeaking\":true,\"isLocal\":true,\"remoteUidList\":[]})", remote),
                TestSupport.unityLog());
    }

    @Test
    public void expiringChannelTokenIsRenewedWithUnitysAnswer() {
        agora.init(activity).joinMainChannel("token1", "room", 7);
        // Both the warning and the expiry ask Unity for a token for the channel id. The answer
        // passed to `onNewTokenReceive` then becomes the channel's token.
        channel("room").tokenWillExpire();
        channel("room").tokenExpired();
        assertEquals(Arrays.asList("UserModelCtrl.GetNewToken(room)", "UserModelCtrl.GetNewToken(room)"), TestSupport.unityLog());
        agora.onNewTokenReceive("token2");
        assertEquals("token2", channel("room").token);
    }
}
