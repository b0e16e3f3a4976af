/*
 * Holds one order row for a game-management list, including a nested CloudHookUserGameInfo, and
 * moves it between components as a Parcelable. The Parcel constructor reads back the fourteen
 * values that writeToParcel emits, in the same order. The nested object goes through
 * writeParcelable, which records its class name so readParcelable can rebuild it.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***
 *
 *  ---- 管理游戏页面  列表  每个item 的数据bean ---
 */
public class CloudHookManageGameInfo implements Parcelable {
    public int PayType;
    public String Price;
    public String ScriptSettingInfo;
    /**
     * Status travels through the parcel as a raw int. Nothing here checks it against the listed
     * codes, so any int round-trips unchanged.
     */
    public int Status;//订单的状态. 9 被顶; 10 未开始 ; 13 锁定中;14 已撤销;0 新订单; 1 已付款;2 执行中; 3 订单进入分配计划中;4 已分配;5 已收货;6 已退款 ,后端使用(但前端会遇到),7 正在转单,8 转单完成,9 已被顶,10 待执行,11 挂机已暂停,12 等待续费; 21 挂机已结束
    public String GameName;
    public String GameIcon;
    public String OrderID;
    public String OrderType;
    public String OrderCreateTime;
    public String LastOrderTime;
    public int GameID;
    public CloudHookUserGameInfo UserGameInfo;
    public String mRemarkContent;
    public int CardOrder;

    public CloudHookManageGameInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PayType);
        dest.writeString(this.Price);
        dest.writeString(this.ScriptSettingInfo);
        dest.writeInt(this.Status);
        dest.writeString(this.GameName);
        dest.writeString(this.GameIcon);
        dest.writeString(this.OrderID);
        dest.writeString(this.OrderType);
        dest.writeString(this.OrderCreateTime);
        dest.writeString(this.LastOrderTime);
        dest.writeInt(this.GameID);
        // A null UserGameInfo is written as a null marker and read back as null, so callers still
        // need to check it after unparcelling.
        dest.writeParcelable(this.UserGameInfo, flags);
        dest.writeString(this.mRemarkContent);
        dest.writeInt(this.CardOrder);
    }

    protected CloudHookManageGameInfo(Parcel in) {
        this.PayType = in.readInt();
        this.Price = in.readString();
        this.ScriptSettingInfo = in.readString();
        this.Status = in.readInt();
        this.GameName = in.readString();
        this.GameIcon = in.readString();
        this.OrderID = in.readString();
        this.OrderType = in.readString();
        this.OrderCreateTime = in.readString();
        this.LastOrderTime = in.readString();
        this.GameID = in.readInt();
        // The loader of CloudHookUserGameInfo lets readParcelable find that class by the name
        // stored in the parcel.
        this.UserGameInfo = in.readParcelable(CloudHookUserGameInfo.class.getClassLoader());
        this.mRemarkContent = in.readString();
        this.CardOrder = in.readInt();
    }

    public static final Creator<CloudHookManageGameInfo> CREATOR = new Creator<CloudHookManageGameInfo>() {      //创建Parcelable.Creator接口对象CREATOR，成员名字不能改变
        public CloudHookManageGameInfo createFromParcel(Parcel in) {
            return new CloudHookManageGameInfo(in);
        }

        public CloudHookManageGameInfo[] newArray(int size) {
            return new CloudHookManageGameInfo[size];
        }
    };
}
