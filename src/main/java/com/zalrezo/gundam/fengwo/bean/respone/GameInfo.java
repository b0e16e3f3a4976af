package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 游戏的一个登录渠道及该渠道下可选的登录方式
 */
public class GameInfo implements Parcelable {

    public String ChannelName;//渠道名称
    public ArrayList<LoginTypeBean> LoginType;//登录方式

    public GameInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ChannelName);
        dest.writeTypedList(this.LoginType);
    }

    protected GameInfo(Parcel in) {
        this.ChannelName = in.readString();
        this.LoginType = in.createTypedArrayList(LoginTypeBean.CREATOR);
    }

    public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
        @Override
        public GameInfo createFromParcel(Parcel source) {
            return new GameInfo(source);
        }

        @Override
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }
    };
}
