package com.zalrezo.gundam.model.request;

import java.io.Serializable;

/**
 * 统计接口
 */
public class StatisticsuInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/** 1:统计点赞 */
	private int Statistics;
	/** 1:话题列表 2:脚本列表 3：动态列表 4：动态详情，5：消息列表 */
	private int Modelid;
	/**
	 * 1：话题列表进入动态列表 ：2：脚本列表进入购买详情或者免费试玩 3：脚本列表，点赞按钮 4：动态列表中免费试玩按钮
	 * 5：动态列表中购买按钮 6：动态列表中点赞 7：动态列表中点击脚本图标 8：消息列表中点击头像 9：消息列表中的脚本图标 10：消息列表中点击评论
	 * 11：动态详情中点赞 12：动态详情中赞过的人 13：动态详情中评论 14：动态详情中的购买按钮 15：动态详情中免费试玩按钮 16：签到统计
	 * 17：分享统计
	 */
	private int Btnid;
	
	/**
	 * @param statistics
	 *            1:统计点赞
	 * @param modelid
	 *            1:话题列表 2:脚本列表 3：动态列表 4：动态详情，5：消息列表
	 * @param btnid
	 *            1：话题列表进入动态列表 ：2：脚本列表进入购买详情或者免费试玩 3：脚本列表，点赞按钮 4：动态列表中免费试玩按钮
	 *            5：动态列表中购买按钮 6：动态列表中点赞 7：动态列表中点击脚本图标 8：消息列表中点击头像 9：消息列表中的脚本图标 10：消息列表中点击评论
	 *            11：动态详情中点赞 12：动态详情中赞过的人 13：动态详情中评论 14：动态详情中的购买按钮 15：动态详情中免费试玩按钮 16：签到统计
	 *            17：分享统计
	 */
	public StatisticsuInfo(int statistics, int modelid, int btnid) {
		Statistics = statistics;
		Modelid = modelid;
		Btnid = btnid;
	}

	public int getStatistics() {
		return Statistics;
	}

	public void setStatistics(int statistics) {
		Statistics = statistics;
	}
	public int getModelid() {
		return Modelid;
	}

	public void setModelid(int modelid) {
		Modelid = modelid;
	}

	public int getBtnid() {
		return Btnid;
	}

	public void setBtnid(int btnid) {
		Btnid = btnid;
	}

	/**
	 * Builds a fragment with a leading '&' for appending to an existing query string. For example,
	 * (1, 3, 6) gives &Statistics=1&Modelid=3&Btnid=6. Values are not checked against the listed
	 * codes.
	 */
	public String toPrames() {
		return "&Statistics=" + Statistics + "&Modelid=" + Modelid + "&Btnid="
				+ Btnid;
	}
}
