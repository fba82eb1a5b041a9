package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). The engine is not
 * run here: the player is a FrameLayout holding the surface Unity would render into, and a message
 * meant for a Unity object is written to the log, tag "Unity", as "object.method(arg)".
 */
public class UnityPlayer extends FrameLayout {
    /** The activity hosting the player, set when the host creates it. */
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        addView(new SurfaceView(context));
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String obj, String method, String arg) {
        Log.i("Unity", obj + "." + method + "(" + arg + ")");
    }

    public void resume() {
    }

    public void pause() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void destroy() {
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
    }
}
