/*
 * Carries a package name, a version name and a topic number between Android components by
 * flattening them into a Parcel and rebuilding them through CREATOR. The Parcel constructor reads
 * the fields in the same order that writeToParcel writes them.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleFilterInfo implements Parcelable {
    public String PackageName;
    public String VersionName;
    public long TopicID;

    protected SingleFilterInfo(Parcel in) {
        PackageName = in.readString();
        VersionName = in.readString();
        TopicID = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PackageName);
        dest.writeString(VersionName);
        dest.writeLong(TopicID);
    }

    /**
     * Android finds this static field by its exact name to rebuild instances, and newArray only
     * allocates empty slots.
     */
    public static final Creator<SingleFilterInfo> CREATOR = new Creator<SingleFilterInfo>() {
        @Override
        public SingleFilterInfo createFromParcel(Parcel in) {
            return new SingleFilterInfo(in);
        }

        @Override
        public SingleFilterInfo[] newArray(int size) {
            return new SingleFilterInfo[size];
        }
    };
}
