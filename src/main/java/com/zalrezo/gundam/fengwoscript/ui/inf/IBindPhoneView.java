/*
 * View contract for phone binding: loading states, submit states, and a countdown given in
 * seconds.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

public interface IBindPhoneView {
    void showLoading();

    void hideLoading();

    void showSubmit();

    void showSubmitTime();

    void showTime(int second);

    void showMsgLoading();

    void hideMsgLoading();
}
