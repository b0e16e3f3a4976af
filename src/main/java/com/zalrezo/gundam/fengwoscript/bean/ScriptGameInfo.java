/*
 * Describes one game entry with its ID, two support flags, image path and name, and passes it
 * between Android components as a Parcel. Fields are written and read in the same fixed order, and
 * toString prints them all for logging.
 */
package com.zalrezo.gundam.fengwoscript.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScriptGameInfo implements Parcelable {

	/**
	 * 游戏ID
	 */
	public long   GameID      = -1;

	public boolean SportXBY;

	public boolean SportYGJ;

	
	/**
	 * 游戏对应的图片路径
	 */
	public String ImgPath     = "";

	/**
	 * 游戏名称
	 */
	public String TopicName   = "";

	/**
	 * A new instance keeps the defaults GameID -1 and empty strings for ImgPath and TopicName.
	 */
	public ScriptGameInfo() {
	}
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the Parcel constructor below; booleans are one byte each, 1 or 0.
		dest.writeLong(this.GameID);
		dest.writeByte(this.SportXBY ? (byte) 1 : (byte) 0);
		dest.writeByte(this.SportYGJ ? (byte) 1 : (byte) 0);
		dest.writeString(this.ImgPath);
		dest.writeString(this.TopicName);
	}
	protected ScriptGameInfo(Parcel in) {
		this.GameID = in.readLong();
		this.SportXBY = in.readByte() != 0;
		this.SportYGJ = in.readByte() != 0;
		// Strings are restored as written, so a null ImgPath or TopicName comes back null rather
		// than "".
		this.ImgPath = in.readString();
		this.TopicName = in.readString();
	}
	public static final Parcelable.Creator<ScriptGameInfo> CREATOR = new Parcelable.Creator<ScriptGameInfo>() {
		@Override
		public ScriptGameInfo createFromParcel(Parcel source) {
			return new ScriptGameInfo(source);
		}
		
		@Override
		public ScriptGameInfo[] newArray(int size) {
			return new ScriptGameInfo[size];
		}
	};
	
	@Override
	public String toString() {
		return "ScriptGameInfo{" +
				"GameID=" + GameID +
				", SportXBY=" + SportXBY +
				", SportYGJ=" + SportYGJ +
				", ImgPath='" + ImgPath + '\'' +
				", TopicName='" + TopicName + '\'' +
				'}';
	}
}
