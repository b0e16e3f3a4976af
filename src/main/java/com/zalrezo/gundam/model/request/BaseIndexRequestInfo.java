/*
 * Query parameters for list screens: a user, a follow target, a post, a type selector and topic or
 * game search keys, added to the paging fields of PageRequestInfo. The accessors only copy values.
 */
package com.zalrezo.gundam.model.request;

public class BaseIndexRequestInfo extends PageRequestInfo {
	private long UserID; // INT 用户ID

	private String AddAttUserID; // 用户ID

	private String UserName;

	private long TwitterID;

	/**
	 * The value stays -1 when setType is never called, which keeps an unset request apart from the
	 * 0 to 4 codes listed here.
	 */
	private int Type = -1; // 私信     3  最新私信    4  最早私信    不传入查最新话题   0关注   1推荐  2  最新
	
	private String TopicIDStr ;  //话题搜索结果  
	
	private String OnlyId;    //游戏搜索结果

    /**
     * Boxed Long, so it stays null until set, unlike the primitive ids here, which start at 0.
     */
    private Long AuthorId;

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

	public String getAddAttUserID() {
		return AddAttUserID;
	}

	public void setAddAttUserID(String addAttUserID) {
		AddAttUserID = addAttUserID;
	}

	public long getTwitterID() {
		return TwitterID;
	}

	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getTopicIDStr() {
		return TopicIDStr;
	}

	public void setTopicIDStr(String topicIDStr) {
		TopicIDStr = topicIDStr;
	}

	public String getOnlyId() {
		return OnlyId;
	}

	public void setOnlyId(String onlyId) {
		OnlyId = onlyId;
	}


    public Long getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(Long authorId) {
        AuthorId = authorId;
    }

}
