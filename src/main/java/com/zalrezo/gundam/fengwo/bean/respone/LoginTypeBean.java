/*
 * Holds a login channel's display name and value, and parcels the two strings name first, then
 * value.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginTypeBean implements Parcelable {

    public String LoginTypeName;//登录渠道名称
    public String LoginTypeValue;//登录渠道值

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads the name before the value. Swapping either side would swap the two
        // fields after a round trip.
        dest.writeString(this.LoginTypeName);
        dest.writeString(this.LoginTypeValue);
    }

    public LoginTypeBean() {
    }

    protected LoginTypeBean(Parcel in) {
        this.LoginTypeName = in.readString();
        this.LoginTypeValue = in.readString();
    }

    public static final Creator<LoginTypeBean> CREATOR = new Creator<LoginTypeBean>() {
        @Override
        public LoginTypeBean createFromParcel(Parcel source) {
            return new LoginTypeBean(source);
        }

        @Override
        public LoginTypeBean[] newArray(int size) {
            return new LoginTypeBean[size];
        }
    };
}
