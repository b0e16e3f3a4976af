package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.SettingActivity;

/**
 * 应用商城下载时提示开启自动安装：点“去开启”进入设置页打开自动安装开关。
 */
public class AutoInstallBtnPop extends PopupWindow {

    public AutoInstallBtnPop(final Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_pop_layout, null);
        ((TextView) view.findViewById(R.id.tip_pop_msg_tv)).setText(R.string.auto_install_pop_msg);
        TextView okTv = (TextView) view.findViewById(R.id.tip_pop_ok_tv);
        okTv.setText(R.string.auto_install_pop_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        });
        view.findViewById(R.id.tip_pop_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
