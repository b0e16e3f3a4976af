/*
 * Shows any view as a floating window at the bottom center of the screen and removes it after a
 * delay, using one shared instance held in the static myToast. The static showToast overloads
 * create that instance when needed and call show, which adds the view through WindowManager and
 * restarts a Handler timer. When the timer message fires, the view is removed and myToast is
 * cleared, so the next call starts a new instance. The String and resource-ID overloads wrap the
 * text in a new layout on every call, so each text toast replaces the one on screen.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.util.ScreenUtil;

public class MyToast {

    protected View mView;

    protected WindowManager.LayoutParams mParams;

    protected WindowManager mWM;

    protected static MyToast myToast;

    /**
     * Shortest display time in milliseconds; show raises any smaller request to this value.
     */
    protected long minTime = 1000;

    protected long mTime;

    public static final int STOP_TIME = 8000;

    protected Handler mHandler;

    public MyToast() {
        initParams();
    }

    /**
     * 显示控件
     * @param context
     * @param view 控件
     * @param stopTime 显示停止的时间，小于最短时间时按最短时间显示
     */
    public void show(Context context, View view, long stopTime) {
        // For example, stopTime 500 gives mTime 1000, while 3000 stays 3000.
        if (stopTime < minTime) {
            mTime = minTime;
        } else {
            mTime = stopTime;
        }
        if (mHandler == null) {
            // Created on the first show with the default constructor, so it is bound to the Looper
            // of that calling thread, and the later removals run there.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    CLog.i(MyToast.class.getSimpleName(), "show --- 4");
                    mWM.removeView(mView);
                    myToast = null;
                }
            };
        }
        mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        CLog.i(MyToast.class.getSimpleName(), "show --- 1");
        // Views compare by identity here, so only the same view object skips the remove-and-add;
        // in that case only the timer restarts.
        if (mView == null || !mView.equals(view)) {
            CLog.i(MyToast.class.getSimpleName(), "show --- 2");
            if (mView != null) {
                // The previous view is removed before the new one is added, so at most one is on
                // screen.
                mWM.removeView(mView);
            }
            mView = view;
            mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            mParams.y = ScreenUtil.dip2px(context, 50);
            mWM.addView(mView, mParams);
            CLog.i(MyToast.class.getSimpleName(), "show --- 3");
        }
        // Dropping the pending message first means a repeated call extends the display instead of
        // removing the view early.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, mTime);


    }

    private void initParams() {
        mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;

        // The window type depends on the API level: TYPE_TOAST for 19 to 23, and TYPE_PHONE
        // otherwise.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 24) {// android4.4  ~ 7.0
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.setTitle("Toast");
        // Not touchable and not focusable, so touches and keys go to the windows below; the screen
        // stays on while the view shows.
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    public static void showToast(Context context, View view, long stopTime) {
        if(myToast == null){
            myToast = new MyToast();
        }
        myToast.show(context, view, stopTime);
    }

    public static void showToast(Context context,String string, long stopTime){
        LinearLayout linearLayout = new LinearLayout(context);
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.float_gui_text, null);
        textView.setText(string);
        linearLayout.addView(textView);
        showToast(context,linearLayout,stopTime);
    }

    public static void showToast(Context context, int stringID, long stopTime){
        showToast(context,context.getString(stringID),stopTime);
    }


    public static void showToast(Context context,String string){
        LinearLayout linearLayout = new LinearLayout(context);
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.float_gui_text, null);
        textView.setText(string);
        linearLayout.addView(textView);
        // This overload uses a fixed display time of 2000 ms.
        showToast(context,linearLayout,2000);
    }

}
