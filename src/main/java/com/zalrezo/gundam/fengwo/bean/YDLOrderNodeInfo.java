/*
 * A database row that links an order id, which is its primary key, to the name of that order's
 * current status.
 */
package com.zalrezo.gundam.fengwo.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 说明：订单的ID和订单的状态
 */

public class YDLOrderNodeInfo {

    @DatabaseField(id = true)
    public long orderId;

    /**
     * 订单的状态
     */
    @DatabaseField
    public String nodeName;
}
