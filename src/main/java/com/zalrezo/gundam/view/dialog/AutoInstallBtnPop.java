package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.SettingActivity;

/**
 * 应用商城下载时提示开启自动安装：点“去开启”进入设置页打开自动安装开关。
 */
public class AutoInstallBtnPop extends TipPopWindow {

    public AutoInstallBtnPop(final Context context) {
        super(context, context.getText(R.string.auto_install_pop_msg), R.string.auto_install_pop_ok,
                () -> context.startActivity(new Intent(context, SettingActivity.class)));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
