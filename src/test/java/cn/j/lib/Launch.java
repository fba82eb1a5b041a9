/*
 * Drives start-up step by step and prints each observation instead of asserting it, so the test
 * fails only if a step throws.
 */
package cn.j.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.j.lib.ui.activity.JcnMainActivity;
import cn.j.lib.ui.activity.LaunchActivity;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): Android starts LaunchActivity, which brings up JcnApplication and the
 * Unity host JcnMainActivity; once Unity has loaded, it removes the loading cover (removeNativeLoad).
 * Prints what happens and every line that reaches Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The intent LaunchActivity fired is reused to build the host, so the host receives
        // whatever extras start-up passed.
        Intent next = shadowOf(launch).getNextStartedActivity();
        System.out.println("LaunchActivity started " + next.getComponent().getShortClassName()
                + (launch.isFinishing() ? " and finished" : ""));
        JcnMainActivity host = Robolectric.buildActivity(JcnMainActivity.class, next).setup().get();
        System.out.println("application " + host.getApplication().getClass().getName()
                + ", Unity host " + UnityPlayer.currentActivity.getClass().getName());
        // The player is the first child of the content frame, and the loading cover is searched
        // for inside it.
        UnityPlayer player = (UnityPlayer) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("loading cover shown: " + (player.findViewById(R.id.loading_cover) != null));
        new JavaClassForUnity().removeNativeLoad();
        // Idling the main looper for a simulated second lets any work that removeNativeLoad
        // posted, delayed or not, run before the second check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("loading cover removed: " + (player.findViewById(R.id.loading_cover) == null));
        // Prints, in order, what unityLog recorded during start-up.
        for (String line : TestSupport.unityLog()) {
            System.out.println("to Unity: " + line);
        }
    }
}
