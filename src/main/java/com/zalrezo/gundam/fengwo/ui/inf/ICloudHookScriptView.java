/*
 * Extends IloadViewResult with one call that hands over a content View so the script details can
 * be refreshed.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.view.View;

import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;

public interface ICloudHookScriptView extends IloadViewResult
{
	/**
	 *	更新脚本详情数据
	 */
	void refreshScriptView(View contentView);

}
