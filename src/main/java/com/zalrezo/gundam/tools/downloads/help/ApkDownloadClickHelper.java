package com.zalrezo.gundam.tools.downloads.help;

import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.intf.IDownloadView;

/**
 * 游戏下载按钮的点击：未下载、暂停、失败时下载（已安装则打开，已下载则安装），
 * 连接、等待、下载中时暂停，下载完成时安装
 */
public class ApkDownloadClickHelper extends BaseDownloadClickHelper<ApkDownloadInfo> {

    public ApkDownloadClickHelper(IDownloadView<ApkDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void onDownloadNoneClick() {
        DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
    }

    @Override
    public void onDownloadNewClick() {
        DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
    }

    @Override
    public void onDownloadConnectingClick() {
        BaseDownloadOperate.pauseDownloadTask(mContext, mDownloadInfo);
    }

    @Override
    public void onDownloadWaitClick() {
        BaseDownloadOperate.pauseDownloadTask(mContext, mDownloadInfo);
    }

    @Override
    public void onDownloadingClick() {
        BaseDownloadOperate.pauseDownloadTask(mContext, mDownloadInfo);
    }

    @Override
    public void onDownloadPausingClick() {
    }

    @Override
    public void onDownloadPausedClick() {
        DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
    }

    @Override
    public void onDownloadCancelingClick() {
    }

    @Override
    public void onDownloadFailedClick() {
        DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
    }

    @Override
    public void onDownloadedClick() {
        DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
    }
}
