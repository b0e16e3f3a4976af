package com.zalrezo.gundam.wight.base.ui.dialog.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwoscript.ui.inf.IInitView;

/**
 * 对话框基类: 初始化顺序同 CommonDialog。
 * 不在 Activity 里弹出时(如在悬浮窗、服务里)窗口设为悬浮窗类型, 浮在其他应用之上。
 */
public abstract class BaseDialog extends CommonDialog implements IInitView {

    public BaseDialog(Context context) {
        super(context);
        initWindow(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow(context);
    }

    private void initWindow(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!isActivityContext(context)) {
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
    }

    private static boolean isActivityContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return true;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
