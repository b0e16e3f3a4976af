/*
 * One row of per-script daily active users, packed as a Parcelable: script name, member count and
 * ordinary user count.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 脚本的日活详情的游戏列表
 */
public class ScriptDAUDetailInfo implements Parcelable {

    /**
     * 脚本名称
     */
    public String ScriptName;
    /**
     * 会员用户量
     */
    public int VipDAU;
    /**
     * 普通用户量
     */
    public int NormalDAU;


    protected ScriptDAUDetailInfo(Parcel in) {
        // Reads name, then VIP count, then normal count, mirroring writeToParcel. Both sides must
        // change together.
        this.ScriptName = in.readString();
        this.VipDAU = in.readInt();
        this.NormalDAU = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ScriptName);
        dest.writeInt(this.VipDAU);
        dest.writeInt(this.NormalDAU);
    }

    /**
     * ScriptDAUDetailListInfo also passes this CREATOR to createTypedArrayList to rebuild each
     * row.
     */
    public static final Creator<ScriptDAUDetailInfo> CREATOR = new Creator<ScriptDAUDetailInfo>() {
        /**
         * 创建实例化对象
         */
        @Override
        public ScriptDAUDetailInfo createFromParcel(Parcel source) {
            return new ScriptDAUDetailInfo(source);
        }

        /**
         * 初始化数组
         */
        @Override
        public ScriptDAUDetailInfo[] newArray(int size) {
            return new ScriptDAUDetailInfo[size];
        }
    };
}
