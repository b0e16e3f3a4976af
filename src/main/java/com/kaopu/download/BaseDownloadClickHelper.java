package com.kaopu.download;

import android.content.Context;

import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

/**
 * 下载视图被点击时，按当前下载状态调用对应的方法
 */
public abstract class BaseDownloadClickHelper<T extends BaseDownloadInfo> {

    protected Context mContext;

    protected IDownloadView<T> mDownloadView;

    protected T mDownloadInfo;

    public BaseDownloadClickHelper(IDownloadView<T> downloadView) {
        this.mDownloadView = downloadView;
        this.mContext = downloadView.getContext();
    }

    public T getDownloadInfo() {
        return mDownloadInfo;
    }

    public void setDownloadInfo(T downloadInfo) {
        this.mDownloadInfo = downloadInfo;
    }

    public abstract void onDownloadNoneClick();

    public abstract void onDownloadNewClick();

    public abstract void onDownloadWaitClick();

    public abstract void onDownloadConnectingClick();

    public abstract void onDownloadingClick();

    public abstract void onDownloadPausingClick();

    /**
     * 暂停后点击：继续下载
     */
    public void onDownloadPausedClick() {
        BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
    }

    public abstract void onDownloadCancelingClick();

    public abstract void onDownloadFailedClick();

    public abstract void onDownloadedClick();
}
