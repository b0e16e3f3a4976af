/*
 * Holds one game account's login data (name, password, channel, login type name and value, package
 * name) and parcels the six strings in declaration order. writeToParcel and the Parcel constructor
 * must list the fields in the same order.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class UserGameInfoBean implements Parcelable {

    public String LoginName;
    /**
     * The password is a plain String field, handled by writeToParcel and the constructor like
     * every other field.
     */
    public String LoginPassword;
    public String ChannelName;
    public String LoginTypeName;
    public String LoginTypeValue;
    public String PackageName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings in a fixed order. LoginTypeName and LoginTypeValue sit between ChannelName
        // and PackageName on both sides, so a swap would silently exchange values.
        dest.writeString(this.LoginName);
        dest.writeString(this.LoginPassword);
        dest.writeString(this.ChannelName);
        dest.writeString(this.LoginTypeName);
        dest.writeString(this.LoginTypeValue);
        dest.writeString(this.PackageName);
    }

    public UserGameInfoBean() {
    }

    /**
     * Reads mirror the writes one for one. A missing read leaves PackageName holding the wrong
     * value or null.
     */
    protected UserGameInfoBean(Parcel in) {
        this.LoginName = in.readString();
        this.LoginPassword = in.readString();
        this.ChannelName = in.readString();
        this.LoginTypeName = in.readString();
        this.LoginTypeValue = in.readString();
        this.PackageName = in.readString();
    }

    public static final Creator<UserGameInfoBean> CREATOR = new Creator<UserGameInfoBean>() {
        @Override
        public UserGameInfoBean createFromParcel(Parcel source) {
            return new UserGameInfoBean(source);
        }

        @Override
        public UserGameInfoBean[] newArray(int size) {
            return new UserGameInfoBean[size];
        }
    };
}
