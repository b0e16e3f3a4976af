/*
 * Stores one order as an ORMLite table row keyed by orderId. The row holds the creation time,
 * validity period, session id, user, script type and id, game id, and two integer flags. toString
 * lists every persisted field by name.
 */
package com.zalrezo.gundam.fengwo.bean;

import com.j256.ormlite.field.DatabaseField;

public class XBYOrderInfo {


    /**
     * 订单的创建时间
     */
    @DatabaseField
    public long currentOrderCreateTime;
    /**
     * 订单号
     */
    @DatabaseField(id = true)
    public long orderId;

    /**
     * 订单有效时间
     */
    @DatabaseField
    public long currentOrderTimeOut;

    /**
     * SessionId
     */

    @DatabaseField
    public String xbySessionID;
    /**
     * 用户的ID
     */
    @DatabaseField
    public long UserID;
    /**
     * 用户的名称
     */
    @DatabaseField
    public String UserName;
    @DatabaseField
    public int ScriptType;
    @DatabaseField
    public String OnlyID;

    /**
     * 游戏的GameID
     */
    @DatabaseField
    public long GameID;

    /**
     * New objects start at 1, but a row loaded from the database takes the stored column value
     * instead.
     */
    @DatabaseField
    public int AgreeSGBPay = 1;

    @DatabaseField
    public int isTry;

    /**
     * 脚本的id
     */
    @DatabaseField
    public long ScriptId;

    @Override
    public String toString() {
        // orderId is printed first although it is declared second; string fields are wrapped in
        // single quotes, and a null one prints as null.
        return "XBYOrderInfo{" +
                "orderId=" + orderId +
                ", currentOrderTimeOut=" + currentOrderTimeOut +
                ", currentOrderCreateTime=" + currentOrderCreateTime +
                ", xbySessionID='" + xbySessionID + '\'' +
                ", UserID=" + UserID +
                ", UserName='" + UserName + '\'' +
                ", ScriptType=" + ScriptType +
                ", OnlyID='" + OnlyID + '\'' +
                ", GameID=" + GameID +
                ", AgreeSGBPay=" + AgreeSGBPay +
                ", isTry=" + isTry +
                ", ScriptId=" + ScriptId +
                '}';
    }
}
