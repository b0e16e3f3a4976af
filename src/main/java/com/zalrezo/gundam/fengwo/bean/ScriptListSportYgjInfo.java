/*
 * Parcelable settings for the competitive script list. It holds two yes/no flags, a script count
 * for each, and a feedback URL.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScriptListSportYgjInfo implements Parcelable {


    /**
     * SportYGJ : true
     * YGJScriptNum : 29
     * SportXBY : false
     * XBYScriptNum : 0
     */

    /**
     * 是否是竞技的一键辅助
     */
    public boolean SportYGJ;
    /**
     * 是否是竞技的星爆云
     */
    public boolean SportXBY;
    /**
     * 竞技一键辅助
     */
    public int YGJScriptNum;
    /**
     * 竞技的星爆云脚本数
     */
    public int XBYScriptNum;
    /**
     * 问题反馈地址
     */
    public String problemUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.SportYGJ ? (byte) 1 : (byte) 0);
        dest.writeByte(this.SportXBY ? (byte) 1 : (byte) 0);
        dest.writeInt(this.YGJScriptNum);
        dest.writeInt(this.XBYScriptNum);
        dest.writeString(this.problemUrl);
    }

    public ScriptListSportYgjInfo() {
    }

    protected ScriptListSportYgjInfo(Parcel in) {
        // Order must match writeToParcel: the two flags, then the two counts, then the URL.
        // Reading a count before both flag bytes would shift everything after it.
        this.SportYGJ = in.readByte() != 0;
        this.SportXBY = in.readByte() != 0;
        this.YGJScriptNum = in.readInt();
        this.XBYScriptNum = in.readInt();
        this.problemUrl = in.readString();
    }

    public static final Creator<ScriptListSportYgjInfo> CREATOR = new Creator<ScriptListSportYgjInfo>() {
        @Override
        public ScriptListSportYgjInfo createFromParcel(Parcel source) {
            return new ScriptListSportYgjInfo(source);
        }

        @Override
        public ScriptListSportYgjInfo[] newArray(int size) {
            return new ScriptListSportYgjInfo[size];
        }
    };
}
