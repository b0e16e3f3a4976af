/*
 * Statistics response holding a DataStatisticsLivingInfo summary, a list of script statistics and
 * paging info, and able to cross Android component boundaries as a Parcelable. Gson reads each
 * field from its lowercase key or from its capitalised alternate. The fields are parceled in the
 * order summary, list, pages, and the Parcel constructor must read them in that same order.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.DataStatisticsLivingInfo;
import com.zalrezo.gundam.fengwo.bean.DataStatisticsScriptInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataStatisticsResultInfo implements Parcelable {

	/**
	 * 当日直播时长相关信息
	 */
	@SerializedName(alternate="DataInfo",value="datainfo")
	public DataStatisticsLivingInfo DataInfo;

	/**
	 * 当日脚本统计数据
	 */
	@SerializedName(alternate="RData",value="rdata")
	public List<DataStatisticsScriptInfo> RData;

	/**
	 * 脚本统计列表分页相关数据
	 */
	@SerializedName(alternate="Pages",value="pages")
	public PageInfo Pages;


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.DataInfo, flags);
		// A null list is written as a marker that createTypedArrayList turns back into null, so a
		// null RData stays distinct from an empty one.
		dest.writeTypedList(this.RData);
		dest.writeParcelable(this.Pages, flags);
	}

	public DataStatisticsResultInfo() {
	}

	protected DataStatisticsResultInfo(Parcel in) {
		this.DataInfo = in.readParcelable(DataStatisticsLivingInfo.class.getClassLoader());
		this.RData = in.createTypedArrayList(DataStatisticsScriptInfo.CREATOR);
		this.Pages = in.readParcelable(PageInfo.class.getClassLoader());
	}

	public static final Creator<DataStatisticsResultInfo> CREATOR = new Creator<DataStatisticsResultInfo>() {
		@Override
		public DataStatisticsResultInfo createFromParcel(Parcel source) {
			return new DataStatisticsResultInfo(source);
		}

		@Override
		public DataStatisticsResultInfo[] newArray(int size) {
			return new DataStatisticsResultInfo[size];
		}
	};
}
