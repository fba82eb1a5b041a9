/*
 * Receives a deep link, either as the intent's data URI or as a "scheme" string extra, passes it
 * on, and finishes at once.
 */
package cn.j.lib.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.j.lib.JcnApplication;
import cn.j.lib.utils.DeviceUtil;

import com.unity3d.player.UnityPlayer;

/**
 * 点击推送/通知时处理传入scheme的Activity
 */
public class SchemeActivity extends AppCompatActivity {
    /**
     * 拉起指定页面所需的host
     */
    public static final String HOST = "www.app.example";

    /**
     * 拉起指定页面所需的scheme
     */
    public static final String SCHEME = "jcnyoyo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String openPushScheme = getIntent().getStringExtra("scheme");
        //获取 Intent 中的 Scheme、 Host、path 等数据
        Uri uri = getIntent().getData();
        // The data URI takes precedence when both are present. With neither, the activity just
        // finishes.
        if (null != uri || (openPushScheme != null && !openPushScheme.isEmpty())) {
            openAppByScheme(this, null != uri ? uri.toString() : openPushScheme);
        }
        finish();
    }

    /**
     * Brings the app's own package to the front, stores the scheme in the static
     * JcnApplication.openPushScheme, and sends it to the Unity object "InitObj" through its
     * OnClickNotification method.
     */
    public static void openAppByScheme(Context context, String openPushScheme) {
        Log.e("SchemeActivity", "scheme = " + openPushScheme);
        DeviceUtil.startLocalApp(context,context.getPackageName());
        JcnApplication.openPushScheme = openPushScheme;
        UnityPlayer.UnitySendMessage("InitObj", "OnClickNotification", JcnApplication.openPushScheme);
    }


}
