/*
 * Receives WeChat SDK results: onCreate passes the launch intent to the API object held by
 * OpenAuthShareManager, which reports back through onResp. Login replies forward their code and
 * state, share replies forward their error code, and the activity then closes.
 */
package cn.j.yoyo.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.j.lib.auth.OpenAuthShareManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// An unhandled intent or any exception finishes the activity here, since otherwise
			// only onResp finishes it.
			if (!OpenAuthShareManager.getInstance().getWxapi().handleIntent(getIntent(), this)) {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		if (baseResp instanceof SendAuth.Resp) {
			onAuthResp((SendAuth.Resp) baseResp);
		} else if (baseResp instanceof SendMessageToWX.Resp) {
			OpenAuthShareManager.getInstance().onWeChatShareResp(baseResp.errCode);
		}
		finish();
	}

	private void onAuthResp(SendAuth.Resp baseResp) {
		// Only ERR_OK is forwarded; failed or cancelled logins are dropped.
		if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
			Log.d("OpenAuthShareManager", "onAuthResp");
			OpenAuthShareManager.getInstance().onGetWeChatOpenAuthInfo(baseResp.code, baseResp.state);
		}
	}
}
