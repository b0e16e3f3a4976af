/*
 * Groups hook log entries under a group name and carries them in a Parcel. The name is written
 * first and then the typed list of HookLogItem, in the order the constructor reads them.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HookLogInfo implements Parcelable {

	public String GroupName;
	public List<HookLogItem> Log;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.GroupName);
		dest.writeTypedList(this.Log);
	}

	public HookLogInfo() {
	}

	protected HookLogInfo(Parcel in) {
		this.GroupName = in.readString();
		// Uses HookLogItem.CREATOR to match the writeTypedList call above, and yields null if a
		// null list was written.
		this.Log = in.createTypedArrayList(HookLogItem.CREATOR);
	}

	public static final Creator<HookLogInfo> CREATOR = new Creator<HookLogInfo>() {
		@Override
		public HookLogInfo createFromParcel(Parcel source) {
			return new HookLogInfo(source);
		}

		@Override
		public HookLogInfo[] newArray(int size) {
			return new HookLogInfo[size];
		}
	};
}
