package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分页信息：当前页、每页条数、数据总数，IsLastPage 为 1 表示已是最后一页
 */
public class PageInfo implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName(alternate = "currentPage", value = "CurrentPage")
	private int CurrentPage;

	@SerializedName(alternate = "pageSize", value = "PageSize")
	private int PageSize;

	@SerializedName(alternate = "dataCount", value = "DataCount")
	private int DataCount;

	@SerializedName(alternate = "isLastPage", value = "IsLastPage")
	private int IsLastPage;

	public PageInfo() {
	}

	protected PageInfo(Parcel in) {
		this.CurrentPage = in.readInt();
		this.PageSize = in.readInt();
		this.DataCount = in.readInt();
		this.IsLastPage = in.readInt();
	}

	public int getCurrentPage() {
		return CurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		DataCount = dataCount;
	}

	public int getIsLastPage() {
		return IsLastPage;
	}

	public void setIsLastPage(int isLastPage) {
		IsLastPage = isLastPage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.CurrentPage);
		dest.writeInt(this.PageSize);
		dest.writeInt(this.DataCount);
		dest.writeInt(this.IsLastPage);
	}

	public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
		@Override
		public PageInfo createFromParcel(Parcel source) {
			return new PageInfo(source);
		}

		@Override
		public PageInfo[] newArray(int size) {
			return new PageInfo[size];
		}
	};
}
