/*
 * Receives key presses and a cancel from a script settings screen.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

import android.view.KeyEvent;

public interface IScriptSetCallBack {
	public void onKeyDown(int keyCode, KeyEvent event)  ;
	
	public void cancel() ;
}
