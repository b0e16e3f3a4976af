package com.zalrezo.gundam.model.request;

/**
 * 带用户ID的分页请求：CurrentPage 从 1 开始
 */
public class BaseUserForPageRequestInfo extends BaseUserRequestInfo {

	private static final long serialVersionUID = 1L;

	public int CurrentPage = 1; // 当前页

	public int PageSize = 10; // 每页条数

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
}
