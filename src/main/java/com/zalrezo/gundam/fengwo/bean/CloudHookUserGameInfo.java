/*
 * Holds three login-related strings for a managed game as a Parcelable. This is what lets
 * CloudHookManageGameInfo embed it with writeParcelable and rebuild it with readParcelable.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***
 *
 *      --- 管理游戏页面  列表  每个item 的数据bean 中的 数据 --- 里面的一个参数
 */
public class CloudHookUserGameInfo implements Parcelable {

    public String LoginName;
    public String ChannelName;
    public String LoginTypeName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go out as LoginName, ChannelName, LoginTypeName. writeString and readString
        // both accept null, so null fields survive the round trip, and the constructor must read
        // in this same order.
        dest.writeString(this.LoginName);
        dest.writeString(this.ChannelName);
        dest.writeString(this.LoginTypeName);
    }

    public CloudHookUserGameInfo() {
    }

    protected CloudHookUserGameInfo(Parcel in) {
        this.LoginName = in.readString();
        this.ChannelName = in.readString();
        this.LoginTypeName = in.readString();
    }

    public static final Creator<CloudHookUserGameInfo> CREATOR = new Creator<CloudHookUserGameInfo>() {      //创建Parcelable.Creator接口对象CREATOR，成员名字不能改变
        public CloudHookUserGameInfo createFromParcel(Parcel in) {
            return new CloudHookUserGameInfo(in);
        }

        public CloudHookUserGameInfo[] newArray(int size) {
            return new CloudHookUserGameInfo[size];
        }
    };
}
