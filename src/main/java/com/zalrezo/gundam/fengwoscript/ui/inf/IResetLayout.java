/*
 * Hooks for applying a blur effect and for sizing a dialog.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

public interface IResetLayout {
	public void setBlurEffect() ;
	public void setDialogSize() ;
}
