package com.zalrezo.gundam.model.request;

/**
 * 云多令挂机
 */
public class YDLOnHookRequestInfo extends BaseMapRequestInfo {

	/**订单ID*/
	public long OrderID;//;//1000698533,

	/**脚本ID*/
	public long ScriptId;//;//9414,

	/**游戏ID*/
	public long GameID;//;//50275,

	/**用户ID*/
	public long UserId;//锁定webuid,

	/**脚本配置信息*/
	public String ScriptSettingInfo;// (string) 脚本配置信息

	/**挂机类型：正常-normal；按运行次数-time 保底-face； */
	public String HookType;// (string)
	/** 1,//开始挂机 0,//继续挂机 -1;//停止挂机 */
	public int OpType;// (int) 操作类型
	/** 1:试用 */
	public int isTry;
	
	/** 是否同意云多令补充协议1：同意 */
	public int AgreeSGBPay;
}
