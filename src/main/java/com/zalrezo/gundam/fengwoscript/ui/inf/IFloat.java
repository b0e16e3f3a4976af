/*
 * Pair of operations that add and remove a floating view.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

public interface IFloat {
	public void addFloat();

	public void removeFloat();
}
