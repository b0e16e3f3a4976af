/*
 * Bundles an order, its card orders, script info, notices and a flag for hiding the month card
 * payment, so the whole detail can be passed through an Android Parcel. The order, script and
 * notices are nested Parcelables, the card list goes through writeList, and the flag is written as
 * one byte. The protected constructor must read them back in the same order writeToParcel writes
 * them.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

import java.util.ArrayList;
import java.util.List;

public class YGJOrderDetailInfo implements Parcelable {


    public YGJOrderDetailInfo() {
    }

    public YGJOrderInfo OrderInfo;
    public List<CardOrderInfo> cardlist;
    public SZScriptInfo ScriptInfo;
    public Notices notices;
    public boolean hideMonthCardPay;

    public static final Parcelable.Creator<YGJOrderDetailInfo> CREATOR = new Parcelable.Creator<YGJOrderDetailInfo>() {
        @Override
        public YGJOrderDetailInfo createFromParcel(Parcel source) {
            return new YGJOrderDetailInfo(source);
        }

        @Override
        public YGJOrderDetailInfo[] newArray(int size) {
            return new YGJOrderDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.OrderInfo, flags);
        dest.writeList(this.cardlist);
        dest.writeParcelable(this.ScriptInfo, flags);
        dest.writeParcelable(this.notices, flags);
        // The boolean is stored as 1 for true and 0 for false. On read, any non-zero byte counts
        // as true.
        dest.writeByte(this.hideMonthCardPay ? (byte) 1 : (byte) 0);
    }

    protected YGJOrderDetailInfo(Parcel in) {
        this.OrderInfo = in.readParcelable(YGJOrderInfo.class.getClassLoader());
        // readList fills the list it is given, so the list is created first. A null cardlist
        // written with writeList reads back as an empty list.
        this.cardlist = new ArrayList<CardOrderInfo>();
        in.readList(this.cardlist, CardOrderInfo.class.getClassLoader());
        this.ScriptInfo = in.readParcelable(SZScriptInfo.class.getClassLoader());
        this.notices = in.readParcelable(Notices.class.getClassLoader());
        this.hideMonthCardPay = in.readByte() != 0;
    }
}
