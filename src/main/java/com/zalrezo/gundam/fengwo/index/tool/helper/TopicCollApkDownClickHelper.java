/*
 * Click handler for a downloadable APK item. For the new, paused, finished and failed states, it
 * queues the item again through DownloadModel.addNewDownloadTask. The none, connecting,
 * downloading, pausing, canceling and wait clicks keep the base ApkDownloadClickHelper behaviour.
 * setDownloadInfo replaces the inherited mDownloadInfo, so it must hold a non-null item before any
 * overridden click runs, because each one reads that item's state.
 */
package com.zalrezo.gundam.fengwo.index.tool.helper;

import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.tools.downloads.help.ApkDownloadClickHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;

public class TopicCollApkDownClickHelper extends ApkDownloadClickHelper{


    public TopicCollApkDownClickHelper(IDownloadView<ApkDownloadInfo> apkDownloadInfoIDownloadView) {
        super(apkDownloadInfoIDownloadView);
    }

    public ApkDownloadInfo getDownloadInfo() {
        return super.getDownloadInfo();
    }

    public void setDownloadInfo(ApkDownloadInfo mDownloadInfo) {
        this.mDownloadInfo = mDownloadInfo;
    }

    @Override
    public void onDownloadNoneClick() {
        super.onDownloadNoneClick();
    }

    @Override
    public void onDownloadNewClick() {
        // The state check keeps a second task from being added while the item is already
        // downloading; any other state starts a new task.
        if (mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {

            DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
        }
    }

    @Override
    public void onDownloadConnectingClick() {
        super.onDownloadConnectingClick();
    }

    @Override
    public void onDownloadingClick() {
        super.onDownloadingClick();
    }

    @Override
    public void onDownloadPausingClick() {
        super.onDownloadPausingClick();
    }

    @Override
    public void onDownloadPausedClick() {

        if (mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {

            DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
        }
    }

    @Override
    public void onDownloadCancelingClick() {
        super.onDownloadCancelingClick();
    }

    /**
     * A finished item is not opened or installed here; clicking it queues the download again like
     * the failed and paused cases.
     */
    @Override
    public void onDownloadedClick() {

        if (mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {

            DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
        }
    }

    @Override
    public void onDownloadFailedClick() {
        if (mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {

            DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
        }
    }

    @Override
    public void onDownloadWaitClick() {
        super.onDownloadWaitClick();
    }
}
