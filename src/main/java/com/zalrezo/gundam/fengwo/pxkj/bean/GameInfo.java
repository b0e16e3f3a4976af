package com.zalrezo.gundam.fengwo.pxkj.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支持的游戏：服务端给出的游戏信息（MatchKey、Package是用"|"分隔的名称/包名片段），
 * 以及匹配到本机后填入的本地名称和包名。letter是游戏名拼音首字母，只用于排序，不打包。
 */
public class GameInfo implements Parcelable, Cloneable {
    public long GameId;//游戏ID
    public String GameName;//游戏名字
    public String GameIco;//游戏图标
    public String MatchKey;//名称匹配关键字
    public String Package;//包名匹配关键字
    public String Weights;//权重
    public String localGameName;//本地游戏名
    public String localGamePackage;//本地游戏包名
    public String letter;//拼音首字母

    public GameInfo() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.GameId);
        dest.writeString(this.GameName);
        dest.writeString(this.GameIco);
        dest.writeString(this.MatchKey);
        dest.writeString(this.Package);
        dest.writeString(this.Weights);
        dest.writeString(this.localGameName);
        dest.writeString(this.localGamePackage);
    }

    protected GameInfo(Parcel in) {
        this.GameId = in.readLong();
        this.GameName = in.readString();
        this.GameIco = in.readString();
        this.MatchKey = in.readString();
        this.Package = in.readString();
        this.Weights = in.readString();
        this.localGameName = in.readString();
        this.localGamePackage = in.readString();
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
