/*
 * Carries the voucher code and batch id returned when a game voucher is claimed, and lets the pair
 * cross Android component boundaries as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the two fields in the same order: string first, then long.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏抵扣券—领取返回实体
 */
public class GameVoucherReceiveInfo implements Parcelable {

    /**
     * 券码
     */
    public String VoucherCode;
    /**
     * 活动批次
     */
    public long BatchId;

    /**
     * 构造方法
     */
    protected GameVoucherReceiveInfo(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. Swapping these two reads
        // would treat the long's bytes as string data.
        this.VoucherCode = in.readString();
        this.BatchId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.VoucherCode);
        dest.writeLong(this.BatchId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances. It delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<GameVoucherReceiveInfo> CREATOR = new Parcelable.Creator<GameVoucherReceiveInfo>() {

        /**
         * 创建实例化对象
         */
        @Override
        public GameVoucherReceiveInfo createFromParcel(Parcel source) {
            return new GameVoucherReceiveInfo(source);
        }

        /**
         * 初始化数组
         */
        @Override
        public GameVoucherReceiveInfo[] newArray(int size) {
            return new GameVoucherReceiveInfo[size];
        }
    };
}
