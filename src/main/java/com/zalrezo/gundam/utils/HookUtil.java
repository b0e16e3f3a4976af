package com.zalrezo.gundam.utils;

import com.zalrezo.gundam.manager.LoginManager;

/**
 * 挂机相关的判断
 */
public class HookUtil {

	/**
	 * 登录用户已有云挂机订单时，首页显示挂机提示而不弹广告
	 */
	public static boolean showHookPopToast() {
		return LoginManager.getInstance().isLoginV70() && LoginManager.getInstance().getIsExistYGJOrder();
	}
}
