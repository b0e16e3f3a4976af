package com.zalrezo.gundam.model.request;

/**
 * These private fields have no accessors, so they go out at their defaults: 0 or null.
 */
public class CommitCommentRequesInfo extends BaseRequestInfo {
	private long UserID; 
	
	private String UserName;
	
	private String FeedBackInfo;
	
	private String SysVersion;
	
	private String TelType;
	
	private String AppVersion;
}
