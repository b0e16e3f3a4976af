/*
 * Package-private Parcelable nested inside AccountInsure, holding a voucher id, number, amount and
 * two time strings.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

class CompensateVoucherList implements Parcelable {
    public long UserGameAccountInsureVoucherId;
    public String VoucherNumber;
    /**
     * The amount is a double written with writeDouble, so the same binary value comes back out of
     * the Parcel.
     */
    public double VoucherAmount;
    public String VoucherBuildTime;
    public String VoucherExpireTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly: long, string, double,
        // string, string.
        dest.writeLong(this.UserGameAccountInsureVoucherId);
        dest.writeString(this.VoucherNumber);
        dest.writeDouble(this.VoucherAmount);
        dest.writeString(this.VoucherBuildTime);
        dest.writeString(this.VoucherExpireTime);
    }

    public CompensateVoucherList() {
    }

    /**
     * Reads back in writeToParcel's order. A mismatch would misread every value after it.
     */
    protected CompensateVoucherList(Parcel in) {
        this.UserGameAccountInsureVoucherId = in.readLong();
        this.VoucherNumber = in.readString();
        this.VoucherAmount = in.readDouble();
        this.VoucherBuildTime = in.readString();
        this.VoucherExpireTime = in.readString();
    }

    public static final Parcelable.Creator<CompensateVoucherList> CREATOR = new Parcelable.Creator<CompensateVoucherList>() {
        @Override
        public CompensateVoucherList createFromParcel(Parcel source) {
            return new CompensateVoucherList(source);
        }

        @Override
        public CompensateVoucherList[] newArray(int size) {
            return new CompensateVoucherList[size];
        }
    };
}
