package com.zalrezo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 工具; 可在任意线程调用, 非主线程时转到主线程显示。
 * 同一时间只保留一个 Toast, 新的提示替换旧的。
 */
public class ToastUtil {

    private static Toast sToast;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 底部默认位置显示短提示; 空文字不显示
     */
    public static void showToast(Context context, String msg) {
        show(context, msg, false);
    }

    /**
     * 屏幕中间显示短提示; 空文字不显示
     */
    public static void showMidToast(Context context, String msg) {
        show(context, msg, true);
    }

    private static void show(final Context context, final String msg, final boolean middle) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, msg, middle);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(context, msg, middle);
                }
            });
        }
    }

    private static void showNow(Context context, String msg, boolean middle) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (middle) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }
}
