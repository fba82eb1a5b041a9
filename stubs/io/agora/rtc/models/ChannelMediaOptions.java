package io.agora.rtc.models;

/**
 * Stand-in for Agora 3.x's channel join options (io.agora.rtc.models.ChannelMediaOptions).
 */
public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
}
