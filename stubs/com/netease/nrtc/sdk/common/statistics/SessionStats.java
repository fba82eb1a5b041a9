package com.netease.nrtc.sdk.common.statistics;

/**
 * Stand-in for NetEase RTC's SessionStats (com.netease.nrtc.sdk.common.statistics.SessionStats): the wrapper only
 * hands it on to its native library, so it carries nothing here.
 */
public class SessionStats {
}
