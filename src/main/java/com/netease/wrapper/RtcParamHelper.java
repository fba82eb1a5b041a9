/*
 * Instance methods that log each key at debug level and then write a typed value into an
 * RtcParameters object. Two further checks delegate to RtcParameters' static methods, which report
 * whether a key can be changed at runtime or written at all, so a caller can consult them before
 * setting a key.
 */
package com.netease.wrapper;

import android.util.Log;

import com.netease.nrtc.engine.rawapi.RtcParameters;

public class RtcParamHelper {
    public void setInt(RtcParameters params, String key, int val) {
        Log.d("setInt key :",key);
        // The primitive is boxed explicitly before it is stored.
        params.setInteger(key, new Integer(val));
    }

    public void setFloat(RtcParameters params, String key, float val) {
        Log.d("setFloat key :",key);
        params.setFloat(key,new Float(val));
    }

    public void setString(RtcParameters params, String key, String val) {
        Log.d("setString key :",key);
        params.setString(key,val);
    }

    public void setBoolean(RtcParameters params, String key, boolean val) {
        Log.d("setBoolean key :",key);
        params.setBoolean(key, new Boolean(val));
    }

    public void setObject(RtcParameters params, String key, Object val) {
        Log.d("setObject key :",key);
        params.setObject(key, val);
    }

    public boolean runTimeSupported(String key){
        return RtcParameters.runtimeSupported(key);
    }

    public boolean writeSupported(String key){
        return RtcParameters.writeSupported(key);
    }
}
