/*
 * One-method callback, resetLoad(), with no arguments or return value.
 */
package com.zalrezo.gundam.inf;

public interface IFootViewOnClick {
    void resetLoad();
}
