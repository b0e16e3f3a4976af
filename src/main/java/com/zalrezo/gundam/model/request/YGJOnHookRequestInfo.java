package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

/**
 * 云挂机操作（开始｜停止）
 */
public class YGJOnHookRequestInfo extends YGJOrderDetailRequestInfo {
	/** 操作类型 1,//开始挂机 0,//继续挂机 -1;//停止挂机 */
	public int OpType;// (int)(必填) 操作类型
	/** 脚本ID */
	public long ScriptId;// (long)(必填) 脚本ID
	/**
	 * OrderID, UserId, LastReadTime and OrderType are inherited from YGJOrderDetailRequestInfo.
	 */
	public String OnlyID;
	/** 脚本信息 */
	public SZScriptInfo szScriptInfo;
	/** 用户卡号 */
	public String CardNum;// 用户卡号(未登录传空)
	public String GameConfigInfo;// (string) 游戏分辨率等信息
	public String uiConfig;
	/** 是否同意云多令补充协议 1：同意 */
	public int AgreeSGBPay;
	public boolean IsPersistence;
	public long GameID;
	
	
	
	
}
