/*
 * Lets a feedback screen show and hide its loading indicator.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

public interface IScriptFeedBackView {
	public void showLoading() ;
	
	public void hideLoading() ;
}
