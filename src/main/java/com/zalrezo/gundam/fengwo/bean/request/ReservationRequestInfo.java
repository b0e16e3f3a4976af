/*
 * Map-based request payload holding one user ID, kept private behind a getter and setter, unlike
 * the public fields of the neighbouring request classes.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class ReservationRequestInfo extends BaseMapRequestInfo {

	private static final long serialVersionUID = 1L;
	/**用户ID*/
	private long UserID;

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

}
