/*
 * Callback receiving an int autoId through skipCollectItem; returns nothing.
 */
package com.zalrezo.gundam.inf;

public interface IGunDamCallBack {
	void skipCollectItem(int autoId);
}
