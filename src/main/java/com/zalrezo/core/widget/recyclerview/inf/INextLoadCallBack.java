/*
 * Declares one callback, loadNextPage, which an implementer uses to load the next page.
 */
package com.zalrezo.core.widget.recyclerview.inf;

/**
 * 上拉加载回调
 */
public interface INextLoadCallBack
{

    public void loadNextPage();
}
