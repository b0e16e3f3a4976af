/*
 * Empty presenter class with no fields or methods.
 */
package com.zalrezo.gundam.fengwo.presenter;

public class GuiActivityPresenter {
}
