package com.netease.nrtc.sdk.common.statistics;

/**
 * Stand-in for NetEase RTC's RtcStats (com.netease.nrtc.sdk.common.statistics.RtcStats): the wrapper only
 * hands it on to its native library, so it carries nothing here.
 */
public class RtcStats {
}
