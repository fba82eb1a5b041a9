package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.a_2;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Stand-in for the Weibo SDK (Weibo's sign-in and share service can't be had here, and the served
 * SDK has another API and only ARM native code). "Installed" is read from the package manager.
 * Sign-in and shares hand off to the Weibo app by an intent that the activity given to createWBAPI
 * starts for a result. The app's sign-in answer goes to authorizeCallback: RESULT_OK with an
 * account id (KEY_UID) completes, with an error code (KEY_ERROR_CODE) fails, anything else is a
 * cancel. Its share answer goes to doResultIntent: KEY_SHARE_RESULT 0 done, 1 cancelled, else failed.
 */
public class WBAPIFactory {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_AUTHORIZE = WEIBO_PACKAGE + ".action.AUTHORIZE";
    public static final String ACTION_SHARE = WEIBO_PACKAGE + ".action.SHARE";
    public static final String KEY_UID = "uid";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_SHARE_RESULT = "share_result";
    public static final int REQUEST_AUTHORIZE = 0x5201;
    public static final int REQUEST_SHARE = 0x5202;

    public static IWBAPI createWBAPI(Context context) {
        return new WeiboApi((Activity) context);
    }

    private static class WeiboApi implements IWBAPI {
        private final Activity activity;
        private AuthInfo authInfo;
        private WbAuthListener authListener;

        WeiboApi(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
            a_2.register(authInfo);
        }

        @Override
        public boolean isWBAppInstalled() {
            try {
                activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void authorize(WbAuthListener listener) {
            authListener = listener;
            activity.startActivityForResult(new Intent(ACTION_AUTHORIZE).setPackage(WEIBO_PACKAGE)
                    .putExtra("app_key", authInfo.appKey).putExtra("redirect_url", authInfo.redirectUrl)
                    .putExtra("scope", authInfo.scope), REQUEST_AUTHORIZE);
        }

        @Override
        public void authorizeCallback(int requestCode, int resultCode, Intent data) {
            WbAuthListener listener = authListener;
            if (requestCode != REQUEST_AUTHORIZE || listener == null) {
                return;
            }
            authListener = null;
            if (resultCode != Activity.RESULT_OK || data == null) {
                listener.onCancel();
            } else if (data.hasExtra(KEY_UID)) {
                listener.onComplete(new Oauth2AccessToken(data.getStringExtra(KEY_UID)));
            } else {
                listener.onError(new UiError(data.getIntExtra(KEY_ERROR_CODE, -1), "authorize failed"));
            }
        }

        @Override
        public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
            Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE).putExtra("app_key", authInfo.appKey);
            if (message.textObject != null) {
                intent.putExtra("text", message.textObject.text);
            }
            if (message.imageObject != null) {
                intent.putExtra("image", message.imageObject.imageData);
            }
            if (message.mediaObject != null) {
                intent.putExtra("webpage_url", message.mediaObject.actionUrl)
                        .putExtra("webpage_title", message.mediaObject.title)
                        .putExtra("webpage_description", message.mediaObject.description)
                        .putExtra("webpage_thumb", message.mediaObject.thumbData);
            }
            activity.startActivityForResult(intent, REQUEST_SHARE);
        }

        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            if (data == null || !data.hasExtra(KEY_SHARE_RESULT) || callback == null) {
                return;
            }
            int result = data.getIntExtra(KEY_SHARE_RESULT, -1);
            if (result == 0) {
                callback.onComplete();
            } else if (result == 1) {
                callback.onCancel();
            } else {
                callback.onError(new UiError(result, "share failed"));
            }
        }
    }
}
