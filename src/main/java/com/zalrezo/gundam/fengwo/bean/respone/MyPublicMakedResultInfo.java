/*
 * Holds one page of TwitterInfo entries and its PageInfo paging data, mapped by Gson from
 * lowercase or capitalised keys. The list goes through a Parcel with the generic list methods,
 * then the page info as a nested Parcelable, and is read back in that order.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyPublicMakedResultInfo implements Parcelable {

	/**
	 * The alternate key here is "Rdata", not "RData" as in similar classes, so a response that
	 * uses "RData" does not fill this field.
	 */
	@SerializedName(value = "rdata", alternate = "Rdata")
	public List<TwitterInfo> rdata;

	@SerializedName(value = "pages", alternate = "Pages")
	public PageInfo pages;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList stores each TwitterInfo with its class name, paired with readList and the
		// TwitterInfo class loader in the constructor.
		dest.writeList(this.rdata);
		dest.writeParcelable(this.pages, flags);
	}

	public MyPublicMakedResultInfo() {
	}

	protected MyPublicMakedResultInfo(Parcel in) {
		// A null rdata that was written comes back as an empty list, because readList only fills
		// the list created here.
		this.rdata = new ArrayList<TwitterInfo>();
		in.readList(this.rdata, TwitterInfo.class.getClassLoader());
		this.pages = in.readParcelable(PageInfo.class.getClassLoader());
	}

	public static final Creator<MyPublicMakedResultInfo> CREATOR = new Creator<MyPublicMakedResultInfo>() {
		@Override
		public MyPublicMakedResultInfo createFromParcel(Parcel source) {
			return new MyPublicMakedResultInfo(source);
		}

		@Override
		public MyPublicMakedResultInfo[] newArray(int size) {
			return new MyPublicMakedResultInfo[size];
		}
	};
}
