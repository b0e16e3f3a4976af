/*
 * Groups one day's Android and iOS active-user figures, each a ScriptDAUItemInfo, into a single
 * Parcelable.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 三天日活的详细
 */
public class ScriptDAUDaysItemInfo implements Parcelable {

    public ScriptDAUItemInfo AndroidDAU;
    public ScriptDAUItemInfo IosDAU;

    protected ScriptDAUDaysItemInfo(Parcel in) {
        // readParcelable uses the class loader to find ScriptDAUItemInfo.CREATOR. Android is read
        // before iOS, matching writeToParcel.
        AndroidDAU = (ScriptDAUItemInfo) in.readParcelable(ScriptDAUItemInfo.class.getClassLoader());
        IosDAU = (ScriptDAUItemInfo) in.readParcelable(ScriptDAUItemInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each value's class name before its data, so a null field
        // round-trips as null.
        dest.writeParcelable(AndroidDAU, flags);
        dest.writeParcelable(IosDAU, flags);
    }

    public static final Creator<ScriptDAUDaysItemInfo> CREATOR = new Creator<ScriptDAUDaysItemInfo>() {
        @Override
        public ScriptDAUDaysItemInfo createFromParcel(Parcel in) {
            return new ScriptDAUDaysItemInfo(in);
        }

        @Override
        public ScriptDAUDaysItemInfo[] newArray(int size) {
            return new ScriptDAUDaysItemInfo[size];
        }
    };
}
