/*
 * Describes one selectable game and passes it between components as a Parcelable. Fourteen fields
 * go out through writeToParcel and come back in the Parcel constructor in the same fixed order.
 * The parcel holds bare values, so adding, removing or reordering a field means changing both
 * methods together.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/***
 *
 * --- 个人游戏的bean，，，，选择游戏列表 的item 项
 */
public class CloudHookChooseGameInfo implements Parcelable {
    public long ID;
    public String TopicName;
    public String ImgPath;
    public boolean SportYGJ;
    public boolean SportXBY;
    public int YGJScriptNum;
    public int XBYScriptNum;
    public String Package;
    public String MatchKey;
    public String LastOrderType; //最后一次添加的订单类型（个人挂机，个人定时，托管挂机，加价挂机，个人封号，托管封号）
    public long LastOrderId; // 最后一订单ID
    public List<String> GameTags;
    public int MatchType;
    public String TopicDesc;

    public CloudHookChooseGameInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.TopicName);
        dest.writeString(this.ImgPath);
        // The parcel has no boolean slot here, so each flag is written as one byte: 1 for true, 0
        // for false. The reader treats any nonzero byte as true.
        dest.writeByte(this.SportYGJ ? (byte) 1 : (byte) 0);
        dest.writeByte(this.SportXBY ? (byte) 1 : (byte) 0);
        dest.writeInt(this.YGJScriptNum);
        dest.writeInt(this.XBYScriptNum);
        dest.writeString(this.Package);
        dest.writeString(this.MatchKey);
        dest.writeString(this.LastOrderType);
        dest.writeLong(this.LastOrderId);
        // writeStringList stores a count ahead of the strings, and createStringArrayList builds a
        // new ArrayList from them. A null GameTags comes back as null, not as an empty list.
        dest.writeStringList(this.GameTags);
        dest.writeInt(this.MatchType);
        dest.writeString(this.TopicDesc);
    }

    protected CloudHookChooseGameInfo(Parcel in) {
        this.ID = in.readLong();
        this.TopicName = in.readString();
        this.ImgPath = in.readString();
        this.SportYGJ = in.readByte() != 0;
        this.SportXBY = in.readByte() != 0;
        this.YGJScriptNum = in.readInt();
        this.XBYScriptNum = in.readInt();
        this.Package = in.readString();
        this.MatchKey = in.readString();
        this.LastOrderType = in.readString();
        this.LastOrderId = in.readLong();
        this.GameTags = in.createStringArrayList();
        this.MatchType = in.readInt();
        this.TopicDesc = in.readString();
    }

    /**
     * Unparcelling calls createFromParcel, which defers to the protected Parcel constructor.
     * newArray only allocates a typed array of the requested size, filled with nulls.
     */
    public static final Creator<CloudHookChooseGameInfo> CREATOR = new Creator<CloudHookChooseGameInfo>() {      //创建Parcelable.Creator接口对象CREATOR，成员名字不能改变
        public CloudHookChooseGameInfo createFromParcel(Parcel in) {
            return new CloudHookChooseGameInfo(in);
        }

        public CloudHookChooseGameInfo[] newArray(int size) {
            return new CloudHookChooseGameInfo[size];
        }
    };
}
