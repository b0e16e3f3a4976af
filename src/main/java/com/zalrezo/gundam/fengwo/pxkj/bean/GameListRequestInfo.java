/*
 * Request body carrying the current user's ID and name, taken from LoginManager when the object is
 * built. It is Parcelable so it can pass between Android components.
 */
package com.zalrezo.gundam.fengwo.pxkj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.pxkj.bean.request.BaseRequestInfo;
import com.zalrezo.gundam.manager.LoginManager;

public class GameListRequestInfo extends BaseRequestInfo implements Parcelable {
    /**
     * These initialisers run in every constructor, so the values reflect whoever is logged in at
     * construction time; a later login does not change them.
     */
    public long UserID = LoginManager.getInstance().getUid();//用户ID
    public String UserName = LoginManager.getInstance().getUserName();//用户Name

    public GameListRequestInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserID);
        dest.writeString(this.UserName);
    }

    /**
     * The initialisers still query LoginManager first, then these reads overwrite them, in the
     * same order writeToParcel writes them.
     */
    protected GameListRequestInfo(Parcel in) {
        this.UserID = in.readLong();
        this.UserName = in.readString();
    }

    public static final Creator<GameListRequestInfo> CREATOR = new Creator<GameListRequestInfo>() {
        @Override
        public GameListRequestInfo createFromParcel(Parcel source) {
            return new GameListRequestInfo(source);
        }

        @Override
        public GameListRequestInfo[] newArray(int size) {
            return new GameListRequestInfo[size];
        }
    };
}
