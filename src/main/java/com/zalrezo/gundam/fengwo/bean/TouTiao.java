/*
 * Holds one headline item: an id, a title, an icon, an app name, button text, a style, a command
 * with its arguments, and an integer type. The item moves between components as a Parcel.
 * writeToParcel and the Parcel constructor handle the fields in one shared order, which starts
 * with the long Id and ends with the int type.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TouTiao implements Parcelable {
    /**
     * 唯一标识
     */
    public long Id;
    /**
     * 标题
     */
    public String Title;
    /**
     * 图标
     */
    public String Icon;
    public String AppName;
    /**
     * 按钮文字
     */
    public String ButtonText;
    /**
     * 样式
     */
    public String Style;
    /**
     * 指令
     */
    public String ExecCommand;
    /**
     * 指令的参数
     */
    public String ExecArgs;
    /**
     * 类型
     */
    public int TouTiaoType;

    public TouTiao() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is written as a long and TouTiaoType as an int, so the reader must call readLong and
        // readInt at the same positions or every later value is misread.
        dest.writeLong(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Icon);
        dest.writeString(this.AppName);
        dest.writeString(this.ButtonText);
        dest.writeString(this.Style);
        dest.writeString(this.ExecCommand);
        dest.writeString(this.ExecArgs);
        dest.writeInt(this.TouTiaoType);
    }

    protected TouTiao(Parcel in) {
        this.Id = in.readLong();
        this.Title = in.readString();
        this.Icon = in.readString();
        this.AppName = in.readString();
        this.ButtonText = in.readString();
        this.Style = in.readString();
        this.ExecCommand = in.readString();
        this.ExecArgs = in.readString();
        this.TouTiaoType = in.readInt();
    }

    public static final Parcelable.Creator<TouTiao> CREATOR = new Parcelable.Creator<TouTiao>() {
        @Override
        public TouTiao createFromParcel(Parcel source) {
            return new TouTiao(source);
        }

        @Override
        public TouTiao[] newArray(int size) {
            return new TouTiao[size];
        }
    };
}
