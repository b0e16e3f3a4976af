/*
 * Describes one guide tip: its title, tutorial link, corner badge image, the command and argument
 * to run, the button captions before and after a click, and a slogan. All eight values are
 * strings, and they are written to a Parcel and read back in the same order so that the tip can
 * cross component boundaries.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TipInfo implements Parcelable {

    /**
     * 引导图标题
     */
    public String TipTitle;
    /**
     * 详细教程URL
     */
    public String TipUrl;
    /**
     * 角标图标链接
     */
    public String AngleMarkImg;
    /**
     * 当前引导图的操作命令
     */
    public String OpCommand;
    /**
     * 当前引导图的命令参数(为操作命令提供执行参数)
     */
    public String OpCommandArg;
    /**
     * 按钮上的文字
     */
    public String BtnText;
    /**
     * 按钮点击后的文字
     */
    public String BtnVisitedText;
    public String TipSlogan;

    public TipInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with the Parcel constructor, so a new field must be
        // appended at the same position in both places.
        dest.writeString(this.TipTitle);
        dest.writeString(this.TipUrl);
        dest.writeString(this.AngleMarkImg);
        dest.writeString(this.OpCommand);
        dest.writeString(this.OpCommandArg);
        dest.writeString(this.BtnText);
        dest.writeString(this.BtnVisitedText);
        dest.writeString(this.TipSlogan);
    }

    /**
     * Only CREATOR uses this constructor, and a string written as null by writeToParcel comes back
     * as null from readString.
     */
    protected TipInfo(Parcel in) {
        this.TipTitle = in.readString();
        this.TipUrl = in.readString();
        this.AngleMarkImg = in.readString();
        this.OpCommand = in.readString();
        this.OpCommandArg = in.readString();
        this.BtnText = in.readString();
        this.BtnVisitedText = in.readString();
        this.TipSlogan = in.readString();
    }

    public static final Parcelable.Creator<TipInfo> CREATOR = new Parcelable.Creator<TipInfo>() {
        @Override
        public TipInfo createFromParcel(Parcel source) {
            return new TipInfo(source);
        }

        @Override
        public TipInfo[] newArray(int size) {
            return new TipInfo[size];
        }
    };
}
