/*
 * Lets a view be handed its presenter, typed to an IBasePresenter subtype.
 */
package com.zalrezo.gundam.fengwo.pxkj.base;

public interface IBaseView<T extends IBasePresenter> {
    void setPresenter(T p);
}
