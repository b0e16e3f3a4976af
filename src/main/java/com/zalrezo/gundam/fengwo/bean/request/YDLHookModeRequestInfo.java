/*
 * Map-based request payload for a game ID, a user ID and a user name that can also travel between
 * Android components as a Parcelable. A Parcel stores values without their field names, so
 * writeToParcel and the Parcel constructor must handle the fields in the same order: GameId, then
 * UserID, then UserName. Any field added later has to be written and read at matching positions in
 * both places.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

/**
 * 云挂机 游戏间切换请求类
 */
public class YDLHookModeRequestInfo extends BaseMapRequestInfo implements Parcelable {

	public long GameId;
	public long UserID;
	public String UserName;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.GameId);
		dest.writeLong(this.UserID);
		dest.writeString(this.UserName);
	}

	public YDLHookModeRequestInfo() {
	}

	protected YDLHookModeRequestInfo(Parcel in) {
		this.GameId = in.readLong();
		this.UserID = in.readLong();
		this.UserName = in.readString();
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
	 * Parcel.
	 */
	public static final Creator<YDLHookModeRequestInfo> CREATOR = new Creator<YDLHookModeRequestInfo>() {
		@Override
		public YDLHookModeRequestInfo createFromParcel(Parcel source) {
			return new YDLHookModeRequestInfo(source);
		}

		@Override
		public YDLHookModeRequestInfo[] newArray(int size) {
			return new YDLHookModeRequestInfo[size];
		}
	};
}
