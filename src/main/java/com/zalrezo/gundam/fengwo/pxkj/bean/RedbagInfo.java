/*
 * Red-packet payload of an amount string and four URLs, passed between components as a Parcel.
 */
package com.zalrezo.gundam.fengwo.pxkj.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedbagInfo implements Parcelable {

    /**
     * Kept as a String, so no numeric parsing or rounding happens in this class.
     */
    public String Money;
    public String RedPacketUrl;
    public String ShareUrl;
    public String MallUrl;
    public String BindUrl;

    /**
     * The only constructor takes a Parcel, and it must read in writeToParcel's order: Money, then
     * RedPacketUrl, ShareUrl, MallUrl, BindUrl.
     */
    protected RedbagInfo(Parcel in) {
        Money = in.readString();
        RedPacketUrl = in.readString();
        ShareUrl = in.readString();
        MallUrl = in.readString();
        BindUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Money);
        dest.writeString(RedPacketUrl);
        dest.writeString(ShareUrl);
        dest.writeString(MallUrl);
        dest.writeString(BindUrl);
    }

    public static final Creator<RedbagInfo> CREATOR = new Creator<RedbagInfo>() {
        @Override
        public RedbagInfo createFromParcel(Parcel in) {
            return new RedbagInfo(in);
        }

        @Override
        public RedbagInfo[] newArray(int size) {
            return new RedbagInfo[size];
        }
    };
}
