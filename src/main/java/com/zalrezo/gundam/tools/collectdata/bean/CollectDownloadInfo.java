package com.zalrezo.gundam.tools.collectdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载采集信息：随下载信息一起保存，下载完成时用来上报
 */
public class CollectDownloadInfo implements Parcelable {

    /**
     * 采集会话guid
     */
    public String guid;

    /**
     * 来源
     */
    public String from;

    /**
     * 事件编号
     */
    public String code;

    public CollectDownloadInfo() {
    }

    public CollectDownloadInfo(String guid, String from, String code) {
        this.guid = guid;
        this.from = from;
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.from);
        dest.writeString(this.code);
    }

    protected CollectDownloadInfo(Parcel in) {
        this.guid = in.readString();
        this.from = in.readString();
        this.code = in.readString();
    }

    public static final Creator<CollectDownloadInfo> CREATOR = new Creator<CollectDownloadInfo>() {
        @Override
        public CollectDownloadInfo createFromParcel(Parcel source) {
            return new CollectDownloadInfo(source);
        }

        @Override
        public CollectDownloadInfo[] newArray(int size) {
            return new CollectDownloadInfo[size];
        }
    };
}
