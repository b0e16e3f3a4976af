package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

/**
 * 云端攻略
 */
public interface IYDLCloudHookOnHookStrategyActivity extends IRecyclerLoadView {
}
