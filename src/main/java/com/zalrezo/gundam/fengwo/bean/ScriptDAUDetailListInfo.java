/*
 * Wraps a list of ScriptDAUDetailInfo rows so the whole list can be parcelled in one call.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScriptDAUDetailListInfo implements Parcelable {


    /**
     * 脚本日活详情列表
     */
    public List<ScriptDAUDetailInfo> DAUDetail;


    protected ScriptDAUDetailListInfo(Parcel in) {

        // createTypedArrayList rebuilds each element with ScriptDAUDetailInfo.CREATOR. It returns
        // null when writeTypedList was given a null list.
        this.DAUDetail = in.createTypedArrayList(ScriptDAUDetailInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each element without class names, so the reader
        // must name the element type.
        dest.writeTypedList(this.DAUDetail);
    }

    public static final Creator<ScriptDAUDetailListInfo> CREATOR = new Creator<ScriptDAUDetailListInfo>() {
        /**
         * 创建实例化对象
         */
        @Override
        public ScriptDAUDetailListInfo createFromParcel(Parcel source) {
            return new ScriptDAUDetailListInfo(source);
        }

        /**
         * 初始化数组
         */
        @Override
        public ScriptDAUDetailListInfo[] newArray(int size) {
            return new ScriptDAUDetailListInfo[size];
        }
    };
}
