/*
 * Declares a VIP view contract that styles itself from a UserInfo for the no-VIP, VIP and per-type
 * cases. It takes a list of VIPAdvancedPrivilege, reports its button text and Context, and sets up
 * its recycler adapter and special footer.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.VIPAdvancedPrivilege;

import java.util.List;

public interface IVipView {

	void setNoVipState(UserInfo userInfo);

	void setViewByVipType(UserInfo userInfo);

	/**
	 * 设置VIP登录状态的样式
	 * @description
	 * @param userInfo
	 */
	void setVipState(UserInfo userInfo);

	/**
	 * 获取VIP按钮文字
	 * @return
	 */
	String getVipBtnTxt();

	void setAdapterData(List<VIPAdvancedPrivilege> dates);

	/**
	 * 获取上下文
	 * @description
	 * @return
	 */
	Context getMyContext();

	/**
	 * 改变vip底部动作
	 */
	void setVipSpecialFootView();

	void initRecyclerAdapter();
}
