/*
 * Contract for the voice-chat manager: create the engine, join and leave a main channel and a sub
 * channel, set one user's playback volume, and destroy the engine.
 */
package cn.j.lib.agora;

import android.content.Context;

public interface IAgoraSdkApi
{
	void create(Context context);
	void joinMainChannel(String token, String channelName, int userId);
	void joinSubChannel(String token, String channelName, int userId);
	void leaveMainChannel();
	void leaveSubChannel();
	void adjustUserPlaybackSignalVolume(int uid, int volume);
	void destroy();
}
