package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an Agora 3.x channel (io.agora.rtc.RtcChannel), made by the RtcEngine stand-in. It
 * keeps whether it is joined and published, the token and uid it joined with, and the playback
 * volume set per remote user. Only one channel of an engine publishes at a time (-5, refused);
 * a destroyed channel refuses to join (-7, not initialised). Its token events go to the handler
 * set on it; a run plays the server through remoteVoices, tokenWillExpire() and tokenExpired().
 */
public class RtcChannel {
    public final String channelId;
    public String token;
    public int uid;
    public boolean joined, published, subscribeAudio, destroyed;
    public final Map<Integer, Integer> playbackVolumes = new HashMap<>();
    /** What each remote user in the channel says, uid to level 0-255, as the server sends it. */
    public final Map<Integer, Integer> remoteVoices = new HashMap<>();

    private final RtcEngine engine;
    private IRtcChannelEventHandler handler;

    RtcChannel(RtcEngine engine, String channelId) {
        this.engine = engine;
        this.channelId = channelId;
    }

    public int joinChannel(String token, String optionalInfo, int optionalUid, ChannelMediaOptions options) {
        if (destroyed) {
            return -7;
        }
        this.token = token;
        engine.token = token;
        uid = optionalUid;
        subscribeAudio = options.autoSubscribeAudio;
        joined = true;
        engine.startReports();
        return 0;
    }

    public int setRtcChannelEventHandler(IRtcChannelEventHandler handler) {
        this.handler = handler;
        return 0;
    }

    public int renewToken(String token) {
        this.token = token;
        return 0;
    }

    public int publish() {
        if (destroyed) {
            return -7;
        }
        for (RtcChannel other : engine.channels) {
            if (other != this && other.published) {
                return -5;
            }
        }
        published = true;
        return 0;
    }

    public int unpublish() {
        published = false;
        return 0;
    }

    public int leaveChannel() {
        joined = false;
        published = false;
        return 0;
    }

    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        if (volume < 0 || volume > 100) {
            return -2;
        }
        playbackVolumes.put(uid, volume);
        return 0;
    }

    /** The server's warning that this channel's token runs out soon. */
    public void tokenWillExpire() {
        if (joined && handler != null) {
            handler.onTokenPrivilegeWillExpire(this, token);
        }
    }

    /** The server dropping this channel's connection because its token ran out. */
    public void tokenExpired() {
        if (joined && handler != null) {
            handler.onConnectionStateChanged(this, Constants.CONNECTION_STATE_FAILED, Constants.CONNECTION_CHANGED_TOKEN_EXPIRED);
        }
    }

    public int destroy() {
        leaveChannel();
        destroyed = true;
        engine.channels.remove(this);
        return 0;
    }
}
