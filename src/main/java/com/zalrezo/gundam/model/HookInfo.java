/*
 * Holds one order record as public string fields: ID, status, log text, image URL, type, user ID,
 * URL and app ID. Gson annotations widen the JSON keys accepted for userID and url, and the
 * Parcelable methods let the record travel between Android components; writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HookInfo implements Parcelable{
    public String orderId;
    public String orderStatus;
    public String log;
    public String imgurl;
    public String orderType;

    /**
     * Gson reads this field from userID, userId or userid and writes it back as userID.
     */
    @SerializedName(value = "userID",alternate = {"userId","userid"})
    public String userID;
    /**
     * Accepted as url or Url on read, written as url.
     */
    @SerializedName(value = "url", alternate ="Url")
    public String url;
    public String appId;

    @Override
    public String toString() {
        // Lists the first six fields only; url and appId are left out, and userID is printed
        // without quotes.
        return "HookInfo{" +
                "orderId='" + orderId + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", log='" + log + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", orderType='" + orderType + '\'' +
                ", userID=" + userID +
                '}';
    }

    /**
     * Builds an empty instance with every field null.
     */
    public HookInfo(){

    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them; reordering one side
     * without the other puts values into the wrong fields.
     */
    protected HookInfo(Parcel in) {
        this.orderId = in.readString();
        this.orderStatus = in.readString();
        this.log = in.readString();
        this.imgurl = in.readString();
        this.orderType = in.readString();
        this.userID = in.readString();
        this.url = in.readString();
        this.appId = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel, so it
     * must keep the name CREATOR.
     */
    public static final Creator<HookInfo> CREATOR = new Creator<HookInfo>() {
        @Override
        public HookInfo createFromParcel(Parcel source) {
            return new HookInfo(source);
        }

        @Override
        public HookInfo[] newArray(int size) {
            // Returns an array of the given size whose entries are all null.
            return new HookInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.orderStatus);
        dest.writeString(this.log);
        dest.writeString(this.imgurl);
        dest.writeString(this.orderType);
        dest.writeString(this.userID);
        dest.writeString(this.url);
        dest.writeString(this.appId);
    }
}
