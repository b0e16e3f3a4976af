package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专题/分类列表的头部信息：横幅图片、标题和简介
 */
public class DataInfo implements Parcelable {

    public String CategoryBanner;
    public String STName;
    public String STBrief;

    public DataInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CategoryBanner);
        dest.writeString(this.STName);
        dest.writeString(this.STBrief);
    }

    protected DataInfo(Parcel in) {
        this.CategoryBanner = in.readString();
        this.STName = in.readString();
        this.STBrief = in.readString();
    }

    public static final Creator<DataInfo> CREATOR = new Creator<DataInfo>() {
        public DataInfo createFromParcel(Parcel in) {
            return new DataInfo(in);
        }

        public DataInfo[] newArray(int size) {
            return new DataInfo[size];
        }
    };
}
