package com.zalrezo.gundam.fengwoscript.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录后交给脚本引擎的用户信息
 */
public class EnginInteraRequestInfo implements Parcelable {

    public String UserSessionId;

    public long UserId;

    public String ToolSecret;

    public EnginInteraRequestInfo() {
    }

    protected EnginInteraRequestInfo(Parcel in) {
        this.UserSessionId = in.readString();
        this.UserId = in.readLong();
        this.ToolSecret = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserSessionId);
        dest.writeLong(this.UserId);
        dest.writeString(this.ToolSecret);
    }

    public static final Parcelable.Creator<EnginInteraRequestInfo> CREATOR = new Parcelable.Creator<EnginInteraRequestInfo>() {
        @Override
        public EnginInteraRequestInfo createFromParcel(Parcel source) {
            return new EnginInteraRequestInfo(source);
        }

        @Override
        public EnginInteraRequestInfo[] newArray(int size) {
            return new EnginInteraRequestInfo[size];
        }
    };
}
