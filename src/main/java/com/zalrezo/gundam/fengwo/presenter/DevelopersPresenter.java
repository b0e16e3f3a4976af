/*
 * Switches between the data-statistics tab and the my-public tab by checking one and unchecking
 * the other. It shows the not-logged-in layout unless the user is logged in and isAuthor is
 * non-zero.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.ui.inf.IDevelopersActivity;
import com.zalrezo.gundam.manager.LoginManager;

public class DevelopersPresenter extends DevBasePresenter {
	private IDevelopersActivity iDevelopersActivity;

	public DevelopersPresenter(IDevelopersActivity temp) {
		this.iDevelopersActivity = temp;
	}

	public void checkDataStatisticsTab() {
		iDevelopersActivity.checkDataStatisticsTab();
		iDevelopersActivity.unCheckMyPublicTab();
	}

	public void checkMyPublicTab() {
		iDevelopersActivity.checkMyPublicTab();
		iDevelopersActivity.unCheckDataStaticsTab();
	}
	
	/**
	 * Only index 0 or 1 selects a tab; any other index changes nothing.
	 */
	public void checkForIndex(int index) {
		if(index==0){
			checkDataStatisticsTab();
		}else if(index==1){
			checkMyPublicTab();
		}
		
	}
	
	public void judgeIsDeveloper(){
		// This check uses isLogin, unlike the isLoginV70 check in the account-safe flow.
		if (LoginManager.getInstance().isLogin()) {
			// 已经登录了
			if (LoginManager.getInstance().isAuthor() == 0) {
				// 不是开发者
				iDevelopersActivity.showNoLoginLayout();
			} else {
				// 是开发者
				iDevelopersActivity.hideNoLoginLayout();
			}
		} else {
			// 没有登录
			iDevelopersActivity.showNoLoginLayout();
		}
	}

	
}
