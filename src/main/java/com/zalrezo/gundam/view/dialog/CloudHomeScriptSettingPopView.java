package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHomeSettingParentView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

/**
 * 云挂机首页底部弹出的脚本设置面板，内容为 CloudHomeSettingParentView。
 */
public class CloudHomeScriptSettingPopView extends PopupWindow {

    private final CloudHomeSettingParentView mSettingView;

    public CloudHomeScriptSettingPopView(Context context) {
        super(context);
        mSettingView = new CloudHomeSettingParentView(context);
        setContentView(mSettingView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 占屏幕高度的七成
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.7f));
        setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0xffffffff));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * @param isFromOrders 是否从订单列表进入
     */
    public void setScriptInfo(SZScriptInfo szScriptInfo, String scriptSettingInfo, long orderId, boolean isFromOrders) {
        mSettingView.setScriptInfo(szScriptInfo, scriptSettingInfo, orderId, isFromOrders);
    }

    public void show(Context context) {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
