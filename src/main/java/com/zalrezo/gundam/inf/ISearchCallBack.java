/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.zalrezo.gundam.inf;

public interface ISearchCallBack {
}
