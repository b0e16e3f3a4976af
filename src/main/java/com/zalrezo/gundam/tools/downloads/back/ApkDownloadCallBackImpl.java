package com.zalrezo.gundam.tools.downloads.back;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.db.ApkDownloadao;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadWorker;
import com.kaopu.download.kernel.BaseDownloadInfo;

/**
 * 游戏APK下载回调：开始、暂停、失败时记下下载（下次打开可继续），取消时删掉记录；
 * 完成时删掉记录、上报下载统计并安装
 */
public class ApkDownloadCallBackImpl implements BaseDownloadWorker.DownloadCallBack {

    @Override
    public void onDownloadStart(String url, long total) {
        save(url);
    }

    @Override
    public void onDownloadWait(String url) {
    }

    @Override
    public void onDownloadWorking(String url, long total, long downloadByte, int speed) {
    }

    @Override
    public void onDownloadPausing(String url) {
    }

    @Override
    public void onDownloadPaused(String url) {
        save(url);
    }

    @Override
    public void onDownloadCanceling(String url) {
    }

    @Override
    public void onDownloadCanceled(String url) {
        ApkDownloadao.getInstance().delete(getInfo(url));
    }

    @Override
    public void onDownloadFailed(String url) {
        save(url);
    }

    @Override
    public void onDownloadCompleted(String url, String path, long total) {
        ApkDownloadInfo info = getInfo(url);
        if (info == null) {
            return;
        }
        ApkDownloadao.getInstance().delete(info);
        CollectDataManager.getInstance().onDownloadEvent(BaseApplication.getInstance(), info.appName,
                info.gameId, info.collectInfo);
        DownloadModel.downCompleteApk(info);
    }

    private void save(String url) {
        ApkDownloadInfo info = getInfo(url);
        if (info != null && info.gameId != null) {
            ApkDownloadao.getInstance().insertOrUpdate(info);
        }
    }

    private ApkDownloadInfo getInfo(String url) {
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), url);
        return info instanceof ApkDownloadInfo ? (ApkDownloadInfo) info : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 没有字段需要写
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ApkDownloadCallBackImpl() {
    }

    protected ApkDownloadCallBackImpl(Parcel in) {
    }

    public static final Parcelable.Creator<ApkDownloadCallBackImpl> CREATOR = new Parcelable.Creator<ApkDownloadCallBackImpl>() {
        @Override
        public ApkDownloadCallBackImpl createFromParcel(Parcel source) {
            return new ApkDownloadCallBackImpl(source);
        }

        @Override
        public ApkDownloadCallBackImpl[] newArray(int size) {
            return new ApkDownloadCallBackImpl[size];
        }
    };
}
