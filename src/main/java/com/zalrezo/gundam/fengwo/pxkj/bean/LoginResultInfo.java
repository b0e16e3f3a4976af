/*
 * Holds the logged-in user's profile, session, VIP and account flags after login. Gson can fill
 * it, and it can also travel through a Parcel or Java serialization. Most yes/no fields are ints,
 * while IsExistYGJOrder and IsTmpAccount are booleans written as single bytes. The Parcel order
 * differs from the declaration order, so writeToParcel and the Parcel constructor must be edited
 * together.
 */
package com.zalrezo.gundam.fengwo.pxkj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResultInfo implements Parcelable, Serializable {

    public int IsNew;//是否首次登录用户
    /**
     * 用户信息
     */
    public long UserID = -1;
    public String UserName;//用户名称
    public String MobileNumber;//手机号
    public String UserSessionId;
    public int Honey;//蜜蜂币
    public String HeadImgPath;//用户头像
    public String NickName;//用户昵称
    public String PayUrl;//充值返回的地址
    public int MsgNum;//未读消息数量
    public int GameNoticeNum;//游戏公告数量
    public String Title;
    public String Ico;
    public int IfAuthentic;//是否为安全认证通过用户 0或1
    /**
     * 一元购 信息
     */
    public boolean IsExistYGJOrder;//是否表示存在一元购下单信息
    public long FreeSecond;//返回新增免费VIP时间的秒数
    public long DisCountSecond;//返回新增活动VIP时间的秒数


    /**
     * vip信息
     */
    public int IsVip;// 1代表VIP用户
    public String VIPExpireTime;// vip到期时间
    public String VIPExpireWarn;//VIP快要到期提示
    public int IfDJ;//是否为代理 0或1
    /**
     * Gson reads this from the key "Ucid" or, failing that, "UCID", and always writes it as
     * "Ucid".
     */
    @SerializedName(value = "Ucid", alternate = "UCID")
    public long Ucid;
    public int IsPresent;//是否充值  0或1
    public int IfAuthor;// 是否作者 0或1
    public int IsBindPhone;//是否已绑定手机  0或1
    public int VIPType;//VIP类型
    public int SGCoin;//子供币
    public boolean IsTmpAccount;//此用户是否是临时(快速注册用户)
    public int IsExistNickName;//是否已经设置了真实用户名


    public LoginResultInfo() {
    }


    public String getPayUrl() {
        return PayUrl;
    }

    public void setPayUrl(String payUrl) {
        PayUrl = payUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 26 of the 29 fields; PayUrl, FreeSecond and DisCountSecond are not written, so after
     * a Parcel round trip they hold null or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserID);
        dest.writeInt(this.IsNew);
        dest.writeString(this.UserName);
        dest.writeString(this.HeadImgPath);
        dest.writeString(this.NickName);
        dest.writeInt(this.IsExistNickName);
        dest.writeInt(this.MsgNum);
        dest.writeInt(this.IfDJ);
        dest.writeString(this.UserSessionId);
        dest.writeString(this.Title);
        dest.writeString(this.Ico);
        dest.writeInt(this.IfAuthentic);
        dest.writeInt(this.GameNoticeNum);
        dest.writeInt(this.IsVip);
        dest.writeString(this.VIPExpireTime);
        dest.writeLong(this.Ucid);
        dest.writeInt(this.IsBindPhone);
        dest.writeInt(this.IfAuthor);
        dest.writeInt(this.IsPresent);
        dest.writeString(this.VIPExpireWarn);
        // A boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.IsExistYGJOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.VIPType);
        dest.writeInt(this.SGCoin);
        dest.writeString(this.MobileNumber);
        dest.writeByte(this.IsTmpAccount ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Honey);
    }

    /**
     * Each read must mirror the matching write in type and position; for example, dropping the
     * IsVip read here would make VIPExpireTime read the int meant for IsVip.
     */
    protected LoginResultInfo(Parcel in) {
        this.UserID = in.readLong();
        this.IsNew = in.readInt();
        this.UserName = in.readString();
        this.HeadImgPath = in.readString();
        this.NickName = in.readString();
        this.IsExistNickName = in.readInt();
        this.MsgNum = in.readInt();
        this.IfDJ = in.readInt();
        this.UserSessionId = in.readString();
        this.Title = in.readString();
        this.Ico = in.readString();
        this.IfAuthentic = in.readInt();
        this.GameNoticeNum = in.readInt();
        this.IsVip = in.readInt();
        this.VIPExpireTime = in.readString();
        this.Ucid = in.readLong();
        this.IsBindPhone = in.readInt();
        this.IfAuthor = in.readInt();
        this.IsPresent = in.readInt();
        this.VIPExpireWarn = in.readString();
        this.IsExistYGJOrder = in.readByte() != 0;
        this.VIPType = in.readInt();
        this.SGCoin = in.readInt();
        this.MobileNumber = in.readString();
        this.IsTmpAccount = in.readByte() != 0;
        this.Honey = in.readInt();
    }

    public static final Creator<LoginResultInfo> CREATOR = new Creator<LoginResultInfo>() {
        @Override
        public LoginResultInfo createFromParcel(Parcel source) {
            return new LoginResultInfo(source);
        }

        @Override
        public LoginResultInfo[] newArray(int size) {
            return new LoginResultInfo[size];
        }
    };
}
