package com.zalrezo.gundam.tools.downloads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.kaopu.download.kernel.BaseDownloadInfo;

/**
 * 脚本包下载信息，带着所下载的脚本
 */
public class ScriptDownloadInfo extends BaseDownloadInfo implements Parcelable {

    public SZScriptInfo info;

    public ScriptDownloadInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.info, flags);
    }

    protected ScriptDownloadInfo(Parcel in) {
        super(in);
        this.info = in.readParcelable(SZScriptInfo.class.getClassLoader());
    }

    public static final Creator<ScriptDownloadInfo> CREATOR = new Creator<ScriptDownloadInfo>() {
        @Override
        public ScriptDownloadInfo createFromParcel(Parcel source) {
            return new ScriptDownloadInfo(source);
        }

        @Override
        public ScriptDownloadInfo[] newArray(int size) {
            return new ScriptDownloadInfo[size];
        }
    };
}
