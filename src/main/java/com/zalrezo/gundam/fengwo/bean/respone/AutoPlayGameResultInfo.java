/*
 * Response entry for an auto-play game with a title, package names, a logo URL, a name, an ID and
 * a SolutionID, passable between Android components as a Parcelable. A Parcel carries no field
 * names, so writeToParcel and the Parcel constructor must use the same order: ID, logo, title,
 * name, solution ID, package names.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoPlayGameResultInfo implements Parcelable {

	/** 标题名字 */
	public String Titles;
	/** 游戏包名 */
	public String PackageNames;
	/** 游戏默认游戏logo的url */
	public String GameLogo;
	/** 游戏名称 */
	public String AutoPlayGameName;
	/** 脚本id，进入详情页面根据该id获取详情页面数据 */
	public int AutoPlayGameID;
	public int SolutionID;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here differs from the order the fields are declared in; only agreement
		// with the constructor's read order matters.
		dest.writeInt(this.AutoPlayGameID);
		dest.writeString(this.GameLogo);
		dest.writeString(this.Titles);
		dest.writeString(this.AutoPlayGameName);
		dest.writeInt(this.SolutionID);
		dest.writeString(this.PackageNames);
	}

	public AutoPlayGameResultInfo() {
	}

	protected AutoPlayGameResultInfo(Parcel in) {
		this.AutoPlayGameID = in.readInt();
		this.GameLogo = in.readString();
		this.Titles = in.readString();
		this.AutoPlayGameName = in.readString();
		this.SolutionID = in.readInt();
		this.PackageNames = in.readString();
	}

	public static final Parcelable.Creator<AutoPlayGameResultInfo> CREATOR = new Parcelable.Creator<AutoPlayGameResultInfo>() {
		@Override
		public AutoPlayGameResultInfo createFromParcel(Parcel source) {
			return new AutoPlayGameResultInfo(source);
		}

		@Override
		public AutoPlayGameResultInfo[] newArray(int size) {
			return new AutoPlayGameResultInfo[size];
		}
	};
}
