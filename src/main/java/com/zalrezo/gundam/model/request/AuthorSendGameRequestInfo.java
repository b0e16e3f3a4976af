/*
 * Adds an author id and an image content string, which toPrames sends as authorid and imgcontent
 * along with the base device fields.
 */
package com.zalrezo.gundam.model.request;

public class AuthorSendGameRequestInfo extends BaseRequestInfo{
	/*用户ID*/
	private long AuthorID;
	
	private String ImgContent;

	public long getAuthorID() {
		return AuthorID;
	}

	public void setAuthorID(long authorID) {
		AuthorID = authorID;
	}

	public String getImgContent() {
		return ImgContent;
	}

	public void setImgContent(String imgContent) {
		ImgContent = imgContent;
	}
	
}
