/*
 * Wraps an IsPop flag and an optional PopBox and parcels them: the int first, then the PopBox as a
 * nested Parcelable.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class PopBoxInfo implements Parcelable {
    public int IsPop;
    /**
     * The field carries the same name as its type. Gson maps it from the JSON key "PopBox".
     */
    public PopBox PopBox;

    public PopBoxInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.IsPop);
        // writeParcelable records the class name, so the PopBox may be null and is then read back
        // as null.
        dest.writeParcelable(this.PopBox, flags);
    }

    protected PopBoxInfo(Parcel in) {
        this.IsPop = in.readInt();
        this.PopBox = in.readParcelable(PopBox.class.getClassLoader());
    }

    public static final Creator<PopBoxInfo> CREATOR = new Creator<PopBoxInfo>() {
        @Override
        public PopBoxInfo createFromParcel(Parcel source) {
            return new PopBoxInfo(source);
        }

        @Override
        public PopBoxInfo[] newArray(int size) {
            return new PopBoxInfo[size];
        }
    };
}
