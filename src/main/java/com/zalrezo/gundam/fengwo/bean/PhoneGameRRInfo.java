/*
 * Phone device descriptor made Parcelable so it can travel in Intents or Bundles. It holds three
 * strings: model, brand and display name.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneGameRRInfo implements Parcelable {

    /**
     * model : KT880
     * brand : heisha
     * name : 手机模型占位
     */

    public String model;
    public String brand;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three strings are written and read in the same order. A null string survives the
        // round trip because Parcel.writeString records a null marker.
        dest.writeString(this.model);
        dest.writeString(this.brand);
        dest.writeString(this.name);
    }

    /**
     * Public no-argument constructor. All three fields start null.
     */
    public PhoneGameRRInfo() {
    }

    protected PhoneGameRRInfo(Parcel in) {
        this.model = in.readString();
        this.brand = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<PhoneGameRRInfo> CREATOR = new Parcelable.Creator<PhoneGameRRInfo>() {
        @Override
        public PhoneGameRRInfo createFromParcel(Parcel source) {
            return new PhoneGameRRInfo(source);
        }

        @Override
        public PhoneGameRRInfo[] newArray(int size) {
            return new PhoneGameRRInfo[size];
        }
    };
}
