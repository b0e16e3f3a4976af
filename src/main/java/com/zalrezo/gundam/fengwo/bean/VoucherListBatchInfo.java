/*
 * Records a batch id and whether that batch was downloaded and received. In a Parcel these are
 * carried as an int followed by two single-byte flags.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherListBatchInfo implements Parcelable {

    public int BatchID;
    public boolean Downloaded;
    public boolean Received;

    protected VoucherListBatchInfo(Parcel in) {
        BatchID = in.readInt();
        // Each flag byte is written as 1 or 0, and any nonzero byte reads back as true.
        Downloaded = in.readByte() != 0;
        Received = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(BatchID);
        dest.writeByte((byte) (Downloaded ? 1 : 0));
        dest.writeByte((byte) (Received ? 1 : 0));
    }

    public static final Creator<VoucherListBatchInfo> CREATOR = new Creator<VoucherListBatchInfo>() {
        @Override
        public VoucherListBatchInfo createFromParcel(Parcel in) {
            return new VoucherListBatchInfo(in);
        }

        @Override
        public VoucherListBatchInfo[] newArray(int size) {
            return new VoucherListBatchInfo[size];
        }
    };
}
