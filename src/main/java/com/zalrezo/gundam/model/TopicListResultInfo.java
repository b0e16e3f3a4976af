/*
 * Serializable response wrapper that pairs one TopicsInfo header in DataInfo with the list of
 * posts in rdata; either may be null until set.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

public class TopicListResultInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private TopicsInfo DataInfo;

	private List<TopicListInfoResultInfo> rdata;

	public TopicsInfo getDataInfo() {
		return DataInfo;
	}

	public void setDataInfo(TopicsInfo dataInfo) {
		DataInfo = dataInfo;
	}

	public List<TopicListInfoResultInfo> getRdata() {
		return rdata;
	}

	public void setRdata(List<TopicListInfoResultInfo> rdata) {
		this.rdata = rdata;
	}

}
