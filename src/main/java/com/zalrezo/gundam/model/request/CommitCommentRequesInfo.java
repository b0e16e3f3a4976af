package com.zalrezo.gundam.model.request;

/**
 * The caller fills these public fields; each goes out as a query parameter.
 */
public class CommitCommentRequesInfo extends BaseRequestInfo {
	public long UserID; 
	
	public String UserName;
	
	public String FeedBackInfo;
	
	public String SysVersion;
	
	public String TelType;
	
	public String AppVersion;
}
