/*
 * Tests the app start from LaunchActivity to the Unity host activity. Each test gets the host
 * through launch(), which checks that LaunchActivity finishes itself and hands over to
 * JcnMainActivity, then builds that activity from the intent it was handed. The first test follows
 * the loading cover from shown, through its removal animation, to detached. The second feeds a
 * permission result to the host and compares the lines recorded as Unity messages.
 */
package cn.j.lib.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.j.lib.JcnApplication;
import cn.j.lib.TestSupport;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The start: LaunchActivity brings up the Unity host, which covers the player until Unity has loaded. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * The host is built from the intent LaunchActivity started, not from a fresh one, so whatever
     * that intent carries reaches the host.
     */
    private static JcnMainActivity launch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(launch.isFinishing());
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(JcnMainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(JcnMainActivity.class, next).setup().get();
    }

    @Test
    public void launchShowsTheLoadingCoverOverUnityUntilItIsRemoved() {
        JcnMainActivity host = launch();
        assertSame(host, UnityPlayer.currentActivity);
        // The content view's first child is the UnityPlayer, and the cover is expected as its last
        // child, so it is drawn over the player.
        ViewGroup player = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(player instanceof UnityPlayer);
        View cover = player.getChildAt(player.getChildCount() - 1);
        assertEquals(cn.j.lib.R.id.loading_cover, cover.getId());
        assertEquals(View.VISIBLE, cover.getVisibility());

        ShadowChoreographer.setPaused(true); // a frame comes as the clock moves, not all frames at once
        host.removeLoadingView();
        // After 100 ms the cover is still attached and its animation is running, which shows that
        // removal is animated rather than immediate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(player, cover.getParent());
        assertTrue(cover.getAnimation().hasStarted() && !cover.getAnimation().hasEnded());
        ShadowChoreographer.setPaused(false); // paused, Robolectric draws no frame after the first
        // Another 800 ms lets the animation end, after which the cover is detached and no view
        // with its id is left under the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNull(cover.getParent());
        assertNull(player.findViewById(cn.j.lib.R.id.loading_cover));
    }

    @Test
    public void aDeniedTrackedPermissionReachesUnityAndAnUntrackedOneDoesNot() {
        JcnMainActivity host = launch();
        JcnApplication.GetPermissionHelper().add(Manifest.permission.CAMERA);
        JcnApplication.GetPermissionHelper().add(Manifest.permission.READ_CONTACTS);
        // READ_CONTACTS can still show a rationale, so its line ends in false; each line joins the
        // permission and that flag with ~^.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        int denied = PackageManager.PERMISSION_DENIED;

        host.onRequestPermissionsResult(0,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO},
                new int[]{denied, denied, denied});

        // CAMERA: no rationale left to show, so it is denied for good (isTip); RECORD_AUDIO was never tracked.
        assertEquals(List.of("PermissionCtrl.OnPermissionsDenied(android.permission.CAMERA~^true)",
                "PermissionCtrl.OnPermissionsDenied(android.permission.READ_CONTACTS~^false)"), TestSupport.unityLog());
    }
}
