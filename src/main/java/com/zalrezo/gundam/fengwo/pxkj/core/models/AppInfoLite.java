package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

/**
 * 要装进虚拟空间的应用：包名、APK路径、是否直接依赖手机上的APK，以及关联的游戏。
 * 可以放进Intent（添加应用的本地广播）。
 */
public class AppInfoLite implements Parcelable {

    public String packageName;
    public String path;
    public boolean fastOpen;
    public GameInfo gameInfo;

    public AppInfoLite(String packageName, String path, boolean fastOpen, GameInfo gameInfo) {
        this.packageName = packageName;
        this.path = path;
        this.fastOpen = fastOpen;
        this.gameInfo = gameInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.path);
        dest.writeByte(this.fastOpen ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.gameInfo, flags);
    }

    protected AppInfoLite(Parcel in) {
        this.packageName = in.readString();
        this.path = in.readString();
        this.fastOpen = in.readByte() != 0;
        this.gameInfo = in.readParcelable(GameInfo.class.getClassLoader());
    }

    public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
        @Override
        public AppInfoLite createFromParcel(Parcel source) {
            return new AppInfoLite(source);
        }

        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };
}
