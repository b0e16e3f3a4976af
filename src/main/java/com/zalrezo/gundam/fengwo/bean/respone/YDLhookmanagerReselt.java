/*
 * Pairs a list of managed game entries in rdata with a list of card orders, and has no logic.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;

import java.util.List;

public class YDLhookmanagerReselt {

    public List<CloudHookManageGameInfo> rdata;

    public List<CardOrderInfo> cardlist;



}
