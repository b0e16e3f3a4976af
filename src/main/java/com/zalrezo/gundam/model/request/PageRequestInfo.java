package com.zalrezo.gundam.model.request;

/**
 * 分页请求：CurrentPage 从 1 开始
 */
public class PageRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private int CurrentPage = 1; // 当前页

	private int PageSize = 10; // 每页条数

	public int getCurrentPage() {
		return CurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
}
