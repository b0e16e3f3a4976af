/*
 * Extends IRecyclerLoadView with a single call that starts loading data.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

public interface IMyPublicMakedView extends IRecyclerLoadView
{
	void startLoadData();
}
