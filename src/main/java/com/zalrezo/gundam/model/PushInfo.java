/*
 * Push message record that ORMLite stores as a row of the PushInfo table and that Android
 * components pass around as a Parcelable. Each @DatabaseField becomes a column. writeToParcel and
 * the Parcel constructor copy the same ten fields in the same order, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PushInfo")
public class PushInfo implements Parcelable {
	// messageTitle ，messageContent
	@DatabaseField
	public String pushTitle;
	@DatabaseField
	public String pushContent;
	/**
	 * 标题
	 */
	@DatabaseField
	public String title;
	/**
	 * url
	 */
	@DatabaseField
	public String url;
	@DatabaseField
	/**
	 * 消息id
	 */
	public String messageId;

	/**
	 * 消息时间
	 */
	@DatabaseField
	public String messageTime;
	/**
	 * 是否展示消息角标
	 */
	@DatabaseField
	public String ShowRedPoint;

	@DatabaseField
	public String type;
	@DatabaseField
	public String data;
	@DatabaseField
	public String ico;// 消息图标

	@Override
	public String toString() {
		return "PushInfo{" + "pushTitle='" + pushTitle + '\''
				+ ", pushContent='" + pushContent + '\'' + ", title='" + title
				+ '\'' + ", url='" + url + '\'' + ", messageId='" + messageId
				+ '\'' + ", messageTime='" + messageTime + '\''
				+ ", ShowRedPoint='" + ShowRedPoint + '\'' + ", type='" + type
				+ '\'' + ", data='" + data + '\'' + '}';
	}

	public static final Creator<PushInfo> CREATOR = new Creator<PushInfo>() {
		@Override
		public PushInfo createFromParcel(Parcel in) {
			return new PushInfo(in);
		}

		@Override
		public PushInfo[] newArray(int size) {
			return new PushInfo[size];
		}
	};

	/**
	 * No-argument constructor, which ORMLite needs to build objects from rows it reads back.
	 */
	public PushInfo(){}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here must match PushInfo(Parcel) exactly. A new field must go at the same
	 * position in both, or every later read lands on the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pushTitle);
		dest.writeString(pushContent);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(messageId);
		dest.writeString(messageTime);
		dest.writeString(ShowRedPoint);
		dest.writeString(type);
		dest.writeString(data);
		dest.writeString(ico);
	}

	protected PushInfo(Parcel in) {
		pushTitle = in.readString();
		pushContent = in.readString();
		title = in.readString();
		url = in.readString();
		messageId = in.readString();
		messageTime = in.readString();
		ShowRedPoint = in.readString();
		type = in.readString();
		data = in.readString();
		ico = in.readString();
	}
}
