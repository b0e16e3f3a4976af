/*
 * Script function panel contract: it gives its context, dismisses itself, and swaps in a BaseView
 * as its content.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

import android.content.Context;

import com.zalrezo.gundam.wight.base.ui.BaseView;

public interface IScriptFuncView {
	public Context myContext() ;
	
	public void mydismiss() ;
	
	public void setContent(BaseView baseView) ;
}
