package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;

import com.zalrezo.gundam.R;

/**
 * 运行脚本前提示开启悬浮窗权限（小米等需要手动开启的机型）：点“去开启”打开本应用的权限设置页。
 */
public class OpenFloatWinView extends TipPopWindow {

    /**
     * @param isOpen    需要提示的机型，如 "Xiaomi_true"
     * @param floatName 悬浮窗的名称
     */
    public OpenFloatWinView(final Activity activity, String isOpen, String floatName) {
        super(activity, activity.getString("Xiaomi_true".equals(isOpen) ? R.string.open_float_pop_msg_xiaomi
                : R.string.open_float_pop_msg, floatName), R.string.open_float_pop_ok,
                () -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null))));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
