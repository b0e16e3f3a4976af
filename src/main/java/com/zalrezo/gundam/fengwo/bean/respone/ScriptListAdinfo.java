/*
 * Describes an ad entry in a script list: title, subtitle, image URL and a command string with its
 * arguments. It parcels all five strings in declaration order.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class ScriptListAdinfo implements Parcelable {

    public String Title;
    public String SubTitle;
    public String ImgUrl;
    public String ExecCommand;
    public String ExecArgs;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All five fields are strings written in declaration order. The constructor reads them in
        // the same order, so nulls and values round-trip unchanged.
        dest.writeString(this.Title);
        dest.writeString(this.SubTitle);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.ExecCommand);
        dest.writeString(this.ExecArgs);
    }

    public ScriptListAdinfo() {
    }

    /**
     * Any field added later must be read at the same position it is written, or ExecCommand and
     * ExecArgs would receive other fields' values.
     */
    protected ScriptListAdinfo(Parcel in) {
        this.Title = in.readString();
        this.SubTitle = in.readString();
        this.ImgUrl = in.readString();
        this.ExecCommand = in.readString();
        this.ExecArgs = in.readString();
    }

    public static final Creator<ScriptListAdinfo> CREATOR = new Creator<ScriptListAdinfo>() {
        @Override
        public ScriptListAdinfo createFromParcel(Parcel source) {
            return new ScriptListAdinfo(source);
        }

        @Override
        public ScriptListAdinfo[] newArray(int size) {
            return new ScriptListAdinfo[size];
        }
    };
}
