package com.zalrezo.gundam.wight.help;

import android.os.SystemClock;
import android.view.View;

/**
 * 点击监听包装
 */
public class OnClickListenerWrapper {

    /**
     * 加载状态视图(失败、无数据)上的点击: 上次点击后 1 秒内的再次点击被忽略, 以免连续触发重复加载
     */
    public static View.OnClickListener getLoadViewOnClick(final View.OnClickListener listener) {
        return new View.OnClickListener() {

            private static final long MIN_INTERVAL = 1000;

            private long mLastClickTime;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (mLastClickTime != 0 && now - mLastClickTime < MIN_INTERVAL) {
                    return;
                }
                mLastClickTime = now;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }
}
