/*
 * Request body whose single string, MaxTime, is sent when asking for new notices.
 */
package com.zalrezo.gundam.fengwo.bean;

/**
 * 有新通知的数据请求
 */
public class GetSTListNotice {
    public String MaxTime;
}
