/*
 * Carries one announcement's title, content, creation time and web address as strings, and writes
 * them to a Parcel and reads them back in the same order. The public no-argument constructor lets
 * an instance be created empty and filled by assignment.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YGJ3NoticeInfo implements Parcelable {

    /**
     * 公告标题
     */
    public String BulletinTitle;
    /**
     * 公告内容
     */
    public String BulletinContent;
    /**
     * 创建时间
     */
    public String CreateTime;
    /**
     * 公告网址
     */
    public String BulletinUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of title, content, time and URL must match the Parcel constructor exactly.
        dest.writeString(this.BulletinTitle);
        dest.writeString(this.BulletinContent);
        dest.writeString(this.CreateTime);
        dest.writeString(this.BulletinUrl);
    }

    public YGJ3NoticeInfo() {
    }

    /**
     * CREATOR calls this when a Parcel is unpacked, and any field written as null reads back as
     * null.
     */
    protected YGJ3NoticeInfo(Parcel in) {
        this.BulletinTitle = in.readString();
        this.BulletinContent = in.readString();
        this.CreateTime = in.readString();
        this.BulletinUrl = in.readString();
    }

    public static final Parcelable.Creator<YGJ3NoticeInfo> CREATOR = new Parcelable.Creator<YGJ3NoticeInfo>() {
        @Override
        public YGJ3NoticeInfo createFromParcel(Parcel source) {
            return new YGJ3NoticeInfo(source);
        }

        @Override
        public YGJ3NoticeInfo[] newArray(int size) {
            return new YGJ3NoticeInfo[size];
        }
    };
}
