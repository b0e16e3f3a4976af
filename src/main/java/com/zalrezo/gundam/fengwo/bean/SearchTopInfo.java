/*
 * Operational entry for the search screen covering ids, texts, images, command and arguments,
 * validity times, user type and ad position. It implements both Parcelable and Serializable, so it
 * can be put into an Intent either way. The Parcel path writes all fourteen instance fields in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 搜索界面运营实体
 */
public class SearchTopInfo implements Parcelable, Serializable {

    /**
     * A fixed serialVersionUID lets Java serialization accept objects written before compatible
     * field changes. Without it, the computed id would change and reading would fail.
     */
    static final long serialVersionUID = -1;
    public int Id;
    public String Appid;
    public String AdName;
    public String ImgUrl;
    public String Title;
    public String SubTitle;
    public String ExecCommand;
    public String ExecArgs;
    public String EffectiveTime;
    public String FailureTime;
    public String CreateTime;
    public int UserType;
    public String BigImg;
    public int AdPosition;

    public SearchTopInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate in a fixed order. A new field must go at the same position
        // here and in the Parcel constructor, or every later field is misread.
        dest.writeInt(this.Id);
        dest.writeString(this.Appid);
        dest.writeString(this.AdName);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.Title);
        dest.writeString(this.SubTitle);
        dest.writeString(this.ExecCommand);
        dest.writeString(this.ExecArgs);
        dest.writeString(this.EffectiveTime);
        dest.writeString(this.FailureTime);
        dest.writeString(this.CreateTime);
        dest.writeInt(this.UserType);
        dest.writeString(this.BigImg);
        dest.writeInt(this.AdPosition);
    }

    protected SearchTopInfo(Parcel in) {
        // Mirror of writeToParcel. Reading an int where a string was written shifts every field
        // after it.
        this.Id = in.readInt();
        this.Appid = in.readString();
        this.AdName = in.readString();
        this.ImgUrl = in.readString();
        this.Title = in.readString();
        this.SubTitle = in.readString();
        this.ExecCommand = in.readString();
        this.ExecArgs = in.readString();
        this.EffectiveTime = in.readString();
        this.FailureTime = in.readString();
        this.CreateTime = in.readString();
        this.UserType = in.readInt();
        this.BigImg = in.readString();
        this.AdPosition = in.readInt();
    }

    public static final Creator<SearchTopInfo> CREATOR = new Creator<SearchTopInfo>() {
        @Override
        public SearchTopInfo createFromParcel(Parcel source) {
            return new SearchTopInfo(source);
        }

        @Override
        public SearchTopInfo[] newArray(int size) {
            return new SearchTopInfo[size];
        }
    };
}
