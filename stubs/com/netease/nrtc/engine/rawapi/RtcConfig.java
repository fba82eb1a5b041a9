package com.netease.nrtc.engine.rawapi;

import java.util.List;

/**
 * Stand-in for NetEase RTC's join settings (com.netease.nrtc.engine.rawapi.RtcConfig): the fields
 * the wrapper fills.
 */
public class RtcConfig {
    public long channel;
    public byte[] encryptToken;
    public int encrypt_type;
    public int userType;
    public int peerUserType;
    public List<List<String>> turn;
    public List<String> proxy;
}
