/*
 * Names the user, script and post for a delete. toPrames sends them as userid, scriptid and
 * twitterid, and any id left unset goes out as 0.
 */
package com.zalrezo.gundam.model.request;

public class DeleteTitterRequestInfo extends BaseRequestInfo{
	private long UserID; //用户id
	
	private  long ScriptID;  //脚本id
	
	private long TwitterID; //帖子id
	
	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

	public long getScriptID() {
		return ScriptID;
	}

	public void setScriptID(long scriptID) {
		ScriptID = scriptID;
	}

	public long getTwitterID() {
		return TwitterID;
	}

	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}

	
}
