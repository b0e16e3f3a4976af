/*
 * Full-size touch layer for the back-video screen. Each touch asks the visualization GUI and run
 * panels to hide, then pushes back a timeout message on the owner's Handler, so the message fires
 * only after a stretch with no touches.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.utils.CLog;

import de.greenrobot.event.EventBus;

public class YDLCloudBackVideoTouchView extends RelativeLayout {

    private Handler mHandler;

    public YDLCloudBackVideoTouchView(Context context, Handler handler) {
        this(context, null, handler);
    }

    public YDLCloudBackVideoTouchView(Context context, AttributeSet attrs, Handler handler) {
        this(context, attrs, 0);
        // The handler is set only after the three-argument constructor has attached the touch
        // listener, so the first timeout is scheduled here.
        this.mHandler = handler;

        resetTimeOutMsg();
    }

    public YDLCloudBackVideoTouchView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationHideGuiEvent());
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationHideRunEvent());
                resetTimeOutMsg();
                // Returning false leaves the touch unconsumed, so views underneath still get it.
                return false;
            }
        });
    }

    // Restarts the 15-minute timeout message on the handler
    public void resetTimeOutMsg(){
        if (mHandler != null){
            CLog.i("CLog","onTouch: back video resetTimeOutMsg " + mHandler.hasMessages(4372));
            // Removing the pending message first keeps at most one 4372 message queued; the delay
            // works out to 900000 ms.
            mHandler.removeMessages(4372);
            mHandler.sendEmptyMessageDelayed(4372,15*60 *1000);

        }
    }

}
