/*
 * Parcelable run result that holds an SID and a session id; by default the session id is taken
 * from the current login.
 */
package com.zalrezo.gundam.fengwoscript.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.manager.LoginManager;

public class ScriptRunResultInfo implements Parcelable {

    public long SID;

    /**
     * Field initializers run before every constructor body, so the login manager is queried even
     * when unparcelling. The Parcel constructor then overwrites this value with the one that was
     * read.
     */
    public String SessionId = LoginManager.getInstance().getSessionId();

    public ScriptRunResultInfo() {
    }

    protected ScriptRunResultInfo(Parcel in) {
        this.SID = in.readLong();
        this.SessionId = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long is written before the string, and the Parcel constructor reads them in the same
        // order.
        dest.writeLong(this.SID);
        dest.writeString(this.SessionId);
    }

    public static final Parcelable.Creator<ScriptRunResultInfo> CREATOR = new Parcelable.Creator<ScriptRunResultInfo>() {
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
