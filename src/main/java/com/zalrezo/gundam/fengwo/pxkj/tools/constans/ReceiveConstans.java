/*
 * Defines broadcast action names and bundle keys exchanged between components. Most values start
 * with the private prefix 0x1_, so BROADCAST_ACTION_FLOAT_ALL, for example, is 0x1_float_all.
 * UPLOAD_PROGRESS and the two push-action constants carry no prefix. UPLOAD_PROGRESS is not final
 * and can be reassigned at run time.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.constans;

/**
 * 接受广播的常量
 */
public class ReceiveConstans {

	/**
	 * UPLOAD S
	 */
	public static String UPLOAD_PROGRESS = "upload_progress";
	/**
	 * UPLOAD E
	 */


	private final static String _VA_PREFIX = "0x1_";

	/**
	 * Resolves to 0x1_key_login_type_bundle. Android matches intent actions and extras keys as
	 * exact strings, so changing a value here breaks any sender or receiver not built with the
	 * same value.
	 */
	public final static String LOCAL_BRAODCAST_KEY_LOGIN_TYPE = _VA_PREFIX+"key_login_type_bundle";
	
	/**
	 * 跳转登录的key
	 */
	/** 登录广播 **/
	public final static String BRADCAST_ACTION_LOGIN = _VA_PREFIX+"login";
	/** 登录的bundle：key **/
	public final static String LOCAL_BRAODCAST_KEY_LOGIN_BUNDLE = _VA_PREFIX+"key_login_bundle";
	/** 登录的来自：key **/
	public final static String LOCAL_BRAODCAST_KEY_LOGIN_FROM_TYPE = _VA_PREFIX+"key_login_from_type";
	/** script-path：key **/
	public final static String LOCAL_BRAODCAST_KEY_SCRIPTINFO_BUNDLE = _VA_PREFIX+"key_scriptinfo_bundle";
	/** script-permission：key **/
	public final static String LOCAL_BRAODCAST_KEY_SCRIPTPERM_BUNDLE = _VA_PREFIX+"key_scriptperm_bundle";

	/**
	 * 脚本数据包
	 */
	/** 广播的action **/
	public final static String BROADCAST_ACTION_PUSH_ACTION = "broadcast_action_push_action";
	/** 广播的内容 **/
	public final static String BROADCAST_ACTION_PUSH_ACTION_MSG = "broadcast_action_push_action_msg";


	
	/**
	 * Resolves to 0x1_scriptinfo.
	 */
	public final static String BROADCAST_ACTION_SCRIPTINFO=_VA_PREFIX+"scriptinfo";
	/**
	 * Resolves to 0x1_key_scriptinfo_type.
	 */
	public final static String LOCAL_BRAODCAST_KEY_SCRIPTINFO=_VA_PREFIX+"key_scriptinfo_type";
	
	/***
	 * 显示小球
	 */
	public final static String BROADCAST_ACTION_FLOAT_ALL=_VA_PREFIX+"float_all";

    /***
     * 获取小球信息
     */
    public final static String BROADCAST_ACTION_FLOAT_SCRIPT=_VA_PREFIX+"float_script";
    //返回执行上一个脚本
    public final static int KEY_FLOAT_SCRIPT_BACK = 1;
    //继续下一个脚本
    public final static int KEY_FLOAT_SCRIPT_GO = 2;
    //脚本对应的类型值
    public final static String LOCAL_BRAODCAST_KEY_FLOAT_SCRIPT = _VA_PREFIX + "key_float_script_type";
	
	/***
	 * 打开安装应用的广播
	 */
	public final static String BAOADCAST_ACTION_APP="_VA_"+_VA_PREFIX+"app";
	
	/**
	 * The key part reads lapp, giving 0x1_key_lapp_type. The action above carries an extra _VA_
	 * and resolves to _VA_0x1_app.
	 */
	public final static String BAOADCAST_ACTION_APP_TYPE=_VA_PREFIX+"key_lapp_type";
	
	/**
	 * Resolves to 0x1_key_app_bundle.
	 */
	public final static String BAOADCAST_ACTION_APP_BUNDLE=_VA_PREFIX+"key_app_bundle";
	/**
	 * 监听引擎启动脚本
	 */
	public final static String BRADCAST_SCRIPT_RUN_TYPE = _VA_PREFIX + "script_run_type";

	/**
	 * 监听引擎启动脚本
	 */
	public final static String BAOADCAST_SCRIPT_RUN_ACTION=_VA_PREFIX+"script_run_action";

	/**
	 * 小球发送:是否需要关闭小球页面的广播
	 */
	public final static String BAOADCAST_SMALLFLOAT_SCREEN_ACTION=_VA_PREFIX+"smallfloat_screen_action";


}
