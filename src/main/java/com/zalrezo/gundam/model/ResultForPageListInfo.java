/*
 * Gson page payload with a list of T under rdata (also read from RData or Rdata) and paging info
 * under Pages or pages.
 */
package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResultForPageListInfo<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName(alternate = { "RData", "Rdata" }, value = "rdata")
	public List<T> rdata;
	@SerializedName(alternate = { "pages" }, value = "Pages")
	public PageInfo Pages;

}
