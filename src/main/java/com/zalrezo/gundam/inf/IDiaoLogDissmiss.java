/*
 * One-method callback, dissmiss(), taking no arguments and returning nothing.
 */
package com.zalrezo.gundam.inf;

public interface IDiaoLogDissmiss {
	   public void dissmiss();
}
