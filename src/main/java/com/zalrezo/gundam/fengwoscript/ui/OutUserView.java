package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

/**
 * 账号在其他设备登录(互踢)时的提示内容: 列出正在使用该账号的设备, 确定按钮交给 onClickListener
 */
public class OutUserView extends FrameLayout {

    public OutUserView(Context context, LoginResultV1Info info, View.OnClickListener onClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.l4b_view_out_user, this);
        LinearLayout devices = (LinearLayout) findViewById(R.id.l4b_out_user_devices_ly);
        if (info != null && info.DeviceList != null) {
            for (LoginResultV1Info.DeviceListEntity device : info.DeviceList) {
                TextView tv = new TextView(context);
                tv.setText(context.getString(R.string.l4b_out_user_device,
                        device.DeviceModel == null ? "" : device.DeviceModel,
                        device.LoginTime == null ? "" : device.LoginTime));
                tv.setPadding(0, 6, 0, 6);
                devices.addView(tv);
            }
        }
        findViewById(R.id.l4b_out_user_ok_tv).setOnClickListener(onClickListener);
    }
}
