/*
 * Declares a single-method view contract whose only call starts a countdown.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

public interface IAdvanceBindPhoneView
{
	/**
	 *  开启倒计时
	 */
	void startCoundDown();
	
}
