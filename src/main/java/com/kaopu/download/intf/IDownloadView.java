package com.kaopu.download.intf;

import android.content.Context;

import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.kernel.BaseDownloadInfo;

/**
 * 显示一个下载的视图（下载按钮等）
 */
public interface IDownloadView<T extends BaseDownloadInfo> {

    T getDownloadInfo();

    /**
     * 设置（或更新）要显示的下载信息
     */
    void setDownloadInfo(T info);

    /**
     * 广播来的下载信息是不是这个视图显示的那个
     */
    boolean checkDownloadState(T info);

    BaseDownloadStateFactory.State getState();

    void cancel();

    void pause();

    Context getContext();
}
