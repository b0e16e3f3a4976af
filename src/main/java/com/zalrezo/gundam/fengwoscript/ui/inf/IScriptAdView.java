/*
 * Ad view contract: it takes an ad entry, shows a download, closes, opens a URL inside, updates by
 * position, and exposes its context.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

import android.content.Context;

import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.kaopu.download.kernel.BaseDownloadInfo;

public interface IScriptAdView {
	
	public void setInfo(VipAdResultInfo.AdInfoEntity info) ;
	
	public void showDown(BaseDownloadInfo info) ;
	
	public Context myContext() ;
	
	public void closeAd() ;
	
	public void showInside(String url) ;
	
	public void updateAd(int pos) ;
	
}
