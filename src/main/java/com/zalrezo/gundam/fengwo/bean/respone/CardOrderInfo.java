/*
 * Plain card-order holder with status and hook-type codes documented on their fields, details of
 * the bound game and order, and two booleans, check and Empty, which default to false.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

public class CardOrderInfo {

    /**0=导入失败，1=剩余时长,2=永久弩,3=已过期弩,4=导入中*/
    public int CardStatus;
    public String BindGameName;
    public String BindGameChannel;
    public String OrderType;
    public int BindOrderId;
    public String ExpireTime;
    public String Icon;
    /**<b><b>-1=云挂机 ，1=其他脚本</b></b>*/
    public String HookType;
    public String CardNum;
    public String RemainingTime;
    public String CardName;
    public boolean check;
    public boolean Empty;
}
