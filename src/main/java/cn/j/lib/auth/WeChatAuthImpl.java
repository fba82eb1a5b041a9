/*
 * Signs a user in with WeChat. auth first stores the listener, then sends an authorization request
 * through the shared WeChat API. When a code comes back, onGetOpenAuthInfo exchanges it for an
 * access token over HTTP. The reply is checked for an error code, and its openid, access_token and
 * unionid are copied into the shared parameter map. parseReqParams then turns that map into the
 * JSON string handed to the listener, and every failure goes through performFaildResp with a
 * numeric code.
 */
package cn.j.lib.auth;

import android.util.Log;

import cn.j.lib.auth.inner.IOpenAuthListener;
import cn.j.lib.net2.HttpApi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeChatAuthImpl extends BaseOpenAuthImpl {
    private static final String USERINFO_URL =
            "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";
    /**
     * Filled by buildAccessTokenUrl in this order: host, app id, secret and authorization code.
     * The host must end in a slash because the format adds no separator before "sns".
     */
    private static final String ACCESS_TOKEN_URL =
            "%ssns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    /**
     * Where the code is exchanged for the token: WeChat's API host; runs and tests point it at a
     * local server.
     */
    public static String API_HOST = "https://api.weixin.qq.com/";

    @Override
    public int auth(IOpenAuthListener listener) {
        setAuthListener(listener);
        int res = 0;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "yoyo_wx_login";
        // A return of 0 only means WeChat accepted the request, and the login result is not part
        // of it; 1 means sendReq refused the request.
        if (!OpenAuthShareManager.getInstance().getWxapi().sendReq(req)) {
            res = 1;
        }
        return res;
    }

    private String buildAccessTokenUrl(String code) {
        return String.format(ACCESS_TOKEN_URL, API_HOST, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
    }

    private String buildUserInfoUrl(String accessToken, String openId) {
        return String.format(USERINFO_URL, accessToken, openId);
    }

    @Override
    public void onGetOpenAuthInfo(String code, String state) {
        // 用code换取access_token，再交给performGetOpenAuthInfoResp处理
        String url = buildAccessTokenUrl(code);
        Log.d("OpenAuthShareManager", "buildAccessTokenUrl");


        // The request runs on the io scheduler and its callbacks are observed on the main thread,
        // so onNext and onError, and the listener calls they trigger, run on the main thread.
        HttpApi.getInstance().weChatAuth(url)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
          new Subscriber<JsonObject>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                  Log.d("OpenAuthShareManager", "buildAccessTokenUrl : onError " + e.getMessage());
                  performFaildResp(6);
              }

              @Override
              public void onNext(JsonObject jsonObject) {
                  try {
                      Log.d("OpenAuthShareManager",
                            "buildAccessTokenUrl : onNext");

                      // The Gson JsonObject is serialized and parsed again as an org.json
                      // JSONObject, the type performGetOpenAuthInfoResp reads. A parse failure
                      // reports code 6, the same as a network error.
                      performGetOpenAuthInfoResp(
                        new JSONObject(new Gson().toJson(jsonObject)));
                  } catch (JSONException e) {
                      Log.d("OpenAuthShareManager",
                            "buildAccessTokenUrl : onNexte " + e.getMessage());
                      performFaildResp(6);
                      e.printStackTrace();
                  }
              }
          }
        );
    }

    private void performGetOpenAuthInfoResp(JSONObject json) {
        if (json == null) {
            performFaildResp(5);
            return;
        }
        // A missing errcode or an errcode of 0 counts as success. Any other value, or -1 when the
        // field is not an int, is passed as the second argument alongside code 3.
        if (json.has("errcode")) {
            int code = json.optInt("errcode", -1);
            if (code != 0) {
                performFaildResp(3, code);
                return;
            }
        }
        // The map belongs to the base class and lives longer than one login, so it is emptied
        // first. Otherwise keys from an earlier reply could reach parseReqParams.
        Map<String, String> map = getParamsMap();
        // 清除原有的数据
        map.clear();

        if (json.has("access_token")) {
            map.put("access_token", json.optString("access_token", ""));
        }

        if (json.has("openid")) {
            map.put("openid", json.optString("openid", ""));
        }

        if (json.has("unionid")) {
            map.put("unionid", json.optString("unionid", ""));
        }

        // parseReqParams removes each key it reads, so after a successful call the map no longer
        // holds those entries.
        try {
            String reqParams = parseReqParams(map);
            if (mAuthListener != null) {
                mAuthListener.onAuthComplete(10, reqParams);
            }
        } catch (JSONException e) {
            performFaildResp(55);
        }
    }

    /**
     * For a map holding openid=o1 and access_token=t, the result is
     * {"id":"o1","token":"t","sex":"unknown","platform":"weixin"}. Absent keys are left out, and
     * every consumed key is removed from srcMap.
     */
    @Override
    public String parseReqParams(Map<String, String> srcMap) throws JSONException {
        JSONObject json = new JSONObject();

        if (srcMap.containsKey("openid")) {
            json.put("id", srcMap.remove("openid"));
        }
        if (srcMap.containsKey("nickname")) {
            json.put("nickName", srcMap.remove("nickname"));
        }
        if (srcMap.containsKey("headimgurl")) {
            json.put("headUrl", srcMap.remove("headimgurl"));
        }
        if (srcMap.containsKey("access_token")) {
            json.put("token", srcMap.remove("access_token"));
        }
        if (srcMap.containsKey("unionid")) {
            json.put("unionid", srcMap.remove("unionid"));
        }
        // sex defaults to "unknown" when the key is absent; otherwise getGender converts the raw
        // value.
        String gender = "unknown";
        if (srcMap.containsKey("sex")) {
            gender = getGender(srcMap.remove("sex"));
        }
        json.put("sex", gender);

        json.put("platform", "weixin");
        return json.toString();
    }


}
