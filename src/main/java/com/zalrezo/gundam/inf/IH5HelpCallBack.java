/*
 * One-method callback, tohelp(), taking no arguments and returning nothing.
 */
package com.zalrezo.gundam.inf;

public interface IH5HelpCallBack {
	void tohelp();
}
