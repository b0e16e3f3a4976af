/*
 * Top-level active-user summary. Today's totals are a ScriptDAUItemInfo, while yesterday and the
 * day before are each a ScriptDAUDaysItemInfo split by platform. Parcelling walks down this
 * nesting, and each nested type's own writeToParcel and CREATOR handle its contents.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 脚本日活信息/今天的日活
 */
public class ScriptDAUInfo implements Parcelable {
    /**
     * 今日日活
     */
    public ScriptDAUItemInfo TotalDAU;
    /**
     * 昨日日活
     */
    public ScriptDAUDaysItemInfo YesterdayDAU;
    /**
     * 前天日活
     */
    public ScriptDAUDaysItemInfo TwodaysagoDAU;

    public ScriptDAUInfo() {
    }

    protected ScriptDAUInfo(Parcel in) {
        // Each value is read with its own class's loader, in the order writeToParcel writes them:
        // today, yesterday, two days ago.
        TotalDAU = in.readParcelable(ScriptDAUItemInfo.class.getClassLoader());
        YesterdayDAU = in.readParcelable(ScriptDAUDaysItemInfo.class.getClassLoader());
        TwodaysagoDAU = in.readParcelable(ScriptDAUDaysItemInfo.class.getClassLoader());
    }

    public static final Creator<ScriptDAUInfo> CREATOR = new Creator<ScriptDAUInfo>() {
        @Override
        public ScriptDAUInfo createFromParcel(Parcel in) {
            return new ScriptDAUInfo(in);
        }

        @Override
        public ScriptDAUInfo[] newArray(int size) {
            return new ScriptDAUInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(TotalDAU, flags);
        dest.writeParcelable(YesterdayDAU, flags);
        dest.writeParcelable(TwodaysagoDAU, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
