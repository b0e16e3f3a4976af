/*
 * Wraps a DataInfo, a list of TodayServerInfo and a PageInfo as a Parcelable. The three parts are
 * written in the order DataInfo, list, Pages, and the Parcel constructor must read them back in
 * exactly that order.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.model.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppMarketListResponseInfo implements Parcelable {

    public DataInfo DataInfo;
    public List<TodayServerInfo> rdata;
    
    /**
     * When filling this field, Gson accepts either "Pages" or "pages" as the JSON key. On output
     * it writes "Pages".
     */
    @SerializedName(value = "Pages", alternate = "pages")
    public PageInfo Pages;

    public AppMarketListResponseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.DataInfo, flags);
        dest.writeList(this.rdata);
        dest.writeParcelable(this.Pages, flags);
    }

    protected AppMarketListResponseInfo(Parcel in) {
        // The class loaders passed here and below let the Parcel resolve the classes it recorded
        // for each nested object.
        this.DataInfo = in.readParcelable(com.zalrezo.gundam.fengwo.bean.DataInfo.class.getClassLoader());
        // A fresh list is created before readList fills it. readList adds into the given list
        // rather than replacing it, so rdata is non-null after unparcelling.
        this.rdata = new ArrayList<TodayServerInfo>();
        in.readList(this.rdata, com.zalrezo.gundam.fengwo.bean.TodayServerInfo.class.getClassLoader());
        this.Pages = in.readParcelable(com.zalrezo.gundam.model.PageInfo.class.getClassLoader());
    }

    public static final Creator<AppMarketListResponseInfo> CREATOR = new Creator<AppMarketListResponseInfo>() {      //创建Parcelable.Creator接口对象CREATOR，成员名字不能改变
        public AppMarketListResponseInfo createFromParcel(Parcel in) {
            return new AppMarketListResponseInfo(in);
        }

        public AppMarketListResponseInfo[] newArray(int size) {
            return new AppMarketListResponseInfo[size];
        }
    };
}
