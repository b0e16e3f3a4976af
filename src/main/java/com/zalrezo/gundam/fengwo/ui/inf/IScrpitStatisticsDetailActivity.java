/*
 * Extends IRecyclerLoadView with one tab switch driven by a boolean.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

public interface IScrpitStatisticsDetailActivity extends IRecyclerLoadView
{
	void changeTab(boolean b);
}
