package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

/**
 * 精彩广告
 */

public interface IYDLCloudHookSplendidAdActivity extends IRecyclerLoadView {
}
