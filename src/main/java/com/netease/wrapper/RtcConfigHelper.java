/*
 * Converts engine data to and from JSON. The permission list becomes a JSON array string. A JSON
 * call description fills an RtcConfig with the channel id, fixed encryption and user-type values,
 * and the turn and proxy address lists read from a nested dispatch object.
 */
package com.netease.wrapper;

import android.content.Context;
import android.util.Log;

import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.engine.rawapi.RtcConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RtcConfigHelper {
    public static String CheckPermission(Context mContext){
        // An empty list yields "[]"; two entries yield a two-string array such as ["a","b"].
        List<String> data = IRtcEngine.checkPermission(mContext);
        int len = data.size();
        JSONArray array = new JSONArray();
        for(int i=0; i< len; ++i){
            array.put(data.get(i));
        }

        String json_data = array.toString();
        Log.d("permission_info:",json_data);
        return json_data;
    }

    public static void SetRtcConfigByJson(RtcConfig rtcConfig ,String json)
    {
        Log.d("RtcConfig Help Json:",json);
        // Fresh lists are set before parsing, so entries from an earlier call never remain and
        // both lists stay non-null if parsing fails.
        rtcConfig.turn = new ArrayList<>();
        rtcConfig.proxy = new ArrayList<>();


        try {
            JSONObject json_config = new JSONObject(json);
            rtcConfig.channel = json_config.optLong("cid");
            Log.d("RtcConfig turn cid:",Long.toString(rtcConfig.channel));

            // The token is the decimal text of the channel id; cid 12345 gives the bytes of
            // "12345".
            rtcConfig.encryptToken = Long.toString(rtcConfig.channel).getBytes();

            rtcConfig.encrypt_type = 0;
            rtcConfig.userType = 2;
            rtcConfig.peerUserType = 2;

            String dispatch = json_config.optString("dispatch");
            // dispatch holds a JSON object stored as a string. If it is missing or malformed this
            // throws, the catch prints the error, and turn and proxy stay empty while channel and
            // token keep the values already set.
            JSONObject json_dispatch = new JSONObject(dispatch);

            JSONArray json_turn = json_dispatch.optJSONArray("turnaddrs");
            JSONArray json_proxy = json_dispatch.optJSONArray("proxyaddrs");

            for (int i=0; json_turn != null && i < json_turn.length(); ++i)
            {
                JSONArray turn_addr = json_turn.optJSONArray(i);
                List<String> every_one = null;
                // Each turnaddrs entry is itself an address array. An empty inner array leaves
                // every_one null and adds nothing, so [["a","b"],[]] yields one list [a, b].
                for(int j =0; j< turn_addr.length(); ++ j)
                {
                    String addr = turn_addr.optString(j);
                    Log.d("RtcConfig turn addr:",addr);
                    every_one = every_one != null ? every_one:new ArrayList<String>();
                    every_one.add(addr);
                }
                if ( every_one != null)
                {
                    rtcConfig.turn.add(every_one);
                }
            }

            for (int i=0; json_proxy != null && i < json_proxy.length(); ++i)
            {
                String proxy_addr = json_proxy.optString(i);
                Log.d("RtcConfig proxy addr:",proxy_addr);
                rtcConfig.proxy.add(proxy_addr);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
