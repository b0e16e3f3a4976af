package com.zalrezo.gundam.vip.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 审核通知的内容(消息 Content 字段的 JSON): 审核的对象、结果和未通过的原因
 */
public class CheckContentInfo implements Parcelable {

    /**
     * 审核对象的名称(如脚本名)
     */
    public String Name;

    /**
     * 审核结果的说明
     */
    public String Result;

    /**
     * 未通过的原因, 通过时为空
     */
    public String Reason;

    public CheckContentInfo() {
    }

    protected CheckContentInfo(Parcel in) {
        this.Name = in.readString();
        this.Result = in.readString();
        this.Reason = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.Result);
        dest.writeString(this.Reason);
    }

    public static final Parcelable.Creator<CheckContentInfo> CREATOR = new Parcelable.Creator<CheckContentInfo>() {
        @Override
        public CheckContentInfo createFromParcel(Parcel source) {
            return new CheckContentInfo(source);
        }

        @Override
        public CheckContentInfo[] newArray(int size) {
            return new CheckContentInfo[size];
        }
    };
}
