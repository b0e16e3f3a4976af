package com.zalrezo.gundam.model.request;

/**
 * 创建订单请求对象
 */
public class YGJCreateOrderRequestInfo extends BaseRequestInfo {

	/**脚本话题ID*/
	public long TopicID;//(long)(必填) 脚本话题ID
	/**
	 * Marked required, yet like every id here it defaults to 0 unless assigned.
	 */
	public long ScriptID;//(long)(必填) 脚本ID
	public String OnlyID;//(string)(必填) 脚本唯一ID
	public long UserId;//(long)(必填) 用户ID
	public String LastReadTime;
}
