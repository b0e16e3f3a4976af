package com.zalrezo.gundam.constants;

/**
 * 页面间传值的 Intent extra 键
 */
public class IntentExtraConstants {
	/**
	 * 专题网页的专题信息（TopicsInfo）
	 */
	public static final String SUMMER_INFO_KEY = "summer_info_key";
	/**
	 * 游戏预约信息（ReservationInfo）
	 */
	public static final String GAME_YU_YUE = "game_yu_yue";
	/**
	 * 页面来源，决定返回时的去向
	 */
	public static final String FROM_WHERE = Constants.FROM_WHERE;
	/**
	 * 网页 JS 回调广播（Constants.JS_CALL_RESULT）里的事件名
	 */
	public static final String JS_CALL_BACK = "js_call_back";
}
