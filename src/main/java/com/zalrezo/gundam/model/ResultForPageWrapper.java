/*
 * Response envelope that extends BaseResultWrapper with a data field, read from "data" or "Data",
 * holding a ResultForPageWrapperInfo payload and its paging info.
 */
package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

public class ResultForPageWrapper<T> extends BaseResultWrapper {
	@SerializedName(alternate = "Data", value = "data")
	private ResultForPageWrapperInfo<T> data;

	public ResultForPageWrapperInfo<T> getData() {
		return data;
	}

	public void setData(ResultForPageWrapperInfo<T> data) {
		this.data = data;
	}
}
