/*
 * Declares the setup calls initView and initData and exposes the view's CYJHRecyclerAdapter.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;

public interface ICloudHomeTopPop
{
	void initView();

	void initData();

	CYJHRecyclerAdapter getAdapter();
}
