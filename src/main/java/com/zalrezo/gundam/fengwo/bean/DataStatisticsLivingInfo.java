/*
 * Carries two long counters as a Parcelable, written and read as VIPLiving, then NonVIPLiving.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DataStatisticsLivingInfo implements Parcelable {
    public long VIPLiving; // 'VIP账号活跃总数
    public long NonVIPLiving;//'非VIP账号活跃总数

    public DataStatisticsLivingInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both counters are 64-bit, so counts beyond the int range pass through the parcel
        // unchanged. Swapping these two lines without changing the constructor would swap the two
        // totals on the receiving side.
        dest.writeLong(this.VIPLiving);
        dest.writeLong(this.NonVIPLiving);
    }

    protected DataStatisticsLivingInfo(Parcel in) {
        this.VIPLiving = in.readLong();
        this.NonVIPLiving = in.readLong();
    }

    public static final Creator<DataStatisticsLivingInfo> CREATOR = new Creator<DataStatisticsLivingInfo>() {      //创建Parcelable.Creator接口对象CREATOR，成员名字不能改变
        public DataStatisticsLivingInfo createFromParcel(Parcel in) {
            return new DataStatisticsLivingInfo(in);
        }

        public DataStatisticsLivingInfo[] newArray(int size) {
            return new DataStatisticsLivingInfo[size];
        }
    };
}
