/*
 * Request for one-tap root access that carries only the queue type code chosen by the caller.
 */
package com.zalrezo.gundam.model.request;

/**
 * 一键获取ROOT权限请求对象
 */
public class RootGuistanceRequestInfo extends BaseRequestInfoData {
	/**队列类型 0610 - 正规队列。0611 - 特快队列。
	 * */
	private int QueueType;

	public int getQueueType() {
		return QueueType;
	}

	public void setQueueType(int queueType) {
		QueueType = queueType;
	}
	
}
