/*
 * List load view that receives, in one call, the managed cloud-hook games together with the card
 * orders to show.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

import java.util.List;

public interface IYDLhookManager extends IRecyclerLoadView {


    void setData(List<CloudHookManageGameInfo> cloudHookManageGameInfoList, List<CardOrderInfo> cardOrderInfoList);
}
