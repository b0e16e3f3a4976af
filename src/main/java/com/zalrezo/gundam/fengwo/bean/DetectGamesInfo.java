/*
 * Holds a name, an int ID and a package-names string as a Parcelable.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DetectGamesInfo implements Parcelable {


    public String Name;
    public int Id;
    public String PackageNames;

    /**
     * This is the only constructor, so the class can be built only from a Parcel, and only from
     * within its package or by a subclass. Fields are read as Name, Id, PackageNames to match
     * writeToParcel.
     */
    protected DetectGamesInfo(Parcel in) {
        Name = in.readString();
        Id = in.readInt();
        PackageNames = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeInt(Id);
        dest.writeString(PackageNames);
    }

    public static final Creator<DetectGamesInfo> CREATOR = new Creator<DetectGamesInfo>() {
        @Override
        public DetectGamesInfo createFromParcel(Parcel in) {
            return new DetectGamesInfo(in);
        }

        @Override
        public DetectGamesInfo[] newArray(int size) {
            return new DetectGamesInfo[size];
        }
    };
}
