/*
 * Package-private Parcelable nested inside AccountInsure, holding a long id and a ScreenshotURL
 * string.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

class AttaList implements Parcelable {
    public long UserGameAccountInsureAttaId;
    public String ScreenshotURL;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the long, then the string. The Parcel constructor must read them in this same
        // order.
        dest.writeLong(this.UserGameAccountInsureAttaId);
        dest.writeString(this.ScreenshotURL);
    }

    public AttaList() {
    }

    protected AttaList(Parcel in) {
        this.UserGameAccountInsureAttaId = in.readLong();
        this.ScreenshotURL = in.readString();
    }

    /**
     * AccountInsure's readParcelable call finds this CREATOR through the AttaList class loader.
     */
    public static final Parcelable.Creator<AttaList> CREATOR = new Parcelable.Creator<AttaList>() {
        @Override
        public AttaList createFromParcel(Parcel source) {
            return new AttaList(source);
        }

        @Override
        public AttaList[] newArray(int size) {
            return new AttaList[size];
        }
    };
}
