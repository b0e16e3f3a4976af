/*
 * Paging and identity parameters: page, page size, a device key, and user, game and author ids.
 * toPrames reads the private fields by reflection, so a field's name is its key, e.g. CurrentPage
 * goes out as currentpage. Unset numbers go out as 0.
 */
package com.zalrezo.gundam.model.request;

/**
* @Description: 日常生活相关请求参数对象
 */
public class DailyLivingRequestInfo extends BaseRequestInfo {

	/**
	 * Static, so it is not sent as a parameter; it only fixes the version of the serialized form.
	 */
	private static final long serialVersionUID = -385463565440609676L;

	/**
	 * 当前页 INT
	 */
	private int CurrentPage;

	/**
	 * 页内数量 INT
	 */
	private int PageSize;

	/**
	 * 当前设备唯一标示
	 */
	private String OnlyID;

	/**
	 * 用户id
	 */
	private long UserID;

	/**
	 * 游戏id
	 */
	private long GameID;

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		this.UserID = userID;
	}

	public DailyLivingRequestInfo() {
		super();
	}

	public int getCurrentPage() {
		return CurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.CurrentPage = currentPage;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		this.PageSize = pageSize;
	}

	public String getOnlyID() {
		return OnlyID;
	}

	public void setOnlyID(String onlyID) {
		this.OnlyID = onlyID;
	}

	public long getGameID() {
		return GameID;
	}

	public void setGameID(long gameID) {
		this.GameID = gameID;
	}

	private long AuthorID; // INT 用户ID

	public long getAuthorID() {
		return AuthorID;
	}

	public void setAuthorID(long authorID) {
		AuthorID = authorID;
	}
}
