package com.netease.nrtc.sdk.common.statistics;

/**
 * Stand-in for NetEase RTC's NetStats (com.netease.nrtc.sdk.common.statistics.NetStats): the wrapper only
 * hands it on to its native library, so it carries nothing here.
 */
public class NetStats {
}
