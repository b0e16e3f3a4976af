/*
 * Script metadata record holding IDs, name, path, icon, version, author, encryption flag and key,
 * passed between Android components as a Parcel. A Parcel holds no field names, so writeToParcel
 * and the Parcel constructor must list the fields in the same order and with matching types.
 * Otherwise every later value shifts into the wrong field.
 */
package com.zalrezo.gundam.fengwo.pxkj.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GameScriptInfo implements Parcelable {
    public long ScriptId;//脚本ID
    public long GameId;//游戏ID
    public String ScriptName;//脚本名字
    public String OnlyId;
    public String ScriptPath;//脚本路径
    public String ScriptIco;//脚本图标
    public String EncryptKey;//加密key
    public String ScriptVersion;//脚本版本
    public long ScriptAuthor;//脚本作者
    /**
     * Held as an int rather than a boolean and written with writeInt, so the reader must use
     * readInt.
     */
    public int IsEncrypt;//是否加密

    public GameScriptInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ScriptId);
        dest.writeLong(this.GameId);
        dest.writeString(this.ScriptName);
        dest.writeString(this.OnlyId);
        dest.writeString(this.ScriptPath);
        dest.writeString(this.ScriptIco);
        dest.writeString(this.EncryptKey);
        dest.writeString(this.ScriptVersion);
        dest.writeLong(this.ScriptAuthor);
        dest.writeInt(this.IsEncrypt);
    }

    /**
     * Reads back in writeToParcel's exact order: two longs, six strings, a long, then an int.
     */
    protected GameScriptInfo(Parcel in) {
        this.ScriptId = in.readLong();
        this.GameId = in.readLong();
        this.ScriptName = in.readString();
        this.OnlyId = in.readString();
        this.ScriptPath = in.readString();
        this.ScriptIco = in.readString();
        this.EncryptKey = in.readString();
        this.ScriptVersion = in.readString();
        this.ScriptAuthor = in.readLong();
        this.IsEncrypt = in.readInt();
    }

    public static final Creator<GameScriptInfo> CREATOR = new Creator<GameScriptInfo>() {
        @Override
        public GameScriptInfo createFromParcel(Parcel source) {
            return new GameScriptInfo(source);
        }

        @Override
        public GameScriptInfo[] newArray(int size) {
            return new GameScriptInfo[size];
        }
    };
}
