package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils' com.lidroid.xutils.http.ResponseInfo: what a finished transfer gives back.
 * For a download, result is the file written.
 */
public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
