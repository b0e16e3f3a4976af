/*
 * Notifies a listener of video size changes and supplies the container view.
 */
package garvalix;

import android.widget.RelativeLayout;

public interface LiveCallBackEvent {
	void onVideoSizeChanged(int vw, int vh);//视频渲染视图宽高改变后回调
	void getView(RelativeLayout v);//返回videoView
}
