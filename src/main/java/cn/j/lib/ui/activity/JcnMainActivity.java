/*
 * Adds a loading overlay, social SDK result routing and reporting of denied permissions to the
 * inherited main activity, which supplies mUnityPlayer. onCreate lays the loading view over the
 * player. removeLoadingView, callable from any thread, fades the overlay out over 800 ms and then
 * detaches it. Activity results go to the Weibo and QQ handlers. Permission results go through
 * EasyPermissions, and each denied permission that UnityPermissionHelper tracks is reported with a
 * permanently-denied flag.
 */
package cn.j.lib.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.j.lib.JcnApplication;
import cn.j.lib.R;
import cn.j.lib.UnityPermissionHelper;
import cn.j.lib.auth.OpenAuthShareManager;

import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.tauth.Tencent;

import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class JcnMainActivity extends com.netease.nimlib.MainActivity implements EasyPermissions.PermissionCallbacks {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and added straight onto the player view, so it sits on top of
        // the player's content.
        loadingView = getLayoutInflater().inflate(R.layout.loading_view, null);
        mUnityPlayer.addView(loadingView);
        // setForceDarkAllowed exists only from API 29, and turning it off keeps system dark mode
        // from recolouring the overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            loadingView.setForceDarkAllowed(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Calls onWindowFocusChanged(true) directly instead of waiting for the window's own focus
        // callback.
        mUnityPlayer.resume();
        onWindowFocusChanged(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is paused and resumed on every activity resume, even though onStart has
        // already resumed it once.
        mUnityPlayer.pause();
        mUnityPlayer.resume();

    }

    private View loadingView;

    public void removeLoadingView() {
        // View animation must run on the UI thread, so this hop lets callers use any thread.
        runOnUiThread(() -> setHideAnimation(loadingView, 800));
    }


    /**
     * 执行移除动画
     *
     * @param view     执行动画的View
     * @param duration 动画时长
     */
    private void setHideAnimation(View view, int duration) {
        if (null == view) {
            return;
        }
        // A negative duration does nothing; zero is allowed.
        if (duration < 0) {
            return;
        }
        // A running fade is cancelled before a new one replaces it, so repeated calls leave one
        // animation in flight.
        if (mHideAnimation != null) {
            mHideAnimation.cancel();
        }
        mHideAnimation = new AlphaAnimation(1f, 0f);
        mHideAnimation.setDuration(duration);
        // fillAfter holds the view at zero alpha until removal, so it does not flash back at the
        // end.
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is detached only after the fade completes.
                if (null != mUnityPlayer) {
                    mUnityPlayer.removeView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(mHideAnimation);
    }

    private AlphaAnimation mHideAnimation;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Every result is forwarded to the Weibo SDK and to QQ's share listeners. Their
            // exceptions are swallowed so they cannot break result handling.
            IWBAPI wbapi = OpenAuthShareManager.getInstance().getWbapi();
            if (wbapi != null) {
                wbapi.authorizeCallback(requestCode, resultCode, data);
                wbapi.doResultIntent(data, OpenAuthShareManager.getInstance().getSinaShareCallback());
            }
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
// ignore
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        UnityPermissionHelper unityPermissionHelper = JcnApplication.GetPermissionHelper();
        // Nothing is reported when no helper is registered.
        if (unityPermissionHelper == null) {
            return;
        }
        for (String permission : perms) {
            // Only permissions the helper tracks are reported, each with a flag saying whether the
            // user chose never to be asked again.
            if (!unityPermissionHelper.contains(permission)) {
                continue;
            }
            boolean isTip = EasyPermissions.somePermissionPermanentlyDenied(this, Collections.singletonList(permission));
            Log.d("permission", permission + ":" + isTip);
            unityPermissionHelper.PermissionsDenied(permission, isTip);
        }

    }
}
