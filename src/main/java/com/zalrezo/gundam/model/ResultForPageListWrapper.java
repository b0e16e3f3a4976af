/*
 * Response envelope that adds a paged list payload, read from data or Data, to BaseResultWrapper.
 */
package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

public class ResultForPageListWrapper<T> extends BaseResultWrapper {

	@SerializedName(alternate = { "Data" }, value = "data")
	public ResultForPageListInfo<T> data;

}
