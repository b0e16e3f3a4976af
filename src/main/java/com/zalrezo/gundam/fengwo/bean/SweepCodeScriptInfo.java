/*
 * Extends a script record with the time it was added, its author, release date, topic number, a
 * VIP flag and a QR code download path. ORMLite annotations store these values as database
 * columns, and the record travels between components as a Parcel. The parent fields are written
 * and read first, then the subclass fields in one fixed order.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.j256.ormlite.field.DatabaseField;

public class SweepCodeScriptInfo extends SZScriptInfo {

    /**
     * 添加时间
     */
    @DatabaseField
    public long addTime;
    /**
     * 作者
     */
    @DatabaseField
    public String AuthorName;
    /**
     * 发布时间
     */
    @DatabaseField
    public String ReleaseDateStr;
    /**
     * 主题编号
     */
    @DatabaseField
    public int TopicID;
    @DatabaseField
    public boolean ToolVip;
    /**
     * 二维码下载路径
     */
    @DatabaseField
    public String SweepCodePath;

    public SweepCodeScriptInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first so that the Parcel constructor stays aligned, since it calls
        // super(in) before it reads its own fields.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.addTime);
        dest.writeString(this.AuthorName);
        dest.writeString(this.ReleaseDateStr);
        dest.writeInt(this.TopicID);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (this.ToolVip ? 1 : 0));
        dest.writeString(this.SweepCodePath);
    }

    protected SweepCodeScriptInfo(Parcel in) {
        super(in);
        this.addTime = in.readLong();
        this.AuthorName = in.readString();
        this.ReleaseDateStr = in.readString();
        this.TopicID = in.readInt();
        this.ToolVip = in.readByte() != 0;
        this.SweepCodePath = in.readString();
    }

    public static final Parcelable.Creator<SweepCodeScriptInfo> CREATOR = new Parcelable.Creator<SweepCodeScriptInfo>() {
        public SweepCodeScriptInfo createFromParcel(Parcel source) {
            return new SweepCodeScriptInfo(source);
        }

        public SweepCodeScriptInfo[] newArray(int size) {
            return new SweepCodeScriptInfo[size];
        }
    };
}
