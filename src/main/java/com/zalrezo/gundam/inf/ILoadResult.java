package com.zalrezo.gundam.inf;

/**
 * Load callbacks; LoadViewHelper reports success or empty, then complete on the last page.
 */
public interface ILoadResult {
	/**
	 * 加载成功，显示内容界面
	 */
	void onLoadSuccess();

	/** 加载失败 */
	void onLoadFailed();

	/** 加载为空 */
	void onLoadEmpty();

	/** 开始加载 */
	void onLoadStart();

	/**
	 * 加载完毕
	 */
	void onLoadComplete();
}
