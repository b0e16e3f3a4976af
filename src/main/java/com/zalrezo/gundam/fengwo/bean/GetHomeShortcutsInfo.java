/*
 * Describes one home-screen shortcut: name, icon, target type, open type, an opaque Data argument
 * and a HasNewData marker. The Parcel constructor must read the six fields in the order
 * writeToParcel writes them: Name, Data, TargetType, HasNewData, Icon, OpenType.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomeShortcutsInfo implements Parcelable {
    /**
     * Sets only the target type. Every other int stays 0 and every string null until filled.
     */
    public GetHomeShortcutsInfo(int targetType) {
        this.TargetType = targetType;
    }

    /**
     * Leaves every field at its default: ints 0, strings null.
     */
    public GetHomeShortcutsInfo() {

    }

    /**
     * 为了判断已登录但是没快捷方式的情况
     */
    public int HasNewData;

    /**
     * 导航图标
     */
    public String Icon;

    /**
     * 1:游戏、2:APP、3:H5、4:原生页面[0:普通推荐游戏、1:高级游戏、2:脚本、3:上号器、4:论坛、5:排行榜][id]
     */
    public int OpenType;
    /**
     * 导航专题名字
     */
    public String Name;
    /**
     * 该导航需要跳转类型1:游戏专题、APP专题、3:H5专题
     */
    public int TargetType;
    /**
     * 参数
     */
    public String Data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout and differs from declaration order. A new field goes at
        // the same position here and in the Parcel constructor, or later fields are misread.
        dest.writeString(this.Name);
        dest.writeString(this.Data);
        dest.writeInt(this.TargetType);
        dest.writeInt(this.HasNewData);
        dest.writeString(this.Icon);
        dest.writeInt(this.OpenType);
    }

    protected GetHomeShortcutsInfo(Parcel in) {
        this.Name = in.readString();
        this.Data = in.readString();
        this.TargetType = in.readInt();
        this.HasNewData = in.readInt();
        this.Icon = in.readString();
        this.OpenType = in.readInt();
    }

    public static final Parcelable.Creator<GetHomeShortcutsInfo> CREATOR = new Parcelable.Creator<GetHomeShortcutsInfo>() {
        @Override
        public GetHomeShortcutsInfo createFromParcel(Parcel source) {
            return new GetHomeShortcutsInfo(source);
        }

        @Override
        public GetHomeShortcutsInfo[] newArray(int size) {
            return new GetHomeShortcutsInfo[size];
        }
    };
}
