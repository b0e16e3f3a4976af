/*
 * Announcement summary passed between components as a Parcelable: time of the latest notice, total
 * count and unread count.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公告的bean
 */
public class Notices implements Parcelable {

    /**
     * 最后一条公告时间
     */
    public String LastTime;
    /**
     * 所有公告条数
     */
    public int AllBulletinNum;
    /**
     * 未阅读公告条数
     */
    public int NoReadBulletinNum;

    /**
     * Leaves both counts at 0 and LastTime null.
     */
    public Notices() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order: LastTime, AllBulletinNum,
        // NoReadBulletinNum. Changing one side alone breaks unparcelling.
        dest.writeString(this.LastTime);
        dest.writeInt(this.AllBulletinNum);
        dest.writeInt(this.NoReadBulletinNum);
    }

    protected Notices(Parcel in) {
        this.LastTime = in.readString();
        this.AllBulletinNum = in.readInt();
        this.NoReadBulletinNum = in.readInt();
    }

    public static final Parcelable.Creator<Notices> CREATOR = new Parcelable.Creator<Notices>() {
        @Override
        public Notices createFromParcel(Parcel source) {
            return new Notices(source);
        }

        @Override
        public Notices[] newArray(int size) {
            return new Notices[size];
        }
    };
}
