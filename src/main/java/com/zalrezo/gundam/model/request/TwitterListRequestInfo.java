/*
 * Paged post-list request carrying the post owner's ID and the logged-in user's ID, both plain
 * longs that stay 0 until set.
 */
package com.zalrezo.gundam.model.request;

/** 热点脚本接口
 */
public class TwitterListRequestInfo extends PageRequestInfo {

    private long TwitterUserID;		//热点 0   个人 个人ID
    private long LoginUserID;			//登录UID

    public long getTwitterUserID() {
        return TwitterUserID;
    }
    public void setTwitterUserID(long twitterUserID) {
        TwitterUserID = twitterUserID;
    }
    public long getLoginUserID() {
        return LoginUserID;
    }
    public void setLoginUserID(long loginUserID) {
        LoginUserID = loginUserID;
    }
}
