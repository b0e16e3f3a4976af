package com.zalrezo.gundam.tools.downloads.back;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.util.PackageUtil;
import com.kaopu.download.BaseDownloadWorker;

/**
 * 支付页要求下载的应用（如微信）：下载完成后直接安装
 */
public class VipWXDownloadCallBack implements BaseDownloadWorker.DownloadCallBack {

    @Override
    public void onDownloadCompleted(String url, String path, long total) {
        PackageUtil.installApplicationNormal(BaseApplication.getInstance(), path);
    }

    @Override
    public void onDownloadStart(String url, long total) {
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
    }

    @Override
    public void onDownloadCanceling(String url) {
    }

    @Override
    public void onDownloadCanceled(String url) {
    }

    @Override
    public void onDownloadFailed(String url) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public VipWXDownloadCallBack() {
    }

    protected VipWXDownloadCallBack(Parcel in) {
    }

    public static final Parcelable.Creator<VipWXDownloadCallBack> CREATOR = new Parcelable.Creator<VipWXDownloadCallBack>() {
        @Override
        public VipWXDownloadCallBack createFromParcel(Parcel source) {
            return new VipWXDownloadCallBack(source);
        }

        @Override
        public VipWXDownloadCallBack[] newArray(int size) {
            return new VipWXDownloadCallBack[size];
        }
    };
}
