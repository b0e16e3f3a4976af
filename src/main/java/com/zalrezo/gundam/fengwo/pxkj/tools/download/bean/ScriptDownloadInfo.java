/*
 * Download record that carries a GameScriptInfo alongside the base download fields, so that a
 * finished download can be traced back to its script. It travels through a Parcel, with the
 * parent's fields written first and the script info after them.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.download.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameScriptInfo;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class ScriptDownloadInfo extends BaseDownloadInfo implements Parcelable {

    public GameScriptInfo info;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.info, flags);
    }

    public ScriptDownloadInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: first the parent fields through super, then
     * the script info.
     */
    protected ScriptDownloadInfo(Parcel in) {
        super(in);
        this.info = in.readParcelable(GameScriptInfo.class.getClassLoader());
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
