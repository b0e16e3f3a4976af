/*
 * Wraps the single SweepCodeScriptInfo that Gson reads from a twitterInfo or TwitterInfo key, and
 * parcels it as a nested Parcelable.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.SweepCodeScriptInfo;
import com.google.gson.annotations.SerializedName;

public class SweepCodeResultInfo implements Parcelable {

	/**
	 * The Java type is SweepCodeScriptInfo even though the key and field are named twitterInfo.
	 * Gson maps by key, so the object inside must match SweepCodeScriptInfo.
	 */
	@SerializedName(value = "twitterInfo", alternate = "TwitterInfo")
	public SweepCodeScriptInfo twitterInfo;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null twitterInfo is allowed: writeParcelable marks it, and readParcelable in the
		// constructor returns null.
		dest.writeParcelable(this.twitterInfo, flags);
	}

	public SweepCodeResultInfo() {
	}

	protected SweepCodeResultInfo(Parcel in) {
		this.twitterInfo = in.readParcelable(SweepCodeScriptInfo.class.getClassLoader());
	}

	public static final Creator<SweepCodeResultInfo> CREATOR = new Creator<SweepCodeResultInfo>() {
		@Override
		public SweepCodeResultInfo createFromParcel(Parcel source) {
			return new SweepCodeResultInfo(source);
		}

		@Override
		public SweepCodeResultInfo[] newArray(int size) {
			return new SweepCodeResultInfo[size];
		}
	};
}
