package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.inf;

/**
 * Removes the dim behind the dialog and sizes its window.
 */
public interface IResetLayout {
	public void setBlurEffect();
	public void setDialogSize();
}
