/*
 * One hook log entry made of seven strings: times, device code, image path, content, business type
 * and request id. It is parcelled field by field.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class HookLogItem implements Parcelable {

	public String ActionTime;
	public String CreateTime;
	public String DeviceCode;
	public String ImgPath;
	public String LogContent;
	public String LogBusType;
	public String RequestId;

	public HookLogItem() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every field is a String, so writeString accepts null values. The seven writes here must
		// match the seven reads in the constructor, one for one and in the same order.
		dest.writeString(this.ActionTime);
		dest.writeString(this.CreateTime);
		dest.writeString(this.DeviceCode);
		dest.writeString(this.ImgPath);
		dest.writeString(this.LogContent);
		dest.writeString(this.LogBusType);
		dest.writeString(this.RequestId);
	}

	/**
	 * The reads mirror writeToParcel exactly. A shifted or missing read would put each later value
	 * into the wrong field.
	 */
	protected HookLogItem(Parcel in) {
		this.ActionTime = in.readString();
		this.CreateTime = in.readString();
		this.DeviceCode = in.readString();
		this.ImgPath = in.readString();
		this.LogContent = in.readString();
		this.LogBusType = in.readString();
		this.RequestId = in.readString();
	}

	public static final Creator<HookLogItem> CREATOR = new Creator<HookLogItem>() {
		@Override
		public HookLogItem createFromParcel(Parcel source) {
			return new HookLogItem(source);
		}

		@Override
		public HookLogItem[] newArray(int size) {
			return new HookLogItem[size];
		}
	};
}
