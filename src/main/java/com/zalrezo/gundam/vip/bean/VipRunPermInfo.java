package com.zalrezo.gundam.vip.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 后台给出的脚本运行权限: Run 可以正式运行, Try 可以试用, KickedOut 账号已在别处运行脚本(被踢)。
 * Run 和 Try 都为 false 时不能运行。
 */
public class VipRunPermInfo implements Parcelable {

    public boolean Run;

    public boolean Try;

    public boolean KickedOut;

    public VipRunPermInfo() {
    }

    protected VipRunPermInfo(Parcel in) {
        this.Run = in.readByte() != 0;
        this.Try = in.readByte() != 0;
        this.KickedOut = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.Run ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Try ? (byte) 1 : (byte) 0);
        dest.writeByte(this.KickedOut ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<VipRunPermInfo> CREATOR = new Parcelable.Creator<VipRunPermInfo>() {
        @Override
        public VipRunPermInfo createFromParcel(Parcel source) {
            return new VipRunPermInfo(source);
        }

        @Override
        public VipRunPermInfo[] newArray(int size) {
            return new VipRunPermInfo[size];
        }
    };
}
