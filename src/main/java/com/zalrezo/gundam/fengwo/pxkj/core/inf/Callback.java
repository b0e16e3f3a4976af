package com.zalrezo.gundam.fengwo.pxkj.core.inf;

/**
 * Implementers get callback with the result data on success, or callbackFaild with no data on
 * failure.
 */
public interface Callback<T> {

    public void callback(T data);

    public void callbackFaild();

}
