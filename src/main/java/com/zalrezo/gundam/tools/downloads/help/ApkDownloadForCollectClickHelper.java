package com.zalrezo.gundam.tools.downloads.help;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.kaopu.download.intf.IDownloadView;

/**
 * 带下载统计的游戏下载点击：开始下载时上报一次点击（带下载信息中的来源），其余同 ApkDownloadClickHelper
 */
public class ApkDownloadForCollectClickHelper extends ApkDownloadClickHelper {

    /**
     * 事件编号：点击下载游戏
     */
    public static final String CODE_DOWNLOAD_CLICK = "5101";

    public ApkDownloadForCollectClickHelper(IDownloadView<ApkDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void onDownloadNewClick() {
        onCollect();
        super.onDownloadNewClick();
    }

    @Override
    public void onDownloadFailedClick() {
        onCollect();
        super.onDownloadFailedClick();
    }

    private void onCollect() {
        String from = mDownloadInfo.collectInfo == null ? "" : mDownloadInfo.collectInfo.from;
        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), from + mDownloadInfo.appName,
                mDownloadInfo.gameId, CODE_DOWNLOAD_CLICK);
    }
}
