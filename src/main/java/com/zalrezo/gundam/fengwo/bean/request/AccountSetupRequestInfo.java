/*
 * Request payload that adds a topic ID and an order ID, both longs, to BaseRequestInfoData.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfoData;

public class AccountSetupRequestInfo extends BaseRequestInfoData {

	public long TopicID;
	public long OrderID;

}
