package com.netease.nrtc.sdk.common;

/**
 * Stand-in for NetEase RTC's AudioFrame (com.netease.nrtc.sdk.common.AudioFrame): the wrapper only hands it on
 * to its native library, so it carries nothing here.
 */
public class AudioFrame {
}
