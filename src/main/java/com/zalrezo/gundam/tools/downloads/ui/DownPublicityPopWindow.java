package com.zalrezo.gundam.tools.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.gundam.inf.IDiaoLogDissmiss;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

/**
 * 下载推广弹窗里的下载按钮：点击开始下载（或打开、安装）并关闭弹窗
 */
public class DownPublicityPopWindow extends ApkDownloadBtn {

    private IDiaoLogDissmiss mDismiss;

    public DownPublicityPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(ApkDownloadInfo info, IDiaoLogDissmiss dismiss) {
        mDismiss = dismiss;
        setDownloadInfo(info);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mDismiss != null) {
            mDismiss.dissmiss();
        }
    }
}
