/*
 * Describes one order: pricing, status and IDs, game display data, trial and timeout settings,
 * session, service, file and payment details, plus its hook logs and the user's game account. Gson
 * or callers fill it through the no-argument constructor. An Android Parcel round-trip goes
 * through writeToParcel and the protected constructor, which must agree field by field. HookLogs
 * travel as a typed list built with HookLogInfo.CREATOR, and UserGameInfo travels as a nested
 * Parcelable.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YGJOrderInfo implements Parcelable {


    public int Price;
    public String PriceStr;
    public String ScriptSettingInfo;
    public List<HookLogInfo> HookLogs;
    public UserGameInfoBean UserGameInfo;
    public int Status;
    /**
     * OrderID and GameID are longs and go through writeLong and readLong. Changing either type
     * means changing both Parcel methods to match.
     */
    public long OrderID;
    public long GameID;
    public String GameName;
    public String GameIcon;
    public int TryMinute;
    public String TryTimeMsg;
    public String ScreenImg;
    public String GameConfigPath;
    public String OrderType;
    //超时时间
    public int TimeOutDuration;
    public String SessionId;
    /**
     * 辅助功能服务的包名和服务名称
     */
    public String ServiceName;
    public String ServicePackageName;
    public String file_md5;
    public String ver_code;

    /**
     * 是否支持双光宝支付
     */
    public int AgreeSGBPay = 1;
    /**
     * 是否可以使用领卡
     */
    public int CardOrder;

    public int PayType;

    public YGJOrderInfo() {
    }

    /**
     * Each read here must match writeToParcel in position and type. A new field has to be added at
     * the same place in both methods, or every later field reads the wrong bytes.
     */
    protected YGJOrderInfo(Parcel in) {
        this.Price = in.readInt();
        this.PriceStr = in.readString();
        this.ScriptSettingInfo = in.readString();
        // createTypedArrayList pairs with writeTypedList and builds each log through
        // HookLogInfo.CREATOR. A null HookLogs written by writeTypedList reads back as null, not
        // as an empty list.
        this.HookLogs = in.createTypedArrayList(HookLogInfo.CREATOR);
        this.UserGameInfo = in.readParcelable(UserGameInfoBean.class.getClassLoader());
        this.Status = in.readInt();
        this.OrderID = in.readLong();
        this.GameID = in.readLong();
        this.GameName = in.readString();
        this.GameIcon = in.readString();
        this.TryMinute = in.readInt();
        this.TryTimeMsg = in.readString();
        this.ScreenImg = in.readString();
        this.GameConfigPath = in.readString();
        this.OrderType = in.readString();
        this.TimeOutDuration = in.readInt();
        this.SessionId = in.readString();
        this.ServiceName = in.readString();
        this.ServicePackageName = in.readString();
        this.file_md5 = in.readString();
        this.ver_code = in.readString();
        this.AgreeSGBPay = in.readInt();
        this.CardOrder = in.readInt();
        this.PayType = in.readInt();
    }

    public static final Creator<YGJOrderInfo> CREATOR = new Creator<YGJOrderInfo>() {
        @Override
        public YGJOrderInfo createFromParcel(Parcel in) {
            return new YGJOrderInfo(in);
        }

        @Override
        public YGJOrderInfo[] newArray(int size) {
            return new YGJOrderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Price);
        dest.writeString(this.PriceStr);
        dest.writeString(this.ScriptSettingInfo);
        dest.writeTypedList(this.HookLogs);
        dest.writeParcelable(this.UserGameInfo, flags);
        dest.writeInt(this.Status);
        dest.writeLong(this.OrderID);
        dest.writeLong(this.GameID);
        dest.writeString(this.GameName);
        dest.writeString(this.GameIcon);
        dest.writeInt(this.TryMinute);
        dest.writeString(this.TryTimeMsg);
        dest.writeString(this.ScreenImg);
        dest.writeString(this.GameConfigPath);
        dest.writeString(this.OrderType);
        dest.writeInt(this.TimeOutDuration);
        dest.writeString(this.SessionId);
        dest.writeString(this.ServiceName);
        dest.writeString(this.ServicePackageName);
        dest.writeString(this.file_md5);
        dest.writeString(this.ver_code);
        dest.writeInt(this.AgreeSGBPay);
        dest.writeInt(this.CardOrder);
        dest.writeInt(this.PayType);
    }

}
