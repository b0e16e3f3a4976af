/*
 * Holds per-script statistics as a Parcelable: an ID, a display name, a unique ID, two long
 * counts, a time string and a type int. DataStatisticsScriptDetailInfo extends it and appends its
 * own value after these seven. That subclass reads its extra value right after this class's reads,
 * so the order here is shared by both classes.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DataStatisticsScriptInfo implements Parcelable {


    public long ScriptID;//'   脚本ID
    public String ScriptName;//  脚本名称，用于显示的
    public String OnlyID;// '  脚本的唯一ID，md5(游戏包名+脚本ID)
    public long NewLiving;//  '新账号在线数
    public long DayLiving; //'日活账号(24小时内登陆过在线数)

    /**
     * DTime is kept as the raw string received; nothing here parses or validates it.
     */
    public String DTime;
    public int ScriptType; //脚本类型  用于显示判断的

    public DataStatisticsScriptInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ScriptID);
        dest.writeString(this.ScriptName);
        dest.writeString(this.OnlyID);
        dest.writeLong(this.NewLiving);
        dest.writeLong(this.DayLiving);
        dest.writeString(this.DTime);
        dest.writeInt(this.ScriptType);
    }

    /**
     * Protected so the subclass constructor can call it and then keep reading from the same parcel
     * position.
     */
    protected DataStatisticsScriptInfo(Parcel in) {
        this.ScriptID = in.readLong();
        this.ScriptName = in.readString();
        this.OnlyID = in.readString();
        this.NewLiving = in.readLong();
        this.DayLiving = in.readLong();
        this.DTime = in.readString();
        this.ScriptType = in.readInt();
    }

    public static final Creator<DataStatisticsScriptInfo> CREATOR = new Creator<DataStatisticsScriptInfo>() {      //创建Parcelable.Creator接口对象CREATOR，成员名字不能改变
        public DataStatisticsScriptInfo createFromParcel(Parcel in) {
            return new DataStatisticsScriptInfo(in);
        }

        public DataStatisticsScriptInfo[] newArray(int size) {
            return new DataStatisticsScriptInfo[size];
        }
    };
}
