/*
 * Load-state view for cloud orders that adds a view-pager child for each order result it is given.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.respone.YDLOrderResultInfo;
import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;

public interface IYDLCloudOrderListView extends IloadViewResult {

    void addViewPagerChild(YDLOrderResultInfo item);

}
