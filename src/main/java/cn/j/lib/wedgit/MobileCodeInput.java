/*
 * Puts a native verification-code box over the activity's view and forwards what is typed to
 * Unity. createView builds the box on the UI thread and sizes it from fractions of the plugin's
 * view group. It stores the box and the activity in static fields, which setInputCodeVisible and
 * destroyView read, so createView must run first.
 */
package cn.j.lib.wedgit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import cn.j.lib.utils.NativeViewPlugin;

import com.unity3d.player.UnityPlayer;

public class MobileCodeInput {
    private static VerificationCodeInput edit;
    private static Activity mActivity;


    public MobileCodeInput(Activity activity) {
        NativeViewPlugin.init(activity);
    }

    public static void createView(final double x, final double y, final double w, final double h, final double fontSize, final Activity mActivity) {
        MobileCodeInput.mActivity = mActivity;
        mActivity.runOnUiThread(() -> {
            new MobileCodeInput(mActivity);
            // x, y, w and h are fractions of the group size: on a 1080-pixel-wide group, x = 0.1
            // gives a left edge of 108 pixels.
            double left = NativeViewPlugin.group.getWidth() * x;
            double top = NativeViewPlugin.group.getHeight() * y;
            double width = NativeViewPlugin.group.getWidth() * w;
            double height = NativeViewPlugin.group.getHeight() * h;

            edit = new VerificationCodeInput(
                    NativeViewPlugin.activity.getApplicationContext(), (int) left, (int) height, fontSize);

            Rect rect = new Rect((int) left, (int) top, (int) (left+width), (int) (top+height));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    rect.width(), rect.height());
            // The top margin adds the box height to the requested top, so a top of 200 with a
            // height of 100 places the box at 300.
            lp.setMargins(rect.left, rect.top + rect.height(), 0, 0);

            edit.setLayoutParams(lp);
            edit.setPadding(0, 0, 0, 0);
            NativeViewPlugin.layout.addView(edit);
            // Each change sends the whole current code, including an empty string, to the Unity
            // object UI_MobileVerifyPannel.
            edit.setOnTextChangeListener(s -> UnityPlayer.UnitySendMessage("UI_MobileVerifyPannel", "OnTextChangeListener", s));
        });
    }

    public static void setInputCodeVisible(final boolean isVisible) {
        if (edit != null) {
            mActivity.runOnUiThread(() -> edit.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE));

        }
    }

    public static void destroyView() {
        if (edit != null) {
            NativeViewPlugin.destroy();
            edit = null;
            mActivity = null;
        }
    }
}
