/*
 * Holds the logged-in user's account and profile state: IDs, session ID, nickname and avatar, VIP
 * status and expiry, counters, balances, phone binding and time allowances. It is both Parcelable,
 * for passing between Android components, and Serializable, for Java serialization. writeToParcel
 * and the Parcel constructor move 35 fields in one fixed order. Only PayUrl has accessors; all
 * other fields are used directly.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and any field change
 * alters it.
 */
public class LoginResultInfo implements Parcelable, Serializable {
    /**
     * Not part of the parcel form, so a copy rebuilt from a Parcel has this field null.
     */
    public String ToolSecret;
    /**
     * 登陆用户UID
     */
    public long UserID = -1;
    /**
     * 1.新注册用户  2.老用户  3.当日首次登陆，有签到奖励 4.新注册用户并发红包
     * 针对IMEI作用，-1 注册失败
     */
    public int IsNew;
    /**
     * 用户名
     */
    public String UserName;
    /**
     * 头像
     */
    public String HeadImgPath;
    /**
     * 昵称
     */
    public String NickName;
    /**
     * 是否修改了昵称 0否 1是
     */
    public int IsExistNickName;
    /**
     * 是否有未读信息（0没有 1有）
     */
    public int MsgNum;
    /**
     * 是否被投诉 0否 1是
     */
    public int IfDJ;
    /**
     * 用户SESSIONID
     */
    public String UserSessionId;
    /**
     * 签名
     */
    public String Title;
    /**
     * 头像
     */
    public String Ico;
    /**
     * 是否认证用户 0未认证 1普通认证 2加V认证
     */
    public int IfAuthentic;
    /**
     * 游戏公告未读数量
     */
    public int GameNoticeNum;
    /*
     * 返回用户是否为VIP，1为是，0为不是。
     */
    public int IsVip;

    /**
     * The only field with a getter and setter; it is still public, so direct access and the
     * accessors reach the same value.
     */
    public String PayUrl;
    /**
     * 发布艾特数量
     */
    public int ReleaseTwitterCount;
    /**
     * 粉丝数量
     */
    public int FansCount;
    /**
     * 关注的人数
     */
    public int AttentionCount;
    /**
     * VIP过期时间
     */
    public String VIPExpireTime;
    /**
     * 安徽 UCID  宏游ID
     */
    @SerializedName(value = "Ucid", alternate = "UCID")
    public long Ucid;

    /**
     * 是否绑定自己手机号 0未绑定 1绑定
     */
    public int IsBindPhone;
    /**
     * 作者特权 0非 1是
     */
    public int IfAuthor;

    /**
     * 是否发送过奖励礼包 0否 1是
     */
    public int IsPresent;

    /**
     * 判断用户是否VIP,如果返回非必填,有该值时候,才可展示
     */
    public String VIPExpireWarn;

    /**
     * 是否存在有效的 云极价订单(购买的VIP订单)
     */
    public boolean IsExistYGJOrder;

    /**
     * VIP类型：0 非VIP 1普通VIP 2 VIP体验卡 3 企业VIP 4 临时VIP 5 包周
     */
    public int VIPType;

    /**
     * SGCoin 数量
     */
    public int SGCoin;

    /**
     * 注册红包链接地址
     */
    public String RegPacketUrl;
    /**
     * 接受全服表白礼包 0否 1是 默认0
     */
    public int ReceviceRP;
    /**
     * 小助手,客服,宏游支持
     */
    public String MobileNumber;

    /**
     * 是否是临时账号
     */
    public boolean IsTmpAccount;
    /**
     * Honey：蜜糖
     */
    public int Honey;
    /**
     * 折扣秒数
     */
    public long DisCountSecond;
    /**
     * 限时免费秒数,一天免费秒数增加180秒
     */
    public long FreeSecond;

    /**
     * 个人信息
     */
    public String PersonalInfo;


    public String getPayUrl() {
        return PayUrl;
    }

    public void setPayUrl(String payUrl) {
        PayUrl = payUrl;
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 35 fields in a fixed order, each with the call matching its type: longs with
     * writeLong, ints with writeInt, strings with writeString and the two booleans as one byte
     * each. The Parcel constructor must read them back in the same order with matching calls; one
     * mismatch, such as reading Ucid with readInt, shifts every later field.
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
        dest.writeString(this.PayUrl);
        dest.writeInt(this.ReleaseTwitterCount);
        dest.writeInt(this.FansCount);
        dest.writeInt(this.AttentionCount);
        dest.writeString(this.VIPExpireTime);
        // Ucid travels as a long; its JSON key may be Ucid or UCID on read and is written as Ucid,
        // per its SerializedName.
        dest.writeLong(this.Ucid);
        dest.writeInt(this.IsBindPhone);
        dest.writeInt(this.IfAuthor);
        dest.writeInt(this.IsPresent);
        dest.writeString(this.VIPExpireWarn);
        // Booleans go in as one byte: true is written as 1 and read back as true because 1 != 0;
        // false is written as 0 and read back as false.
        dest.writeByte(this.IsExistYGJOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.VIPType);
        dest.writeInt(this.SGCoin);
        dest.writeString(this.RegPacketUrl);
        dest.writeInt(this.ReceviceRP);
        dest.writeString(this.MobileNumber);
        dest.writeByte(this.IsTmpAccount ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Honey);
        dest.writeLong(this.DisCountSecond);
        dest.writeLong(this.FreeSecond);
        dest.writeString(this.PersonalInfo);
    }

    /**
     * Leaves UserID at -1 and every other field at its Java default of 0, false or null.
     */
    public LoginResultInfo() {
    }

    /**
     * Mirrors writeToParcel step by step; adding a field means adding it at the same position in
     * both methods. UserID's -1 initializer is overwritten by the first read.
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
        this.PayUrl = in.readString();
        this.ReleaseTwitterCount = in.readInt();
        this.FansCount = in.readInt();
        this.AttentionCount = in.readInt();
        this.VIPExpireTime = in.readString();
        this.Ucid = in.readLong();
        this.IsBindPhone = in.readInt();
        this.IfAuthor = in.readInt();
        this.IsPresent = in.readInt();
        this.VIPExpireWarn = in.readString();
        // Any nonzero byte counts as true; the same test decodes IsTmpAccount further down.
        this.IsExistYGJOrder = in.readByte() != 0;
        this.VIPType = in.readInt();
        this.SGCoin = in.readInt();
        this.RegPacketUrl = in.readString();
        this.ReceviceRP = in.readInt();
        this.MobileNumber = in.readString();
        this.IsTmpAccount = in.readByte() != 0;
        this.Honey = in.readInt();
        this.DisCountSecond = in.readLong();
        this.FreeSecond = in.readLong();
        this.PersonalInfo = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, so it must
     * keep that name.
     */
    public static final Creator<LoginResultInfo> CREATOR = new Creator<LoginResultInfo>() {
        @Override
        public LoginResultInfo createFromParcel(Parcel source) {
            return new LoginResultInfo(source);
        }

        @Override
        public LoginResultInfo[] newArray(int size) {
            // Array entries start as null.
            return new LoginResultInfo[size];
        }
    };
}
