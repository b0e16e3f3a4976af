package com.kaopu.download.abst;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.kaopu.download.BaseDownloadWorker;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

/**
 * 按下载状态显示下载视图。registerDownloadReceiver 后收下载进度的广播，
 * 是这个视图的下载时交给视图的 setDownloadInfo 重新显示
 */
public abstract class ADownloadDisplayHelper<T extends BaseDownloadInfo> {

    protected IDownloadView<T> mDownloadView;

    private BroadcastReceiver mNotifyReceiver;

    public ADownloadDisplayHelper(IDownloadView<T> downloadView) {
        this.mDownloadView = downloadView;
    }

    public abstract T getDownloadInfo();

    public abstract void setDownloadInfo(T info);

    public abstract void onDownloadNewDisplay();

    public abstract void onDownloadWaitDisplay();

    public abstract void onDownloadConnectDisplay();

    public abstract void onDownloadingDisplay();

    public abstract void onDownloadPausingDisplay();

    public abstract void onDownloadPausedDisplay();

    public abstract void onDownloadCancelingDisplay();

    public abstract void onDownloadFailedDisplay();

    public abstract void onDownloadedDisplay();

    public abstract void onDownloadNoneDisplay();

    public void registerDownloadReceiver() {
        if (mNotifyReceiver == null) {
            mNotifyReceiver = new BroadcastReceiver() {
                @SuppressWarnings("unchecked")
                @Override
                public void onReceive(Context context, Intent intent) {
                    BaseDownloadInfo info = intent.getParcelableExtra(BaseDownloadWorker.INFO_KEY);
                    T current = getDownloadInfo();
                    // 只接受和当前显示的同一类的下载信息
                    if (info != null && current != null && current.getClass().isInstance(info)
                            && mDownloadView.checkDownloadState((T) info)) {
                        mDownloadView.setDownloadInfo((T) info);
                    }
                }
            };
        }
        mNotifyReceiver.registerReceiver(mDownloadView.getContext(),
                new IntentFilter(BaseDownloadWorker.NOTIFY_VIEW_ACTION));
    }

    public void unregisterDownloadReceiver() {
        if (mNotifyReceiver != null) {
            mNotifyReceiver.unregisterReceiver();
        }
    }
}
