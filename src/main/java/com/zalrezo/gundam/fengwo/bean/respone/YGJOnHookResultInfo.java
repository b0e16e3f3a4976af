/*
 * Holds log content, log data, an IsPop int and a PopBox, and can be passed between Android
 * components in a Parcel. The protected constructor reads the four fields in exactly the order
 * writeToParcel writes them. Changing the order on only one side shifts every later read and
 * corrupts the rebuilt object.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class YGJOnHookResultInfo implements Parcelable {


    public String LogContent;
    public String LogData;
    public int IsPop;
    public PopBox PopBox;


    public YGJOnHookResultInfo() {
    }

    public static final Parcelable.Creator<YGJOnHookResultInfo> CREATOR = new Parcelable.Creator<YGJOnHookResultInfo>() {
        @Override
        public YGJOnHookResultInfo createFromParcel(Parcel source) {
            return new YGJOnHookResultInfo(source);
        }

        @Override
        public YGJOnHookResultInfo[] newArray(int size) {
            return new YGJOnHookResultInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.LogContent);
        dest.writeString(this.LogData);
        dest.writeInt(this.IsPop);
        // A null PopBox is written as a null marker, and readParcelable then returns null for it.
        dest.writeParcelable(this.PopBox, flags);
    }

    protected YGJOnHookResultInfo(Parcel in) {
        this.LogContent = in.readString();
        this.LogData = in.readString();
        this.IsPop = in.readInt();
        this.PopBox = in.readParcelable(com.zalrezo.gundam.fengwo.bean.respone.PopBox.class.getClassLoader());
    }
}
