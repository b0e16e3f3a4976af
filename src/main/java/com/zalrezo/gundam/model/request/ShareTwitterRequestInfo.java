/*
 * Script-share request naming the original script creator, the sharer, the script and post, the
 * shared post and its owner, the share text, the forwarded text and a forward flag. The script
 * fields are declared after the first accessors, but every field behaves the same way: each setter
 * only stores its argument.
 */
package com.zalrezo.gundam.model.request;

/**
 * 脚本分享接口
 */
public class ShareTwitterRequestInfo extends BaseRequestInfo {

    private  long UserID;	//原脚本创建者
    private long ShareUserID;	//分享者ID
    
    private String ShareContent;
    public long getShareUserID() {
		return ShareUserID;
	}
	public void setShareUserID(long shareUserID) {
		ShareUserID = shareUserID;
	}
	public String getShareContent() {
		return ShareContent;
	}
	public void setShareContent(String shareContent) {
		ShareContent = shareContent;
	}
	public long getUserID() {
		return UserID;
	}
	public void setUserID(long userID) {
		UserID = userID;
	}
	private long ScriptID;
    private String TwitterContent;			//已转发信息
    private int IfTrans;// 1是转发，0是自己发
    private long TwitterID;
    /**
     * These two are set independently of TwitterID and UserID, and no accessor copies a value from
     * one field to another.
     */
    private long BeShareUserID;
    private long BeShareTwitterID;
    
	public long getBeShareUserID() {
		return BeShareUserID;
	}
	public void setBeShareUserID(long beShareUserID) {
		BeShareUserID = beShareUserID;
	}
	public long getBeShareTwitterID() {
		return BeShareTwitterID;
	}
	public void setBeShareTwitterID(long beShareTwitterID) {
		BeShareTwitterID = beShareTwitterID;
	}
	public long getTwitterID() {
		return TwitterID;
	}
	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}
	public int getIfTrans() {
		return IfTrans;
	}
	public void setIfTrans(int ifTrans) {
		IfTrans = ifTrans;
	}
	public long getScriptID() {
		return ScriptID;
	}
	public void setScriptID(long scriptID) {
		ScriptID = scriptID;
	}
	public String getTwitterContent() {
		return TwitterContent;
	}
	public void setTwitterContent(String twitterContent) {
		TwitterContent = twitterContent;
	}

}
