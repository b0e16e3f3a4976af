/*
 * Holds one script entry (a settings string, a numeric ID, a path, a name and an icon string) as a
 * Parcelable. The constructor appears before writeToParcel in the source, but both handle the five
 * fields in the same order: settings, ID, path, name, icon.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***
 *
 * --- 托管游戏 脚本列表bean
 */
public class CloudHookScriptInfo implements Parcelable {
    public String ScriptSettingInfo;
    public long ScriptID;
    public String ScriptPath;
    public String ScriptName;
    public String ScriptIco;

    public CloudHookScriptInfo() {
    }

    protected CloudHookScriptInfo(Parcel in) {
        ScriptSettingInfo = in.readString();
        ScriptID = in.readLong();
        ScriptPath = in.readString();
        ScriptName = in.readString();
        ScriptIco = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ScriptSettingInfo);
        dest.writeLong(ScriptID);
        dest.writeString(ScriptPath);
        dest.writeString(ScriptName);
        dest.writeString(ScriptIco);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CloudHookScriptInfo> CREATOR = new Creator<CloudHookScriptInfo>() {
        @Override
        public CloudHookScriptInfo createFromParcel(Parcel in) {
            return new CloudHookScriptInfo(in);
        }

        @Override
        public CloudHookScriptInfo[] newArray(int size) {
            return new CloudHookScriptInfo[size];
        }
    };
}
