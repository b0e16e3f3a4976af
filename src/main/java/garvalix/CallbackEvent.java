/*
 * Callback contract a caller implements to receive session operation results, audio and video
 * delay figures, the video view and its size changes, touch and key events, client messages, and
 * disconnect or crash notices.
 */
package garvalix;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public interface CallbackEvent {
	void getAudioDelay(long audioDelay);//音频延时
	void getVideoDelay(long videoDelay);//视频延时
	/**
	 * Each result callback pairs a QCIErr status with the identifier of the session it concerns.
	 */
	void onAttachResult(QCIErr error, String sessionId);//attach的状态
	void onCloseResult(QCIErr error,String sessionId);//closeApp的状态
	void onDetachResult(QCIErr error,String sessionId);//detach的状态
	void onStartAppResult(QCIErr error,String sessionId);//startApp的状态
	void onVideoSizeChanged(int vw, int vh);//视频渲染视图宽高改变后回调

	void onDisconnect(QCIErr error);//断开连接回调
	void loading(RelativeLayout rv);//加载hide
	void getView(View v);//返回videoView 
	void onVideoTouchEvent(MotionEvent event);//视频屏幕的触屏事件
	void onQIKeyClick(View v);
	void sendClientMsg(Object obj);
	void onCrash();
	
}
