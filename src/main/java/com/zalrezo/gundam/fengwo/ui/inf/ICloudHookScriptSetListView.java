/*
 * Supplies a caller with the inputs it needs: a recycler load view, the script type string, a game
 * id and a Context.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

public interface ICloudHookScriptSetListView
{

	IRecyclerLoadView getIRecyclerLoadView();

	/**
	 * 获取当前脚本类型
	 * 
	 * @description
	 * @return
	 */
	String getHookType();

	long getGameId();

	Context getCurrentContext();
}
