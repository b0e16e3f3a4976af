/*
 * Map-based request payload reporting the result for an order: an operation type, an error code
 * and message, a timeout flag, the user's ID and name, and an XBYSessionId string.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class YDLOrderReceiptRequestInfo extends BaseMapRequestInfo {

	public long OrderId;
	/**0=固定时间（适用周卡，月卡）1=到游戏内停刷停止(合适日卡，公益卡。成长卡等)备注：停刷时间以后段传过来的为准。所以当用到2的时候 请配合 时间和 是否停刷一起传递*/
	public int OpType;
	/**0=重试失败1=未到时间取消脚本0取消成功*/
	public int ErrorCode;
	public String ErrorMsg;
	/**false 停刷成功；true 停刷超时*/
	public boolean IsTimeOut;
	public long UserID;
	public String UserName;
	public String XBYSessionId;
}
