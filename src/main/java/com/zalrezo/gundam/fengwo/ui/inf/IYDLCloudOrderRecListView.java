package com.zalrezo.gundam.fengwo.ui.inf;

import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;

/**
 * 云端挂机订单推荐
 */

public interface IYDLCloudOrderRecListView extends IloadViewResult {
}
