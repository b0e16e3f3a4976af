package com.zalrezo.gundam.tools.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

/**
 * 首页预约游戏条目的下载按钮
 */
public class ReserveGameDownloadBtn extends ApkDownloadBtn {

    public ReserveGameDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(ApkDownloadInfo info, ReservationInfo reservationInfo) {
        setDownloadInfo(info);
    }
}
