/*
 * Holds the home shortcut list that Gson parses from a response, and carries it in a Parcel. The
 * single list is written and read as a typed list of GetHomeShortcutsInfo.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.GetHomeShortcutsInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHomeShortcutsResultInfo implements Parcelable {

	/**
	 * The Java field is named Rdata, but Gson maps it from "rdata" or "RData", so renaming the
	 * field does not change the JSON.
	 */
	@SerializedName(value = "rdata", alternate = "RData")
	public List<GetHomeShortcutsInfo> Rdata;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A typed list writes no class names, so the constructor must rebuild it with
		// GetHomeShortcutsInfo.CREATOR. A null list is read back as null.
		dest.writeTypedList(Rdata);
	}

	public GetHomeShortcutsResultInfo() {
	}

	protected GetHomeShortcutsResultInfo(Parcel in) {
		this.Rdata = in.createTypedArrayList(GetHomeShortcutsInfo.CREATOR);
	}

	public static final Creator<GetHomeShortcutsResultInfo> CREATOR = new Creator<GetHomeShortcutsResultInfo>() {
		@Override
		public GetHomeShortcutsResultInfo createFromParcel(Parcel source) {
			return new GetHomeShortcutsResultInfo(source);
		}

		@Override
		public GetHomeShortcutsResultInfo[] newArray(int size) {
			return new GetHomeShortcutsResultInfo[size];
		}
	};
}
