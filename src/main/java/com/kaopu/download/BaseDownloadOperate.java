package com.kaopu.download;

import android.content.Context;

import com.kaopu.download.kernel.BaseDownloadInfo;
import com.kaopu.download.kernel.DownloadWorkerSupervisor;

/**
 * 对下载的操作：开始（继续）、暂停、取消、查询
 */
public class BaseDownloadOperate {

    /**
     * 开始下载，暂停过的从已下载的部分继续；同一标识已在下载时什么也不做
     */
    public static void addNewDownloadTask(Context context, BaseDownloadInfo info) {
        if (DownloadWorkerSupervisor.getWorker(info.getIdentification()) != null) {
            return;
        }
        new BaseDownloadWorker(context.getApplicationContext(), info).start();
    }

    public static void pauseDownloadTask(Context context, BaseDownloadInfo info) {
        BaseDownloadWorker worker = DownloadWorkerSupervisor.getWorker(info.getIdentification());
        if (worker != null) {
            worker.pause();
        }
    }

    /**
     * 取消下载并删掉已下载的部分
     */
    public static void cancelDownloadTask(Context context, BaseDownloadInfo info) {
        BaseDownloadWorker worker = DownloadWorkerSupervisor.getWorker(info.getIdentification());
        if (worker != null) {
            worker.cancel();
        } else {
            BaseDownloadWorker.cancelStopped(context.getApplicationContext(), info);
        }
    }

    /**
     * 按标识或下载地址找正在等待、下载中的下载，没有时为 null
     */
    public static BaseDownloadInfo getDownloadInfo(Context context, String key) {
        return DownloadWorkerSupervisor.getDownloadInfo(key);
    }
}
