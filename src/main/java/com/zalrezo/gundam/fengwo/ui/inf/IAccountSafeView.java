/*
 * Declares a view that switches between an enabled and a disabled look and shows a text message.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

public interface IAccountSafeView
{
	void showEnableView();
	void showDisableView();
	void setMessage(String str);
}
