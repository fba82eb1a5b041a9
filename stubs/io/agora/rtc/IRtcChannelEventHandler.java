package io.agora.rtc;

/**
 * Stand-in for Agora 3.x's channel event handler (io.agora.rtc.IRtcChannelEventHandler), set on an
 * RtcChannel: the callbacks the project overrides, empty here. A channel made by createRtcChannel
 * reports its own token events here, not to the engine's handler.
 */
public abstract class IRtcChannelEventHandler {
    public void onTokenPrivilegeWillExpire(RtcChannel rtcChannel, String token) {
    }

    public void onConnectionStateChanged(RtcChannel rtcChannel, int state, int reason) {
    }
}
