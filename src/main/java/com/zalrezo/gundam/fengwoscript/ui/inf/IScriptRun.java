/*
 * Controls a script-run floating view: horizontal position, hint and tip visibility, layout
 * params, and the run image by index.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

public interface IScriptRun {
	public void setFloatViewPosition(float x) ;
	
	public void showHint() ;
	
	public void updateParams() ;
	
	public void hideHint() ;
	
	public void updateRunImage(int pos)  ;
	
	public void hideTipView() ;
}
