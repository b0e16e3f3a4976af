/*
 * One-method callback, smoothScrollToIndex(), taking no arguments and returning nothing.
 */
package com.zalrezo.gundam.inf;

public interface SmoothToIndexCallBack {
	void smoothScrollToIndex();
}
