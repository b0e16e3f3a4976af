/*
 * Callbacks from a running script: kick-out and load-error messages, start and stop, and
 * heartryScript with an app name and message.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

public interface ISciptIngView {
	public void kickedOut(String msg) ;
	public void loaderror(String msg) ;
	public void startScriptCallBack() ;
	
	public void stopScriptCallBack() ;
	
	public void heartryScript(String appNmae,String message) ;
}
