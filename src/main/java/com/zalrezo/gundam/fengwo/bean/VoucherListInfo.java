/*
 * Describes a game entry in the voucher list; Gson fills it from JSON, it moves between screens as
 * a Parcel, and it is also marked Serializable. Several fields accept an alternate JSON key, so
 * responses that use either name map onto the same field. In the Parcel, GameId comes before
 * Price, which differs from the declaration order but is the same in the writer and the reader.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**    说明：代金券约玩游戏列表Item信息
 */

public class VoucherListInfo implements Parcelable, Serializable {

    public String APPName;
    public String PackageName;
    public String IconUrl;
    public String DownUrl;
    /**
     * Filled from the JSON key Price or from Tags.
     */
    @SerializedName(value = "Price" ,alternate = "Tags")
    public String Price;
    @SerializedName(value = "GameId" ,alternate = "Id")
    public int GameId;
    /**
     * Also accepts the JSON key SartLevel.
     */
    @SerializedName(value = "StarLevel" ,alternate = "SartLevel")
    public int StarLevel;
    public String FileSize;
    public String DownNum;
    public String GameDesc;
    @SerializedName(value = "Pictures" ,alternate = "GamePics")
    public String[] Pictures;
    public int Direction;

    protected VoucherListInfo(Parcel in) {
        APPName = in.readString();
        PackageName = in.readString();
        IconUrl = in.readString();
        DownUrl = in.readString();
        // GameId is read before Price to mirror writeToParcel.
        GameId = in.readInt();
        Price = in.readString();
        StarLevel = in.readInt();
        FileSize = in.readString();
        DownNum = in.readString();
        GameDesc = in.readString();
        // createStringArray rebuilds the array written by writeStringArray, including its length,
        // and a null array round-trips as null.
        Pictures = in.createStringArray();
        Direction = in.readInt();
    }

    public VoucherListInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(APPName);
        dest.writeString(PackageName);
        dest.writeString(IconUrl);
        dest.writeString(DownUrl);
        dest.writeInt(GameId);
        dest.writeString(Price);
        dest.writeInt(StarLevel);
        dest.writeString(FileSize);
        dest.writeString(DownNum);
        dest.writeString(GameDesc);
        dest.writeStringArray(Pictures);
        dest.writeInt(Direction);
    }

    public static final Creator<VoucherListInfo> CREATOR = new Creator<VoucherListInfo>() {
        @Override
        public VoucherListInfo createFromParcel(Parcel in) {
            return new VoucherListInfo(in);
        }

        @Override
        public VoucherListInfo[] newArray(int size) {
            return new VoucherListInfo[size];
        }
    };
}
