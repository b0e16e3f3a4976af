/*
 * Carries a script ID, game ID, two strings, an update flag, an order ID and an entry-type flag as
 * a Parcelable, so the bundle can pass between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order, because the parcel stores bare values with no names.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountSetupExtraInfo implements Parcelable {
    public long ScriptID; //当前存在脚本的ID
    /**
     * These -1 defaults apply only to objects built with the no-arg constructor. The Parcel
     * constructor overwrites every field, so whatever the sender held comes back, not -1.
     */
    public long GameID = -1;   //为调起账号管理页面时 配置时 需要的游戏ID  默认 -1
    public String OnlyID; // 游戏中 脚本的IDMD5
    public String ScriptSettingInfo; // 当前具体的配置项
    public int IsUpdateScript = 1; //如果是游戏内进入的 则不需要更新 默认1 可以更新脚本  0 是不更新脚本
    public long OrderID = -1; //购买评测订单ID 例如这个订单对应的那个游戏，只要是悬浮窗点过来的，会有值  默认-1
    /**
     * FromType is compared against these two values. Any other value, including the default 0,
     * matches neither.
     */
    public static final int TYPE_FLOAT_ROOT = 1;
    public static final int TYPE_WEB_JS = 2;
    /**
     * 1) 悬浮窗点过来：  类型为：TYPE_FLOAT_ROOT  成功过be( 2 )调起的    类型为： TYPE_WEB_JS
     */
    public int FromType = 0; // (默认非以上两个类型的其他类型  都是0)


    public AccountSetupExtraInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values go out in this order: three longs and two strings first, then an int, a
        // long and an int. The constructor below reads them in the same sequence, so a new field
        // must be inserted at the same position in both methods.
        dest.writeLong(this.ScriptID);
        dest.writeLong(this.GameID);
        dest.writeString(this.OnlyID);
        dest.writeString(this.ScriptSettingInfo);
        dest.writeInt(this.IsUpdateScript);
        dest.writeLong(this.OrderID);
        dest.writeInt(this.FromType);
    }

    protected AccountSetupExtraInfo(Parcel in) {
        this.ScriptID = in.readLong();
        this.GameID = in.readLong();
        this.OnlyID = in.readString();
        this.ScriptSettingInfo = in.readString();
        this.IsUpdateScript = in.readInt();
        this.OrderID = in.readLong();
        this.FromType = in.readInt();
    }

    /**
     * Android looks this static field up by reflection when rebuilding the object.
     * createFromParcel defers to the protected Parcel constructor, and newArray only allocates an
     * empty typed array.
     */
    public static final Creator<AccountSetupExtraInfo> CREATOR = new Creator<AccountSetupExtraInfo>() {      //创建Parcelable.Creator接口对象CREATOR，成员名字不能改变
        public AccountSetupExtraInfo createFromParcel(Parcel in) {
            return new AccountSetupExtraInfo(in);
        }

        public AccountSetupExtraInfo[] newArray(int size) {
            return new AccountSetupExtraInfo[size];
        }
    };
}
