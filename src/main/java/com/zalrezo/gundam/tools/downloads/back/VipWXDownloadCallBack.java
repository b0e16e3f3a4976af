package com.zalrezo.gundam.tools.downloads.back;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.download.DownloadVersionCallBackImpl;

/**
 * 支付页要求下载的应用（如微信）：下载完成后直接安装，同新版本安装包的下载回调
 */
public class VipWXDownloadCallBack extends DownloadVersionCallBackImpl {

    public VipWXDownloadCallBack() {
    }

    protected VipWXDownloadCallBack(Parcel in) {
        super(in);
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
