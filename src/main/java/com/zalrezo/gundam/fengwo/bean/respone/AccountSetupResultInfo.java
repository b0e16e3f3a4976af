/*
 * Response holder pairing one UserGameInfoBean with a list of GameInfo items, able to cross
 * Android component boundaries as a Parcelable. writeToParcel writes the bean first and then the
 * typed list, and the Parcel constructor reads them back in that same order, so the two methods
 * must change together.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AccountSetupResultInfo implements Parcelable {
    public UserGameInfoBean UserGameInfo;
    public ArrayList<GameInfo> rData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.UserGameInfo, flags);
        // writeTypedList records a null list as a marker, and createTypedArrayList turns that
        // marker back into null, so rData can arrive null rather than empty.
        dest.writeTypedList(this.rData);
    }

    public AccountSetupResultInfo() {
    }

    protected AccountSetupResultInfo(Parcel in) {
        // readParcelable uses this class loader to find the bean class and its CREATOR.
        this.UserGameInfo = in.readParcelable(UserGameInfoBean.class.getClassLoader());
        this.rData = in.createTypedArrayList(GameInfo.CREATOR);
    }

    public static final Creator<AccountSetupResultInfo> CREATOR = new Creator<AccountSetupResultInfo>() {
        @Override
        public AccountSetupResultInfo createFromParcel(Parcel source) {
            return new AccountSetupResultInfo(source);
        }

        @Override
        public AccountSetupResultInfo[] newArray(int size) {
            return new AccountSetupResultInfo[size];
        }
    };
}
