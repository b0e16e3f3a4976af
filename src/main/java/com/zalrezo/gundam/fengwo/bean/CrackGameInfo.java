/*
 * Describes one downloadable game entry: ID, name, icon, package, download link, tags, size,
 * brief, pictures, background and a direction int. Gson fills it from JSON, accepting either of
 * two key names for several fields. Android moves it as a Parcelable, and Serializable also lets
 * Java serialization carry it. The eleven fields are declared after the methods, and the parcel
 * order in writeToParcel and the constructor follows their declaration order.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrackGameInfo implements Parcelable, Serializable {


    public CrackGameInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.APPName);
        dest.writeString(this.IconUrl);
        dest.writeString(this.PackageName);
        dest.writeString(this.DownUrl);
        dest.writeString(this.Tags);
        dest.writeString(this.FileSize);
        dest.writeString(this.Brief);
        // writeStringArray stores the length before the items. createStringArray returns null for
        // a null Pictures and a new empty array for an empty one.
        dest.writeStringArray(this.Pictures);
        dest.writeString(this.BgUrl);
        dest.writeInt(this.Direction);
    }

    protected CrackGameInfo(Parcel in) {
        this.Id = in.readString();
        this.APPName = in.readString();
        this.IconUrl = in.readString();
        this.PackageName = in.readString();
        this.DownUrl = in.readString();
        this.Tags = in.readString();
        this.FileSize = in.readString();
        this.Brief = in.readString();
        this.Pictures = in.createStringArray();
        this.BgUrl = in.readString();
        this.Direction = in.readInt();
    }

    public static final Creator<CrackGameInfo> CREATOR = new Creator<CrackGameInfo>() {
        @Override
        public CrackGameInfo createFromParcel(Parcel source) {
            return new CrackGameInfo(source);
        }

        @Override
        public CrackGameInfo[] newArray(int size) {
            return new CrackGameInfo[size];
        }
    };

    /**
     * On input Gson takes "Id" or "GameId"; on output it writes "Id". Each annotated field below
     * follows the same rule with its own pair of names.
     */
    @SerializedName(value = "Id", alternate = "GameId")
    public String Id;
    @SerializedName(value = "APPName", alternate = "AppName")
    public String APPName;//字段名和服务端不匹配要修改
    @SerializedName(value = "IconUrl", alternate = "AppIcon")
    public String IconUrl;//字段名和服务端不匹配要修改
    public String PackageName;
    @SerializedName(value = "DownUrl", alternate = "FileUrl")
    public String DownUrl;//字段名和服务端不匹配要修改
    /**
     * Tags is kept as a raw string; nothing here parses the JSON it holds.
     */
    public String Tags;//tags为json格式
    public String FileSize;//apk大小

    @SerializedName(value = "Brief", alternate = "GameDesc")
    public String Brief;//简介

    @SerializedName(value = "Pictures", alternate = "GamePics")
    public String[] Pictures;//图片

    public String BgUrl;

    /**
     * Direction is a primitive int, so it stays 0 when it is never assigned.
     */
    public int Direction;//游戏模式
}
