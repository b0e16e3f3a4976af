/*
 * Paged search request carrying a search key, a topic ID in numeric and string form, an operation
 * type and the current user's ID, which the constructor fills in from LoginManager.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.manager.LoginManager;

public class SearchRequestInfo extends PageRequestInfo {
    private static final long serialVersionUID = 1L;
    /**
     * Nothing keeps this in step with TopicID, because each setter writes only its own field.
     */
    private String TopicIDStr;
    private long TopicID;//话题ID
    private String SearchKey;
    private int OPType=0;
    private long UserId;

    public String getTopicIDStr() {
        return TopicIDStr;
    }

    public void setTopicIDStr(String topicIDStr) {
        TopicIDStr = topicIDStr;
    }

    public long getUserId() {
		return UserId;
	}
	public void setUserId(long userId) {
		UserId = userId;
	}
	/**
	 * Takes the logged-in UID once at construction, and setUserId can overwrite it afterwards.
	 */
	public SearchRequestInfo(){
    	this.UserId=LoginManager.getInstance().getUid();
    }
	public int getOPType() {
		return OPType;
	}
	public long getTopicID() {
		return TopicID;
	}
	public void setTopicID(long topicID) {
		TopicID = topicID;
	}
	public String getSearchKey() {
		return SearchKey;
	}
	public void setSearchKey(String searchKey) {
		SearchKey = searchKey;
	}
	public void setOPType(int oPType) {
		OPType = oPType;
	}

}
