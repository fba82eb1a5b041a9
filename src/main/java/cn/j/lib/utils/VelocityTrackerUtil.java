/*
 * Wraps the Unity activity window's callback in a dynamic proxy that feeds each touch event to one
 * shared VelocityTracker and then passes the event on unchanged. When a gesture ends, the proxy
 * sends the velocity to Unity. The static tracker is the only state, and only the proxy's dispatch
 * path touches it.
 */
package cn.j.lib.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Measures the speed of each swipe on the Unity activity and reports it to Unity.
 */
public class VelocityTrackerUtil {
    private static VelocityTracker tracker;

    /**
     * Watches the touches of the current Unity activity's window (once per window). When a finger
     * lifts, Unity gets InputCtrl.OnVelocity with {"x","y"} in pixels per second.
     */
    public static void registerVelocityTracker() {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(() -> {
            Window window = activity.getWindow();
            Window.Callback original = window.getCallback();
            // A callback that is already any proxy is left as it is, so repeat calls do not stack
            // wrappers.
            if (Proxy.isProxyClass(original.getClass())) {
                return;
            }
            window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                    new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> {
                        if ("dispatchTouchEvent".equals(method.getName())) {
                            track((MotionEvent) args[0]);
                        }
                        try {
                            // Events are tracked before forwarding, so a swipe is measured whether
                            // or not the view consumes it. Unwrapping the cause rethrows the
                            // original callback's own exception.
                            return method.invoke(original, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }));
        });
    }

    private static void track(MotionEvent event) {
        // A new tracker starts at each finger-down and on the very first event, so one gesture's
        // samples never mix with the previous one's.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || tracker == null) {
            if (tracker != null) {
                tracker.recycle();
            }
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Units of 1000 ms make the result pixels per second, so 300 pixels in 100 ms reads as
            // about 3000.
            tracker.computeCurrentVelocity(1000);
            UnityPlayer.UnitySendMessage("InputCtrl", "OnVelocity",
                    "{\"x\":" + tracker.getXVelocity() + ",\"y\":" + tracker.getYVelocity() + "}");
        }
    }
}
