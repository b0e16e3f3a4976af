package com.zalrezo.gundam.tools.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.vip.bean.UserOrderGameNotificationInfo;

/**
 * 预约游戏上架通知页的下载按钮
 */
public class AppointDownloadBtn extends ApkDownloadBtn {

    public AppointDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(ApkDownloadInfo info, UserOrderGameNotificationInfo orderInfo) {
        setDownloadInfo(info);
    }

    /**
     * 游戏被卸载后按下载状态重新显示
     */
    public void removeAppUpdateView(String packageName) {
        if (mInfo != null && packageName.equals(mInfo.packageName)) {
            mInfo.display(mDisplayHelper);
        }
    }
}
