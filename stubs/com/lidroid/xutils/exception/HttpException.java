package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils' com.lidroid.xutils.exception.HttpException: why an HTTP transfer failed,
 * with the response's status code when the server answered with an error.
 */
public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    /**
     * @return the HTTP status code, or 0 when the transfer failed before a response
     */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
