/*
 * Carries a list of HookLogInfo groups through a Parcel using the generic list methods, which
 * write each element together with its class.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HookLogInfos implements Parcelable {

	public List<HookLogInfo> HookLogs;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList tags each element with its type and class name, so the reader resolves the
		// classes through a class loader instead of a CREATOR.
		dest.writeList(this.HookLogs);
	}

	public HookLogInfos() {
	}

	protected HookLogInfos(Parcel in) {
		// readList only appends into an existing list, so an empty one is created first. A list
		// that was null when written comes back empty, not null.
		this.HookLogs = new ArrayList<HookLogInfo>();
		in.readList(this.HookLogs, HookLogInfo.class.getClassLoader());
	}

	public static final Creator<HookLogInfos> CREATOR = new Creator<HookLogInfos>() {
		@Override
		public HookLogInfos createFromParcel(Parcel source) {
			return new HookLogInfos(source);
		}

		@Override
		public HookLogInfos[] newArray(int size) {
			return new HookLogInfos[size];
		}
	};
}
