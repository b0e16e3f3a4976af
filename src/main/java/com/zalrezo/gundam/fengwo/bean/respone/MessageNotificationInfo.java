/*
 * Holds one message notification: ids, text, times, message and notice types, a user id, an
 * optional CheckContentInfo and a filter config string. It parcels them in one fixed sequence. The
 * Parcel constructor reads the same ten values in the same order, so any new field must be added
 * at the same spot on both sides.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.vip.bean.CheckContentInfo;

public class MessageNotificationInfo implements Parcelable {

	public int Id;
	public String Title;
	public String Content;
	public String AddTime;
	public int MsgType;
	public long UserId;
	public int NoticeType;
	public CheckContentInfo checkContentInfo;
	public String FilterConfig;
	public String NowTime;

	public MessageNotificationInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.Id);
		dest.writeString(this.Title);
		dest.writeString(this.Content);
		dest.writeString(this.AddTime);
		dest.writeInt(this.MsgType);
		// UserId is a long and needs writeLong / readLong. Using writeInt would drop the high 32
		// bits and shift every later read.
		dest.writeLong(this.UserId);
		dest.writeInt(this.NoticeType);
		// writeParcelable writes the class name before the content, so a null checkContentInfo is
		// allowed and comes back null.
		dest.writeParcelable(this.checkContentInfo, flags);
		dest.writeString(this.FilterConfig);
		dest.writeString(this.NowTime);
	}

	protected MessageNotificationInfo(Parcel in) {
		this.Id = in.readInt();
		this.Title = in.readString();
		this.Content = in.readString();
		this.AddTime = in.readString();
		this.MsgType = in.readInt();
		this.UserId = in.readLong();
		this.NoticeType = in.readInt();
		// The CheckContentInfo class loader is needed to resolve the class name written by
		// writeParcelable.
		this.checkContentInfo = in.readParcelable(CheckContentInfo.class.getClassLoader());
		this.FilterConfig = in.readString();
		this.NowTime = in.readString();
	}

	public static final Creator<MessageNotificationInfo> CREATOR = new Creator<MessageNotificationInfo>() {
		@Override
		public MessageNotificationInfo createFromParcel(Parcel source) {
			return new MessageNotificationInfo(source);
		}

		@Override
		public MessageNotificationInfo[] newArray(int size) {
			return new MessageNotificationInfo[size];
		}
	};
}
