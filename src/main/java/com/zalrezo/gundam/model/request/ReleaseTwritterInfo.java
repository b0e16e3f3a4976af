/*
 * Holds the user, script, forward flag, touch time and post text for a script-share release
 * request. Each accessor only reads or writes its field, with no checks or defaults.
 */
package com.zalrezo.gundam.model.request;

/** 脚本列表分享接口
 */
public class ReleaseTwritterInfo extends BaseRequestInfo {
    private  long UserID;
    private long ScriptID;
    /**
     * A plain int with no range check, so any value set is passed along unchanged.
     */
    private int IfTrans;
    private long UserTouchTime;
    private String TwitterContent;

    public int getIfTrans() {
        return IfTrans;
    }
    public void setIfTrans(int ifTrans) {
        IfTrans = ifTrans;
    }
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
    public String getTwitterContent() {
        return TwitterContent;
    }
    public void setTwitterContent(String twitterContent) {
        TwitterContent = twitterContent;
    }
	public long getUserTouchTime() {
		return UserTouchTime;
	}
	public void setUserTouchTime(long userTouchTime) {
		UserTouchTime = userTouchTime;
	}
    
}
