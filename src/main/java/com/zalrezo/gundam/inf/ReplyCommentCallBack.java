/*
 * Callback pair: one takes comment and parent ids, one a name.
 */
package com.zalrezo.gundam.inf;

public interface ReplyCommentCallBack {
	void replycomment(long commentID, long ParentID);

	void setReplyName(String replyName);
}
