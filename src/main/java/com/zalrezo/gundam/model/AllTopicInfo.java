/*
 * Serializable holder for a version number and a list of TopicInfo.
 */
package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 所有的专题的大对象
 */
public class AllTopicInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Gson fills Version from either the JSON key "version" or "Version".
	 */
	@SerializedName(value = "version", alternate = {"Version"})
	private int Version;
	private List<TopicInfo> rdata;

	public int getVersion() {
		return Version;
	}

	public void setVersion(int version) {
		Version = version;
	}

	public List<TopicInfo> getRdata() {
		return rdata;
	}

	public void setRdata(List<TopicInfo> rdata) {
		this.rdata = rdata;
	}
}
