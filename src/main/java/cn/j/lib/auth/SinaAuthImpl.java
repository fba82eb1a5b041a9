/*
 * Authorizes a Weibo account through the IWBAPI handler and reports to the listener stored by
 * setAuthListener. Success yields code 10 with a JSON object holding only the token's uid under
 * "id". An error reports 4 and a cancel reports 2, both with -1.
 */
package cn.j.lib.auth;

import android.widget.Toast;

import cn.j.lib.JcnApplication;
import cn.j.lib.auth.inner.IOpenAuthListener;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaAuthImpl extends BaseOpenAuthImpl {
    /******************************************
     * 授权接口URL
     ******************************************/
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String GET_USERINFO = "https://api.weibo.com/2/users/show.json";
    private static final String HTTPMETHOD_GET = "GET";
    /**
     * Package-visible comma-separated list of Weibo permission scopes.
     */
    static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    IWBAPI mSsoHandler;

    public SinaAuthImpl(IWBAPI ssoHandler) {
        mSsoHandler = ssoHandler;
    }

    @Override
    public int auth(IOpenAuthListener authListener) {
        // Stored before authorize because every callback reads mAuthListener.
        setAuthListener(authListener);
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken token) {
                getOpenAuthInfo(token);
            }

            @Override
            public void onError(final UiError error) {
                mAuthListener.onAuthFailure(4, -1);
            }

            @Override
            public void onCancel() {
                mAuthListener.onAuthFailure(2, -1);
            }
        });
        return 0;
    }

    /**
     * Uses the application context, so it can be called without an activity.
     */
    public static void showTips(String msg) {
        Toast.makeText(JcnApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 把授权得到的uid传给app
     * 
     * @param token
     */
    public void getOpenAuthInfo(Oauth2AccessToken token) {
        /// 传给app,以便去请求个人用户信息
        JSONObject obj = new JSONObject();
        // A JSONException here is only printed, and the listener still gets code 10 with whatever
        // the object holds, for example "{}".
        try {
            obj.put("id", token.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAuthListener.onAuthComplete(10, obj.toString());
    }

    @Override
    public void onGetOpenAuthInfo(String openId, String accessToken) {

    }

    public void onGetOpenUserInfo() {

    }

    @Override
    String parseReqParams(Map<String, String> paramsMap) throws JSONException {


        return null;
    }

}
