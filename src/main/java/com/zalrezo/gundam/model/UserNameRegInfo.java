/*
 * Holds an account record as public fields with no accessors: ids, names, password, session,
 * phone, balances, profile text and VIP state.
 */
package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserNameRegInfo implements Serializable {
    public String Ico;

    /**
     * Starts at -1 instead of 0, so an object whose id was never filled in keeps -1.
     */
    public long UserID = -1;
    public String NickName;

    public String UserName;

    public String pwd;

    public int IfAuthentic;

    public boolean IsTmpAccount;
    public String UserSessionId;
    public int IsBindPhone;
    public String MobileNumber;
    public int Honey;

    public String HeadImgPath;

    public int SGCoin;

    public String PersonalInfo;

    /**
     * Gson reads this field from a JSON key named either Ucid or UCID, and always writes it as
     * Ucid.
     */
    @SerializedName(value = "Ucid", alternate = "UCID")
    public long Ucid;

    public int IsPresent;
    public int from;
    public int MsgNum;

    public String Title;
    public int IfDJ;
    public int IfAuthor;
    public int GameNoticeNum;

    public int IsVip;
    public int VIPType;
    public int IsNew;
    public int IsExistNickName;

    public String VIPExpireTime;

    //高级会员警告
    public String VIPExpireWarn;

    //是否存在一元购买的订单，如果为true，则需要提示用户
    public boolean IsExistYGJOrder;

}
