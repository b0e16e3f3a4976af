/*
 * Describes a popup: its type and text, two string targets (RuntoPay, RuntoYun) and an IsPop int
 * flag. It parcels the five fields in declaration order.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class PopBox implements  Parcelable{
    public int PopType;
    public String PopInfo;
    public String RuntoPay;
    public int IsPop;
    public String RuntoYun;

    public PopBox() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int, String, String, int, String sequence must match the constructor. The two int
        // slots are the easiest to misalign when a field is added.
        dest.writeInt(this.PopType);
        dest.writeString(this.PopInfo);
        dest.writeString(this.RuntoPay);
        dest.writeInt(this.IsPop);
        dest.writeString(this.RuntoYun);
    }

    /**
     * Reads in the same order as writeToParcel. A String read at an int slot would corrupt all
     * later values.
     */
    protected PopBox(Parcel in) {
        this.PopType = in.readInt();
        this.PopInfo = in.readString();
        this.RuntoPay = in.readString();
        this.IsPop = in.readInt();
        this.RuntoYun = in.readString();
    }

    public static final Creator<PopBox> CREATOR = new Creator<PopBox>() {
        @Override
        public PopBox createFromParcel(Parcel source) {
            return new PopBox(source);
        }

        @Override
        public PopBox[] newArray(int size) {
            return new PopBox[size];
        }
    };

}
