/*
 * Wraps one server name string so it can travel in a Parcel. writeToParcel and the Parcel
 * constructor each handle only that string, which may be null.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class GameServerBean implements Parcelable {

	public String Server;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Server);
	}

	public GameServerBean() {
	}

	protected GameServerBean(Parcel in) {
		this.Server = in.readString();
	}

	/**
	 * Android finds this static field by its name, CREATOR, to rebuild instances from a Parcel.
	 */
	public static final Creator<GameServerBean> CREATOR = new Creator<GameServerBean>() {
		@Override
		public GameServerBean createFromParcel(Parcel source) {
			return new GameServerBean(source);
		}

		@Override
		public GameServerBean[] newArray(int size) {
			return new GameServerBean[size];
		}
	};
}
