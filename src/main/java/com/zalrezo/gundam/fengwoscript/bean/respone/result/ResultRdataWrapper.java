/*
 * Generic result wrapper whose payload can come from JSON under either the key data or Data. For
 * parcelling, the payload is placed inside a Bundle under data_key.
 */
package com.zalrezo.gundam.fengwoscript.bean.respone.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.model.BaseResultWrapper;
import com.google.gson.annotations.SerializedName;

public class ResultRdataWrapper<T> extends BaseResultWrapper implements Parcelable {
    @SerializedName(alternate = {"Data"}, value = "data")
    public T data;

    public ResultRdataWrapper() {
    }

    protected ResultRdataWrapper(Parcel in) {
        Bundle bundle = in.readBundle(ResultRdataWrapper.class.getClassLoader());
        // The cast to T is unchecked, so a payload of the wrong type fails only where the caller
        // uses it.
        this.data = (T) bundle.getParcelable("data_key");
    }

    public static final Creator<ResultRdataWrapper> CREATOR = new Creator<ResultRdataWrapper>() {
        @Override
        public ResultRdataWrapper createFromParcel(Parcel source) {
            return new ResultRdataWrapper(source);
        }

        @Override
        public ResultRdataWrapper[] newArray(int size) {
            return new ResultRdataWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // data must be a Parcelable or null, otherwise this cast throws ClassCastException. Only
        // data is written to the parcel.
        bundle.putParcelable("data_key", (Parcelable) this.data);
        dest.writeBundle(bundle);
    }
}
