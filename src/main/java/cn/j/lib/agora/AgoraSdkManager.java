/*
 * Wraps one Agora RTC engine for voice-only chat in a main channel and an optional sub channel,
 * and bridges it to Unity. The singleton's create() must run before any join; while the engine is
 * null, joins, token renewal and the audio controls skip their SDK work. Joining the sub channel
 * moves the local microphone off the main channel, and leaving it moves the microphone back. The
 * engine and channel handlers send token requests and speaking-state updates to Unity through
 * UnitySendMessage, and Unity returns new tokens through onNewTokenReceive().
 */
package cn.j.lib.agora;

import android.content.Context;
import android.util.Log;

import cn.j.lib.model.SpeckingInfoModel;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcChannelEventHandler;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;

import java.util.ArrayList;

public class AgoraSdkManager implements IAgoraSdkApi
{
	/**
	 * Name of the last main channel requested, sent with each token request; it stays null until
	 * joinMainChannel has been called.
	 */
	private String channelName;
	private RtcEngine          mRtcEngine;

	/**
	 * Null means not joined; each join destroys and replaces the existing channel object before
	 * creating a new one.
	 */
	private RtcChannel mRtcMainChannel;
	private RtcChannel mRtcSubChannel;

	/**
	 * One model is reused for every volume report; updateSpeckingInfoModel creates it on first
	 * use, then resets and refills it before each send to Unity.
	 */
	private SpeckingInfoModel speckingInfoModel;

	/**
	 * Token refresh is a round trip. The engine asks, getNewToken() forwards the request to Unity,
	 * and Unity answers through onNewTokenReceive(). The main channel, joined through its own
	 * RtcChannel, asks through mRtcChannelEventHandler below.
	 */
	private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

		@Override
		public void onTokenPrivilegeWillExpire(String token)
		{
			super.onTokenPrivilegeWillExpire(token);
			// Call the method to re-generate a valid token
			getNewToken();
		}


		@Override
		public void onConnectionStateChanged(int state, int reason)
		{
			super.onConnectionStateChanged(state, reason);
			// A disconnect caused by an expired token triggers the same refresh request as the
			// advance warning above.
			if (reason == Constants.CONNECTION_CHANGED_TOKEN_EXPIRED)
			{
				// Call the method to re-generate a valid token
				getNewToken();
			}
		}

		@Override
		public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume)
		{
			super.onAudioVolumeIndication(speakers, totalVolume);
			updateSpeckingInfoModel(speakers);
			// Serializes the shared model to JSON and hands it to the Unity object's
			// UpdateSpeckingUser method on every report.
			UnityPlayer.UnitySendMessage("UI_PartySceneUI", "UpdateSpeckingUser", new Gson().toJson(speckingInfoModel));
		}
	};

	private final IRtcChannelEventHandler mRtcChannelEventHandler = new IRtcChannelEventHandler() {

		@Override
		public void onTokenPrivilegeWillExpire(RtcChannel rtcChannel, String token)
		{
			super.onTokenPrivilegeWillExpire(rtcChannel, token);
			getNewToken();
		}

		@Override
		public void onConnectionStateChanged(RtcChannel rtcChannel, int state, int reason)
		{
			super.onConnectionStateChanged(rtcChannel, state, reason);
			if (reason == Constants.CONNECTION_CHANGED_TOKEN_EXPIRED)
			{
				getNewToken();
			}
		}
	};

	/**
	 * Holder idiom: the instance is built when SingletonHolder is first initialized, which happens
	 * on the first getInstance() call, and the JVM runs class initialization once.
	 */
	private static class SingletonHolder
	{
		private static AgoraSdkManager instance = new AgoraSdkManager();
	}

	private AgoraSdkManager()
	{

	}

	public static AgoraSdkManager getInstance()
	{
		return SingletonHolder.instance;
	}

	/**
	 * Chainable form of create(), so callers can write getInstance().init(context).
	 */
	public AgoraSdkManager init(Context context)
	{
		create(context);
		return this;
	}


	@Override
	public void create(Context context)
	{
		try
		{
			// A second create() keeps the existing engine and its settings; after destroy() the
			// null field lets a new engine be built.
			if (mRtcEngine == null)
			{
				mRtcEngine = RtcEngine.create(context, "YOUR_AGORA_APP_ID", mRtcEventHandler);
				mRtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.SPEECH_STANDARD),
						Constants.AudioScenario.getValue(Constants.AudioScenario.CHATROOM_GAMING));
				// The communication profile with video disabled gives a voice-only session, routed
				// to the speakerphone by default.
				mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
				mRtcEngine.disableVideo();
				mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
				mRtcEngine.enableInEarMonitoring(false);
				mRtcEngine.adjustRecordingSignalVolume(100);
				// Volume reports come every 500 ms with smoothing factor 3. They feed
				// onAudioVolumeIndication; report_vad on, so the local report carries its voice flag.
				mRtcEngine.enableAudioVolumeIndication(500, 3, true);
			}
		}
		catch (Exception e)
		{
			// Any SDK setup failure becomes an unchecked exception carrying the full stack trace
			// text, so it reaches the caller instead of being swallowed.
			throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
		}
	}

	@Override
	public void joinMainChannel(String token, String channelName, int uid)
	{
		// Stored before the engine check, so token requests use this name even when the join
		// itself is skipped.
		this.channelName = channelName;

		// Rejoining tears down the previous main channel first, so this class holds one main
		// RtcChannel at a time.
		if(mRtcMainChannel != null){
			mRtcMainChannel.destroy();
			mRtcMainChannel = null;
		}
		if (mRtcEngine != null)
		{
			mRtcMainChannel = mRtcEngine.createRtcChannel(channelName);
			// If createRtcChannel returns null, the join is abandoned and mRtcMainChannel stays
			// null.
			if(mRtcMainChannel == null) {
				return;
			}
			// Only the main channel is given the channel token handler, so its own expiry events
			// reach getNewToken().
			mRtcMainChannel.setRtcChannelEventHandler(mRtcChannelEventHandler);
			ChannelMediaOptions options = new ChannelMediaOptions();
			options.autoSubscribeAudio = true;
			options.autoSubscribeVideo = false;
			// The join and publish return codes are logged, not checked; state is kept the same
			// whatever they are.
			int joinResult = mRtcMainChannel.joinChannel(token, "", uid, options);
			int result = mRtcMainChannel.publish();
			mRtcEngine.setEnableSpeakerphone(true);
			Log.d("joinChannel","joinMainChannel = " + joinResult + " channelName = " + channelName + " userId =" + uid + " result="+result);
		}
	}


	@Override
	public void joinSubChannel(String token, String channelName, int uid)
	{
		if(mRtcSubChannel != null){
			mRtcSubChannel.destroy();
			mRtcSubChannel = null;
		}
		// The local stream is unpublished from main before the sub channel publishes it, so the
		// microphone is published to one channel at a time; leaveSubChannel republishes main.
		if(mRtcMainChannel != null){
			mRtcMainChannel.unpublish();
		}
		if (mRtcEngine != null)
		{
			mRtcSubChannel = mRtcEngine.createRtcChannel(channelName);
			if(mRtcSubChannel == null) {
				return;
			}
			ChannelMediaOptions options = new ChannelMediaOptions();
			options.autoSubscribeAudio = true;
			options.autoSubscribeVideo = false;
			int joinResult = mRtcSubChannel.joinChannel(token, "", uid, options);
			int result = mRtcSubChannel.publish();
			mRtcEngine.setEnableSpeakerphone(true);
			Log.d("joinChannel","joinSubChannel = " + joinResult + " channelName = " + channelName + " userId =" + uid + " result="+result);
		}
	}

	/**
	 * Resets the shared model, then classifies the report by its length. A single entry with uid 0
	 * is the local user's report: isLocal is set and selfIsSpeaking follows its vad flag. A single
	 * nonzero uid, or any report with two or more entries, puts every uid into remoteUidList and
	 * leaves isLocal false. Example: [uid 0, vad 1] gives isLocal true, selfIsSpeaking true and an
	 * empty list; [12, 34] gives the list [12, 34]. An empty array leaves both flags false and the
	 * list empty.
	 */
	private void updateSpeckingInfoModel(IRtcEngineEventHandler.AudioVolumeInfo[] speakers){
		if(speckingInfoModel == null){
			speckingInfoModel = new SpeckingInfoModel();
			speckingInfoModel.remoteUidList = new ArrayList<>();
		}
		speckingInfoModel.isLocal = false;
		speckingInfoModel.selfIsSpeaking = false;
		speckingInfoModel.remoteUidList.clear();
		if(speakers.length == 1){
			// uid 0 is the local user
			if(speakers[0].uid == 0){
				speckingInfoModel.isLocal = true;
				speckingInfoModel.selfIsSpeaking = (speakers[0].vad != 0);
			}else{
				speckingInfoModel.isLocal = false;
				speckingInfoModel.remoteUidList.add(speakers[0].uid);
			}

		}else if(speakers.length > 1){
			for(int i = 0; i < speakers.length; i ++){
				speckingInfoModel.remoteUidList.add(speakers[i].uid);
			}
			speckingInfoModel.isLocal = false;
		}
	}

	/**
	 * Renews the main channel's token (the one getNewToken() asks for). Ignored when no engine has
	 * been created.
	 */
	public void onNewTokenReceive(String token)
	{
		// The engine-level renewal answers requests from the engine handler, and the channel
		// renewal answers those from mRtcChannelEventHandler.
		if (mRtcEngine != null)
		{
			mRtcEngine.renewToken(token);
		}
		if (mRtcMainChannel != null)
		{
			mRtcMainChannel.renewToken(token);
		}
	}

	private void getNewToken()
	{
		// No reply is awaited here; the name passed is null if joinMainChannel has not run.
		UnityPlayer.UnitySendMessage("UserModelCtrl", "GetNewToken", channelName);
	}

	@Override
	public void leaveMainChannel()
	{
		if (mRtcMainChannel != null)
		{
			// The steps run in order: unpublish, leave, destroy. The field is then cleared, so a
			// later join starts from a fresh channel object.
			mRtcMainChannel.unpublish();
			mRtcMainChannel.leaveChannel();
			mRtcMainChannel.destroy();
			mRtcMainChannel = null;
		}
	}

	@Override
	public void leaveSubChannel()
	{
		if (mRtcSubChannel != null)
		{
			mRtcSubChannel.unpublish();
			mRtcSubChannel.leaveChannel();
			mRtcSubChannel.destroy();
			mRtcSubChannel = null;
			// The microphone goes back to the main channel, unpublished when the sub was joined.
			if (mRtcMainChannel != null)
			{
				mRtcMainChannel.publish();
			}
		}
	}

	@Override
	public void adjustUserPlaybackSignalVolume(int uid, int volume)
	{
		// Only playback in the main channel is adjusted; users heard through the sub channel keep
		// their volume.
		if (mRtcMainChannel != null)
		{
			mRtcMainChannel.adjustUserPlaybackSignalVolume(uid, volume);
		}
	}


	@Override
	public void destroy()
	{
		// The static call releases the SDK's engine; clearing the field lets create() build a new
		// one afterwards.
		RtcEngine.destroy();
		mRtcEngine = null;
		// The engine's channels went with it.
		mRtcMainChannel = null;
		mRtcSubChannel = null;
	}

	public void enableLocalAudio(boolean enable)
	{
		if (mRtcEngine != null)
		{
			// Works at engine level, so the setting applies to both channels at once, unlike
			// publish and unpublish, which work per channel.
			mRtcEngine.enableLocalAudio(enable);
		}
	}

	public void muteAllRemoteAudioStreams(boolean mute){
		if (mRtcEngine != null)
		{
			mRtcEngine.muteAllRemoteAudioStreams(mute);
		}
	}
}
