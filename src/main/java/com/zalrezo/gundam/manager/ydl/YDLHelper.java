package com.zalrezo.gundam.manager.ydl;

import android.content.Context;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.utils.IntentUtil;

import java.util.Locale;

/**
 * 云挂机订单首页用到的按钮文字、倒计时格式和下单入口
 */
public class YDLHelper {

	private static String getString(int resId) {
		return BaseApplication.getInstance().getString(resId);
	}

	public static String getCommitOrderString() {
		return getString(R.string.l8_ydl_commit_order);
	}

	/**
	 * 有试用时长时的提交按钮
	 */
	public static String getCommitOrderRetryString() {
		return getString(R.string.l8_ydl_commit_order_retry);
	}

	public static String getCommitingOrderString() {
		return getString(R.string.l8_ydl_commiting_order);
	}

	public static String getBeginWhereasString() {
		return getString(R.string.l8_ydl_begin_whereas);
	}

	public static String getBeginRetryString() {
		return getString(R.string.l8_ydl_begin_retry);
	}

	public static String getEndWhereasString() {
		return getString(R.string.l8_ydl_end_whereas);
	}

	public static String getEndRetryString() {
		return getString(R.string.l8_ydl_end_retry);
	}

	public static String getLoginGameString() {
		return getString(R.string.l8_ydl_login_game);
	}

	public static String getStartRunScript() {
		return getString(R.string.l8_ydl_start_run_script);
	}

	public static String getStopRunScript() {
		return getString(R.string.l8_ydl_stop_run_script);
	}

	/**
	 * 毫秒转成 时:分:秒，如 3725000 为 01:02:05
	 */
	public static String getTimerFormat(long millis) {
		long seconds = Math.max(0, millis / 1000);
		return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/**
	 * 订单运行中：取出提交时记下的开始时间和时长，供倒计时使用
	 */
	public static void setYDLManagerTime(long orderId) {
		YDLManager.getInstance().restoreOrderTime(orderId);
	}

	/**
	 * 为选中的游戏建订单：打开订单首页
	 */
	public static void loadDataYGJCreateOrder(Context context, CloudHookChooseGameInfo info) {
		IntentUtil.toCloudHookWebViewActivity(context, info.ID, Constants.YGJ2_CREATE_ORDER_HOME_CHOOSE_GAME);
	}

	/**
	 * 在订单首页的选游戏弹窗里为选中的游戏建订单
	 *
	 * @return 没有游戏信息时返回 false
	 */
	public static boolean loadPupDataYGJCreateOrder(Context context, CloudHookChooseGameInfo info) {
		if (info == null) {
			return false;
		}
		loadDataYGJCreateOrder(context, info);
		return true;
	}
}
