/*
 * Logs in with QQ, then fetches the user's profile and hands the listener one JSON string with
 * code 10. mTencentAuthListener saves openid and access_token into the shared params map and onto
 * the Tencent instance, then leads to onGetOpenUserInfo. That method queries UserInfo with
 * mTencentUserListener, which adds nickname, avatar and gender to the same map and serializes it
 * with parseReqParams. setActivity must be called before auth, since the activity is held weakly
 * and a missing or finishing one fails the flow. Failures go through performFaildResp with a
 * reason code.
 */
package cn.j.lib.auth;

import android.app.Activity;
import android.text.TextUtils;

import cn.j.lib.auth.inner.IOpenAuthListener;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentAuthImpl extends BaseOpenAuthImpl {

	private Tencent mTencent;

	private WeakReference<Activity> activity;

	public void setActivity(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}

	public TencentAuthImpl(Tencent mTencent) {
		this.mTencent = mTencent;
	}

	@Override
	public int auth(IOpenAuthListener authListener) {
		setAuthListener(authListener);

		// Failure is reported to the listener with 1, yet the method still returns 0.
		if (mTencent == null || activity == null || activity.get() == null || activity.get().isFinishing()) {
			performFaildResp(1);
			return 0;
		}

		/** 开启登陆界面并进行登录 */
		return mTencent.login(activity.get(), "all", mTencentAuthListener);
	}

	/**
	 * 授权完成后继续获取用户信息
	 */
	@Override
	public void onGetOpenAuthInfo(String openId, String accessToken) {
		onGetOpenUserInfo();
	}

	/**
	 * 获取授权过的QQ用户信息
	 */
	public void onGetOpenUserInfo() {
		// Both keys are put there by mTencentAuthListener; if either is absent the flow fails with
		// 4 before any profile request.
		if (mReqParamsMap == null || !mReqParamsMap.containsKey("access_token")
				|| !mReqParamsMap.containsKey("openid")) {
			performFaildResp(4);
			return;
		}

		if (ready() && activity != null && activity.get() != null && !activity.get().isFinishing()) {
			UserInfo info = new UserInfo(activity.get(), mTencent.getQQToken());
			info.getUserInfo(mTencentUserListener);
		} else {
			performFaildResp(3);
		}
	}

	private TencentListener mTencentAuthListener = new TencentListener() {
		@Override
		protected void doComplete(JSONObject response) {

			// A negative "ret" is a failure passed on with that code; a missing or non-negative
			// one lets processing continue.
			if (response.has("ret")) {
				int code = response.optInt("ret");
				if (code < 0) {
					performFaildResp(3, code);
					return;
				}
			}
			Map<String, String> map = getParamsMap();
			// Cleared so that values from an earlier login cannot carry into this one.
			map.clear();
			if (response.has("openid")) {
				map.put("openid", response.optString("openid"));
			}
			if (response.has("access_token")) {
				map.put("access_token", response.optString("access_token"));
			}

			try {
				// getString throws if access_token, expires_in or openid is missing, which fails
				// the flow with 3.
				initOpenidAndToken(response);
				onGetOpenAuthInfo("", "");
			} catch (JSONException e) {
				performFaildResp(3);
			}
		}
	};

	private TencentListener mTencentUserListener = new TencentListener() {
		@Override
		protected void doComplete(JSONObject response) {

			if (response.has("ret")) {
				int code = response.optInt("ret");
				if (code < 0) {
					performFaildResp(3, code);
					return;
				}
			}

			// This is the same map the login step filled, so openid and access_token are still
			// present for parseReqParams.
			Map<String, String> u = getParamsMap();
			/** "nickname", "figureurl_qq_1", "gender" */
			if (response.has("nickname")) {
				u.put("nickname", response.optString("nickname"));
			}
			if (response.has("figureurl_qq_1")) {
				u.put("figureurl_qq_1", response.optString("figureurl_qq_1"));
			}
			if (response.has("gender")) {
				u.put("gender", response.optString("gender"));
			}

			try {
				String info = parseReqParams(u);

				if (mAuthListener != null) {
					mAuthListener.onAuthComplete(10, info);
				}
			} catch (JSONException e) {
				performFaildResp(55);
			}
		}
	};

	@Override
	String parseReqParams(Map<String, String> paramsMap) throws JSONException {
		// Renames keys for the app: openid "A" and nickname "B" with no gender give id "A",
		// nickName "B", sex "unknown" and platform "qq".
		JSONObject obj = new JSONObject();

		if (paramsMap.containsKey("openid")) {
			obj.put("id", paramsMap.get("openid"));
		}
		if (paramsMap.containsKey("nickname")) {
			obj.put("nickName", paramsMap.get("nickname"));
		}
		if (paramsMap.containsKey("figureurl_qq_1")) {
			obj.put("headUrl", paramsMap.get("figureurl_qq_1"));
		}
		if (paramsMap.containsKey("access_token")) {
			obj.put("token", paramsMap.get("access_token"));
		}

		// 性别通过getGender方法转换为规定的sex值
		obj.put("sex", paramsMap.containsKey("gender") ? getGender(paramsMap.get("gender")) : "unknown");
		obj.put("platform", "qq");
		return obj.toString();
	}

	/**
	 * Base for both SDK listeners. A null or empty JSON response fails with 5, an SDK error fails
	 * with 3 and its code (0 when the error is null), and a cancel fails with 2. Only a non-empty
	 * response reaches doComplete.
	 */
	private class TencentListener implements IUiListener {

		@Override
		public void onCancel() {
			performFaildResp(2);
		}

		@Override
		public void onComplete(Object response) {

			if (response == null) {
				performFaildResp(5);
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;

			if (jsonResponse.length() == 0) {
				performFaildResp(5);
				return;
			}
			doComplete(jsonResponse);
		}

		@Override
		public void onWarning(int code) {

		}

		protected void doComplete(JSONObject jsonResponse) {

		}

		@Override
		public void onError(UiError e) {
			performFaildResp(3, e == null ? 0 : e.errorCode);
		}
	};

	public boolean ready() {
		if (mTencent == null)
			return false;

		// Ready only when the SDK session is valid and the token carries an open id.
		if (mTencent.isSessionValid() && mTencent.getQQToken().getOpenId() != null) {
			return true;
		}
		return false;
	}

	/**
	 * 登陆成功后把openId和accessToken设置给Tencent
	 * 
	 * @param jsonObject
	 * @throws JSONException
	 */
	private void initOpenidAndToken(JSONObject jsonObject) throws JSONException {
		String token = jsonObject.getString("access_token");
		String expires = jsonObject.getString("expires_in");
		String openId = jsonObject.getString("openid");
		// All three values must be non-empty; otherwise the Tencent instance is left as it was and
		// no error is raised here.
		if (!(mTencent == null || TextUtils.isEmpty(token) || TextUtils.isEmpty(expires) || TextUtils.isEmpty(openId))) {
			mTencent.setAccessToken(token, expires);
			mTencent.setOpenId(openId);
		}
	}
}
