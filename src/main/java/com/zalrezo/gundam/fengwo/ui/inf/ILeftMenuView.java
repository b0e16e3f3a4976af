/*
 * Declares a side menu contract. It takes a UserInfo, a DrawerLayout listener and a list of
 * SideMenuItem, switches between visitor and non-visitor looks, and opens a user picture dialog.
 * It also closes the menu and carries many navigation calls, one per target screen.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.zalrezo.gundam.fengwo.bean.SideMenuItem;
import com.zalrezo.gundam.model.UserInfo;

import java.util.ArrayList;

public interface ILeftMenuView
{

	void setInfo(UserInfo info);

	void setSlidingMenuOpenListener(DrawerLayout.DrawerListener listener);

	void setMenuData(ArrayList<SideMenuItem> arrayList);

	void toReleaseActivity();

	void toHelpCenterActivity();

	void toMakedActivity();

	void toSettingActivity();

	void tostatisticsActivity();

	void toDevelopersActivity();

	void toHookListActivity();

	void toOneKeyHookActivity();

	void showUserPicDialog();

	void noVisitorView();

	void toPayVipView();

	void toLoginRegisterActivity();

	void toLoginPhoneActivity();

	void toLoginChangeActivity();

	void visitorView();

	void toAttentionListActivity();

	void toMyMessageActivity();

	void skipToMainAcitivityTab4View();

	void closeSlidingMenu();

	void toFansActivity();

	void toScriptNewRunActivity();

	/**
	 * Takes the root View, unlike the parameterless initListener declared after it.
	 */
	void initView(View view);

	void initListener();

}
