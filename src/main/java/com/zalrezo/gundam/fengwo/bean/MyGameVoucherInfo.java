/*
 * Holds one of the user's game vouchers as a Parcelable: code, face value in fen, expiry text and
 * status.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyGameVoucherInfo implements Parcelable {

    public String VoucherCode;//券码
    /**
     * Example: a value of 500 is 5.00 yuan.
     */
    public int Price;//面额(单位是分)
    public String EndTime;//过期时间
    public int VoucherStatus;//券状态，-1:过期-2:已用完0:新券 1:转让状态


    protected MyGameVoucherInfo(Parcel in) {
        // Read order matches writeToParcel: string, int, string, int.
        this.VoucherCode = in.readString();
        this.Price = in.readInt();
        this.EndTime = in.readString();
        this.VoucherStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.VoucherCode);
        dest.writeInt(this.Price);
        dest.writeString(this.EndTime);
        dest.writeInt(this.VoucherStatus);
    }

    /**
     * Android looks up the static CREATOR field to rebuild vouchers. Both methods only construct
     * new objects and arrays.
     */
    public static final Creator<MyGameVoucherInfo> CREATOR = new Creator<MyGameVoucherInfo>() {
        /**
         * 创建实例化对象
         */
        @Override
        public MyGameVoucherInfo createFromParcel(Parcel source) {
            return new MyGameVoucherInfo(source);
        }

        /**
         * 初始化数组
         */
        @Override
        public MyGameVoucherInfo[] newArray(int size) {
            return new MyGameVoucherInfo[size];
        }
    };
}
