/*
 * One-method callback, dismissSearchPopupWindow(), with no arguments or result.
 */
package com.zalrezo.gundam.inf;

public interface ISearchKeyCallBack {
	void dismissSearchPopupWindow();
}
