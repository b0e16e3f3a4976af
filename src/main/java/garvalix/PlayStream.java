/*
 * Declares a stream player's event listener and stream modes. As written, play returns false
 * without connecting, stop and setDelay have no effect, and getStreamMode always reports remote
 * control.
 */
package garvalix;

import android.content.Context;

import garvalix.Common.MediaData;
import garvalix.LiveShow.ScriptData;

public class PlayStream {

	/**
	 * Listener for connection outcome and for incoming video, audio and script payloads.
	 */
	public interface IPlayStreamEvent
	{
		void onConnectionFiled(int error);
		
		void onConnectionSuccess();
		
		void onVideoData(MediaData mediaData);
		
		void onAudioData(MediaData mediaData);
		
		void onScriptData(ScriptData scriptData);
	};
	
	/**
	 * Stream sources: remote control, in-app live broadcast, or recorded-file playback.
	 */
	public static enum StreamMode {
		STREAM_MODE_Telecontrol,	// 远程控制
		STREAM_MODE_DirectBroadcast,//APP内部直播
		STREAM_MODE_Record,			// 播放录制文件
	};
	
	public PlayStream()
	{}
	
	//播放
	public boolean play(String host, int port, int server_id, String stream_token, Context ctx, SurfacePlayer.PlayMode mode)
	{
		return false;
	}
		
	//停止播放
	public void stop()
	{

	}
	
	public StreamMode getStreamMode()
	{
		return StreamMode.STREAM_MODE_Telecontrol;
	}
	
	public void setDelay(int delay)
	{
	
	}
}
