/*
 * Holds a ReplyInfo list and an index that picks the current entry.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

/**
 * 剧本回复类
 */
public class ReplyInfos implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ReplyInfo> mInfo;
	private int index;

	/**
	 * @Description 得到回复信息列表
	 * @return List<ReplyInfo>
	 */
	public List<ReplyInfo> getInfos() {
		return mInfo;
	}

	public void setInfos(List<ReplyInfo> infos) {
		// Only the first non-null list is kept: setInfos(a) followed by setInfos(b) leaves a.
		if (mInfo == null) {
			mInfo = infos;
		}
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public ReplyInfo getReplyInfo() {
		// Returns null for a null or empty list; otherwise index must lie in 0..size-1 or List.get
		// throws.
		return mInfo != null && !mInfo.isEmpty() ? mInfo.get(index) : null;
	}
	

}
