/*
 * Pairs an int ID with a package-name string as a Parcelable, writing Id then PackageName and
 * reading them back in that order.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExecArgsInfo implements Parcelable {

    public int Id;
    public String PackageName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.PackageName);
    }

    /**
     * The public no-arg constructor leaves Id at 0 and PackageName null until the caller sets
     * them.
     */
    public ExecArgsInfo() {
    }

    protected ExecArgsInfo(Parcel in) {
        this.Id = in.readInt();
        this.PackageName = in.readString();
    }

    public static final Creator<ExecArgsInfo> CREATOR = new Creator<ExecArgsInfo>() {      //创建Parcelable.Creator接口对象CREATOR，成员名字不能改变
        public ExecArgsInfo createFromParcel(Parcel in) {
            return new ExecArgsInfo(in);
        }

        public ExecArgsInfo[] newArray(int size) {
            return new ExecArgsInfo[size];
        }
    };
}
