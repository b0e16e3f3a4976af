/*
 * Data-tracking request holding a single bury type code; setBuryType stores any int, with no check
 * against the listed codes.
 */
package com.zalrezo.gundam.model.request;

/**
 * 数据埋点请求对象
 */
public class ShuJuMaiDianRequestInfo extends BaseRequestInfoData {
	/** 0：登录界面上，GPS转配置按钮被点击
	 *  1：注册界面上，GPS转配置按钮被点击 
	 *  2：主界面右上角充值按钮被点击 
	 *  3：新版本升级提示界面中立即升级按钮被点击 
	 *  4：用户获取ROOT权限界面中一键获取权限按钮被点击
	 *  5：反馈问题按钮被点击
	 *   6：用户中心界面中充值中心按钮被点击 */
	private int BuryType;

	public int getBuryType() {
		return BuryType;
	}

	public void setBuryType(int buryType) {
		BuryType = buryType;
	}
	
	
}
