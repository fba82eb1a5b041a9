/*
 * Base for third-party login implementations: subclasses collect request parameters in a lazily
 * created map and turn them into a request string through parseReqParams. Failures are reported to
 * the registered listener, and getGender maps provider gender values to man, woman or unknown.
 */
package cn.j.lib.auth;

import android.text.TextUtils;

import cn.j.lib.auth.inner.IOpenAuth;
import cn.j.lib.auth.inner.IOpenAuthListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public abstract class BaseOpenAuthImpl implements IOpenAuth
{
	protected Map<String, String> mReqParamsMap;
	
	protected IOpenAuthListener mAuthListener;
	
	protected Map<String, String> getParamsMap()
	{
		if(null == mReqParamsMap)
		{
			mReqParamsMap = new HashMap<>();
		}
		return mReqParamsMap;
	}
	
	abstract String parseReqParams(Map<String, String> mReqParamsMap) throws JSONException;

	public void setAuthListener(IOpenAuthListener listener)
	{
		mAuthListener = listener;
	}

	protected String getGender(String gender)
	{
		String tempGender = "unknown";
		
		if(TextUtils.isEmpty(gender))
		{
			return tempGender;
		}
		
		// Male codes are m, 1 and the Chinese male character; female codes are f, 0, 2 and the
		// Chinese female character; empty or any other value gives unknown.
		if("m".equals(gender) || "1".equals(gender) || "男".equals(gender))
		{
			tempGender = "man";
		}
		else if("f".equals(gender) || "0".equals(gender) || "女".equals(gender) || "2".equals(gender))
		{
			tempGender = "woman";
		}
		
		return tempGender;
	}
	
	/**
	 * The one-argument form reports subCode 0; with no listener set, the failure is dropped.
	 */
	protected void performFaildResp(int err)
	{
		performFaildResp(err, 0);
	}
	
	protected void performFaildResp(int err, int subCode)
	{
		if(null != mAuthListener)
		{
			mAuthListener.onAuthFailure(err, subCode);
		}
	}
}
