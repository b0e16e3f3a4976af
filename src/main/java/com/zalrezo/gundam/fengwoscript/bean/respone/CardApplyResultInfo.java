/*
 * Parcelable result with two strings, an expiry date and a tip, which are written and read back in
 * the same order.
 */
package com.zalrezo.gundam.fengwoscript.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class CardApplyResultInfo implements Parcelable {

    public String XSTYK_ExpireDate;
    public String Tip;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, because a Parcel stores values without
        // names: the expiry date goes first, then the tip.
        dest.writeString(this.XSTYK_ExpireDate);
        dest.writeString(this.Tip);
    }

    public CardApplyResultInfo() {
    }

    protected CardApplyResultInfo(Parcel in) {
        this.XSTYK_ExpireDate = in.readString();
        this.Tip = in.readString();
    }

    public static final Parcelable.Creator<CardApplyResultInfo> CREATOR = new Parcelable.Creator<CardApplyResultInfo>() {
        @Override
        public CardApplyResultInfo createFromParcel(Parcel source) {
            return new CardApplyResultInfo(source);
        }

        @Override
        public CardApplyResultInfo[] newArray(int size) {
            return new CardApplyResultInfo[size];
        }
    };
}
