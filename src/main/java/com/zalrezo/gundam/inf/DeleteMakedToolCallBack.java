/*
 * Callback reporting that the item at a given position was deleted.
 */
package com.zalrezo.gundam.inf;

public interface DeleteMakedToolCallBack {
	
	void deleteSucceed(int mPosition);
	
}
