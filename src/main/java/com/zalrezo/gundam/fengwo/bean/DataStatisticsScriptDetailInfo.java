/*
 * Extends the per-script statistics with one more long and keeps the parent's parcel layout as a
 * prefix, so the parent's code reads and writes the shared part.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DataStatisticsScriptDetailInfo extends DataStatisticsScriptInfo {
    public long VipLiving; //'VIP账号在线数

    public DataStatisticsScriptDetailInfo() {//默认构造
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's seven fields must be written first, because the Parcel constructor calls
        // super(in) to read them before it reads VipLiving. Writing VipLiving earlier would
        // misalign every later read.
        super.writeToParcel(dest, flags);
        dest.writeLong(VipLiving);
    }

    protected DataStatisticsScriptDetailInfo(Parcel in) {
        super(in);
        VipLiving = in.readLong();
    }

    /**
     * Declaring CREATOR here makes unparcelling build this subclass and read the extra long,
     * instead of going through the parent's CREATOR.
     */
    public static final Creator<DataStatisticsScriptDetailInfo> CREATOR = new Creator<DataStatisticsScriptDetailInfo>() {      //创建Parcelable.Creator接口对象CREATOR，成员名字不能改变
        public DataStatisticsScriptDetailInfo createFromParcel(Parcel in) {
            return new DataStatisticsScriptDetailInfo(in);
        }

        public DataStatisticsScriptDetailInfo[] newArray(int size) {
            return new DataStatisticsScriptDetailInfo[size];
        }
    };
}
