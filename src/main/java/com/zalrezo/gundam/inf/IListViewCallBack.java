/*
 * Callback whose single method, loadData(), takes no arguments or result.
 */
package com.zalrezo.gundam.inf;

public interface IListViewCallBack {
	void loadData();
}
