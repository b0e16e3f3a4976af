/*
 * One day's active-user figures as a Parcelable: a date string plus member and ordinary counts.
 * Instances compare equal by date alone.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScriptDAUItemInfo implements Parcelable {

    public String DateInfo;
    /**
     * 会员用户量
     */
    public int VipDAU;
    /**
     * 普通用户量
     */
    public int NormalDAU;

    protected ScriptDAUItemInfo(Parcel in) {
        DateInfo = in.readString();
        VipDAU = in.readInt();
        NormalDAU = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DateInfo);
        dest.writeInt(VipDAU);
        dest.writeInt(NormalDAU);
    }

    public static final Creator<ScriptDAUItemInfo> CREATOR = new Creator<ScriptDAUItemInfo>() {
        @Override
        public ScriptDAUItemInfo createFromParcel(Parcel in) {
            return new ScriptDAUItemInfo(in);
        }

        @Override
        public ScriptDAUItemInfo[] newArray(int size) {
            return new ScriptDAUItemInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Equality depends only on DateInfo. Two items for the same date with different counts
        // compare equal, so List.contains or indexOf finds an entry by date.
        ScriptDAUItemInfo targetInfo = (ScriptDAUItemInfo) o;
        return DateInfo.equals(targetInfo.DateInfo);
    }

    /**
     * Public empty constructor. DateInfo starts null and both counts start at 0.
     */
    public ScriptDAUItemInfo() {

    }
}
