/*
 * Lets a card-receiving screen show and hide its loading indicator.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

public interface IReceiveCardView {
    public void showLoading();

    public void hideLoading();
}
