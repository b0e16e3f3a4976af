/*
 * Contract for applying a blur effect and sizing a dialog window.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf;

public interface IResetLayout {
    void setBlurEffect();
    void setDialogSize();
}
