/*
 * Script info screen contract that extends the load-result callbacks. It exposes the screen's
 * context, top view, settings helper, ad view and top-view helper. It also takes a VIP ad result
 * through setTipInfo.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

import android.content.Context;
import android.view.View;

import com.zalrezo.gundam.fengwoscript.ui.ScriptAdView;
import com.zalrezo.gundam.fengwoscript.ui.help.ScriptTopViewHelp;
import com.zalrezo.gundam.fengwoscript.ui.help.SzScriptInfoSetHelp;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;

public interface ISciptInfoView extends IloadViewResult {

	public Context getCurrentContext() ;
	public View getTopView() ;
	
	public SzScriptInfoSetHelp getSzScriptInfoSetHelp() ;
	
	public ScriptAdView getAdView() ;
	
	public ScriptTopViewHelp getScriptTopViewHelp() ;
	
	public void setTipInfo(VipAdResultInfo adInfo) ;
}
