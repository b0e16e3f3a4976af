/*
 * Request body naming a script by SID together with the current session ID, Parcelable for passing
 * between components.
 */
package com.zalrezo.gundam.fengwo.pxkj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.manager.LoginManager;

public class ScriptRunResultInfo implements Parcelable {
    public long SID;//脚本ID
    /**
     * Taken from LoginManager whenever an object is built, including by the Parcel constructor
     * before readString replaces it.
     */
    public String SessionId = LoginManager.getInstance().getSessionId();//用户session

    public ScriptRunResultInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.SID);
        dest.writeString(this.SessionId);
    }

    /**
     * Reads SID then SessionId, matching the order writeToParcel uses.
     */
    protected ScriptRunResultInfo(Parcel in) {
        this.SID = in.readLong();
        this.SessionId = in.readString();
    }

    public static final Creator<ScriptRunResultInfo> CREATOR = new Creator<ScriptRunResultInfo>() {
        @Override
        public ScriptRunResultInfo createFromParcel(Parcel source) {
            return new ScriptRunResultInfo(source);
        }

        @Override
        public ScriptRunResultInfo[] newArray(int size) {
            return new ScriptRunResultInfo[size];
        }
    };
}
