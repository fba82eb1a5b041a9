package com.netease.nrtc.sdk.common;

/**
 * Stand-in for NetEase RTC's VideoFrame (com.netease.nrtc.sdk.common.VideoFrame): the wrapper only hands it on
 * to its native library, so it carries nothing here.
 */
public class VideoFrame {
}
