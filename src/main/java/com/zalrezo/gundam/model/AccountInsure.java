/*
 * Parcelable value object holding the fields of one AccountInsure record, plus two nested
 * Parcelable parts, AttaList and CompensateVoucherList. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * with the same types. Adding, removing or reordering a field means changing both together.
 * CREATOR rebuilds instances through the protected constructor when Android unmarshals a Parcel.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInsure implements Parcelable {

    public long UserGameAccountInsureId;
    public long ProposerUCID;
    public String GameName;
    public String ChannelName;
    public String GameAccount;
    public String MobilePhone;
    public String Email;
    public int MonthlyConsumeMoney;
    public String Reasons;
    public int ExamineStatus;
    public String Examiner;
    public String ExamineOpinion;
    public String ExamineTime;
    public String SourceAppKey;
    public int SourceDevice;
    public String DeviceIdentity;
    public String ProductVersion;
    public String ProductChannelKey;
    public String AddTime;
    public String ReSubmitTime;
    public String LastUpdateTime;
    /**
     * Holds a single nested object, not a list, despite the type name. It is written with
     * writeParcelable, which also accepts null.
     */
    public AttaList AttaList;
    public CompensateVoucherList CompensateVoucherList;


    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format that AccountInsure(Parcel) reads back: two
        // longs, then strings and ints interleaved, then the two nested objects last.
        dest.writeLong(this.UserGameAccountInsureId);
        dest.writeLong(this.ProposerUCID);
        dest.writeString(this.GameName);
        dest.writeString(this.ChannelName);
        dest.writeString(this.GameAccount);
        dest.writeString(this.MobilePhone);
        dest.writeString(this.Email);
        dest.writeInt(this.MonthlyConsumeMoney);
        dest.writeString(this.Reasons);
        dest.writeInt(this.ExamineStatus);
        dest.writeString(this.Examiner);
        dest.writeString(this.ExamineOpinion);
        dest.writeString(this.ExamineTime);
        dest.writeString(this.SourceAppKey);
        dest.writeInt(this.SourceDevice);
        dest.writeString(this.DeviceIdentity);
        dest.writeString(this.ProductVersion);
        dest.writeString(this.ProductChannelKey);
        dest.writeString(this.AddTime);
        dest.writeString(this.ReSubmitTime);
        dest.writeString(this.LastUpdateTime);
        // flags is passed through so the nested objects are written with the same flags as this
        // one.
        dest.writeParcelable(this.AttaList, flags);
        dest.writeParcelable(this.CompensateVoucherList, flags);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg constructor.
     */
    public AccountInsure() {
    }

    /**
     * Reads in the same order writeToParcel writes. A single mismatch shifts every later value.
     */
    protected AccountInsure(Parcel in) {
        this.UserGameAccountInsureId = in.readLong();
        this.ProposerUCID = in.readLong();
        this.GameName = in.readString();
        this.ChannelName = in.readString();
        this.GameAccount = in.readString();
        this.MobilePhone = in.readString();
        this.Email = in.readString();
        this.MonthlyConsumeMoney = in.readInt();
        this.Reasons = in.readString();
        this.ExamineStatus = in.readInt();
        this.Examiner = in.readString();
        this.ExamineOpinion = in.readString();
        this.ExamineTime = in.readString();
        this.SourceAppKey = in.readString();
        this.SourceDevice = in.readInt();
        this.DeviceIdentity = in.readString();
        this.ProductVersion = in.readString();
        this.ProductChannelKey = in.readString();
        this.AddTime = in.readString();
        this.ReSubmitTime = in.readString();
        this.LastUpdateTime = in.readString();
        // Each nested type's own class loader is passed so readParcelable can locate that type's
        // CREATOR.
        this.AttaList = in.readParcelable(AttaList.class.getClassLoader());
        this.CompensateVoucherList = in.readParcelable(CompensateVoucherList.class.getClassLoader());
    }

    /**
     * Static CREATOR that Android requires to rebuild AccountInsure from a Parcel and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<AccountInsure> CREATOR = new Parcelable.Creator<AccountInsure>() {
        @Override
        public AccountInsure createFromParcel(Parcel source) {
            return new AccountInsure(source);
        }

        @Override
        public AccountInsure[] newArray(int size) {
            return new AccountInsure[size];
        }
    };
}
