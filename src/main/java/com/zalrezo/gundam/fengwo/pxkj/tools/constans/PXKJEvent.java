/*
 * Groups event types; the nested empty class carries its meaning through its type alone.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.constans;

public class PXKJEvent {
    /**
     * 连接引擎Service
     */
    public static class PXKJEnginConnectionEvent{

    }
}
