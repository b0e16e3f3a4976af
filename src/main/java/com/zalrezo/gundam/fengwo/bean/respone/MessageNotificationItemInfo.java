/*
 * Holds the routing data of one notification item: type, topic, user, version and channel filters,
 * VIP leave time, a jump type and a command with its arguments. It parcels them in declaration
 * order.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageNotificationItemInfo implements Parcelable {

	public int type;

	public String Topics;

	public String Users;

	public String Version;

	public String Channel;

	public int VipLeaveTime;

	public int JumpType;

	public String Command;//消息处理指令

	public String CommandArgs;//消息处理指令的入参

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Three ints (type, VipLeaveTime, JumpType) are mixed in among six strings. The
		// constructor must keep the exact same mix and order.
		dest.writeInt(this.type);
		dest.writeString(this.Topics);
		dest.writeString(this.Users);
		dest.writeString(this.Version);
		dest.writeString(this.Channel);
		dest.writeInt(this.VipLeaveTime);
		dest.writeInt(this.JumpType);
		dest.writeString(this.Command);
		dest.writeString(this.CommandArgs);
	}

	public MessageNotificationItemInfo() {
	}

	/**
	 * Reads mirror writeToParcel. The lowercase type field maps from the JSON key "type", while
	 * the other fields use capitalised keys.
	 */
	protected MessageNotificationItemInfo(Parcel in) {
		this.type = in.readInt();
		this.Topics = in.readString();
		this.Users = in.readString();
		this.Version = in.readString();
		this.Channel = in.readString();
		this.VipLeaveTime = in.readInt();
		this.JumpType = in.readInt();
		this.Command = in.readString();
		this.CommandArgs = in.readString();
	}

	public static final Creator<MessageNotificationItemInfo> CREATOR = new Creator<MessageNotificationItemInfo>() {
		@Override
		public MessageNotificationItemInfo createFromParcel(Parcel source) {
			return new MessageNotificationItemInfo(source);
		}

		@Override
		public MessageNotificationItemInfo[] newArray(int size) {
			return new MessageNotificationItemInfo[size];
		}
	};
}
