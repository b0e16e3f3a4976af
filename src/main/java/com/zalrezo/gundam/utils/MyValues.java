package com.zalrezo.gundam.utils;

import com.zalrezo.gundam.constants.BroadcastConstants;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.manager.NotifitionApkManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局用到的常量：请求超时、广播 action、Intent 键、SharedPreferences 键
 */
public class MyValues {

	private static MyValues instance;

	public static MyValues getInstance() {
		if (instance == null) {
			instance = new MyValues();
		}
		return instance;
	}

	private MyValues() {
	}

	// ---------------- 静态 ----------------

	/**
	 * 脚本描述文件(uicfg)保存目录
	 */
	public static final String SCRIPT_UICONFIG_PATH = Constants.FENGWO_FILE + "uiconfig" + File.separatorChar;
	/**
	 * 脚本文件保存目录
	 */
	public static final String SCRIPT_FILE_PATH = Constants.FENGWO_FILE + "script" + File.separatorChar;
	/**
	 * 下载完成广播里携带 DownloadApkInfo 的键
	 */
	public static final String SEND_DOWN_INTENT_CALLBACK = Constants.DOWDINFO_KEY;
	/**
	 * 正在下载的应用：包名 -> 通知栏下载管理
	 */
	public static Map<String, NotifitionApkManager> downingAppMap = new HashMap<String, NotifitionApkManager>();
	/**
	 * 最新一条通知消息的ID
	 */
	public static int msg_notification_id = 0;

	// ---------------- 超时(毫秒) ----------------

	public final int TIME_OUT = 15 * 1000;
	/**
	 * 上传文件用
	 */
	public final int TIME_OUT2 = 60 * 1000;
	public final int TIME_OUT3 = 20 * 1000;
	public final int TIME_OUT4 = 30 * 1000;

	public int getPostTimeOut() {
		return TIME_OUT4;
	}

	// ---------------- 图片加载尺寸 ----------------

	public final int IMAGELODER_WIDTH_000 = 0;
	public final int IMAGELODER_WIDTH_480 = 480;
	public final int IMAGELODER_WIDTH_720 = 720;
	public final int IMAGELODER_WIDTH_1080 = 1080;

	// ---------------- 广播 action ----------------

	/**
	 * 下载进度
	 */
	public final String UPLOAD_PROGRESS = "com.zalrezo.gundam.upload_progress";
	/**
	 * 欢迎页图片下载完成
	 */
	public final String WELCOME_IMG_DOWNLOAD_DONE = "com.zalrezo.gundam.welcome_img_download_done";
	/**
	 * 应用安装结果
	 */
	public final String INSTALL_APP_RESULT = "com.zalrezo.gundam.install_app_result";
	/**
	 * 首页退出用户
	 */
	public final String INDEX_EXIT_USER_RECEIVER = "com.zalrezo.gundam.index_exit_user_receiver";
	/**
	 * VIP 支付结果
	 */
	public final String VIP_PAY_RESULT_RECEIVIER = BroadcastConstants.VIP_PAY_RESULT_RECEIVIER;

	// ---------------- Intent 键 ----------------

	public final String SEND_GAME_MARK = "send_game_mark";
	public final String SHOW_GEMA_BIG_IMAGES = "show_gema_big_images";
	public final String SHOW_GEMA_BIG_IMAGES_SELECT = "show_gema_big_images_select";
	public final String TOPIC_TO_HTML5_INTENT = "topic_to_html5_intent";
	public final String TO_AD_FROM_WHERE = "to_ad_from_where";
	public final String TO_OPEN_LOGINPHONE_PAGE = "to_open_loginphone_page";
	public final String IF_IS_AUTHOR = "if_is_author";

	// ---------------- SharedPreferences 键 ----------------

	public final String NOW_APP_VERSION_NAME = "now_app_version_name";
	public final String VISITOR_ONLY_KEY = "visitor_only_key";
	public final String USER_LOGIN_NAME = "user_login_name";
	public final String USER_LOGIN_PSWD = "user_login_pswd";
	public final String APP_INSTALL_JM = "app_install_jm";
	public final String Get_YDL = "Get_YDL";
	public final String GET_App_below = "GET_App_below";
	public final String AD_WINDOW_INDEX_BTN = "ad_window_index_btn";
	public final String CS_NIGHT_MESSAGE = "cs_night_message";
	public final String CS_ALL_MESSAGE = "cs_all_message";
	public final String CS_CALL_STOP_SCTIPT = "cs_call_stop_sctipt";
	public final String HELE_URL = "hele_url";
	public final String FLOAT_SCRIPT_NAME = "float_script_name";
	/**
	 * 欢迎页图片
	 */
	public final String IMG_WELCOME = "/fengwo/welcome";
	public final String SPF_IMG_WELCOME_UPD = "spf_img_welcome_upd";
	public final String SPF_IMG_WELCOME_BEG = "spf_img_welcome_beg";
	public final String SPF_IMG_WELCOME_END = "spf_img_welcome_end";
	public final String SPF_IMG_WELCOME_URL = "spf_img_welcome_url";
	public final String SPF_H5_PAGE_URL = "spf_h5_page_url";
	public final String SPF_H5_PAGE_NAME = "spf_h5_page_name";
	public final String SPF_TYPE_IS_TOPIC = "spf_type_is_topic";
	public final String SPF_TOPIC_STID = "spf_topic_stid";

	// ---------------- 其它 ----------------

	/**
	 * 应用商城下载的 AuthorShareGameID
	 */
	public final int APP_STORE_APK = 3;
	/**
	 * 软键盘状态："0" 隐藏，"1" 弹出中，"2" 已弹出
	 */
	public String SOFT_STATUS = "0";

	/**
	 * 脚本运行埋点：来自哪个页面
	 */
	public final int ShuJuMaiDian_Script_run_01 = 1;
	public final int ShuJuMaiDian_Script_run_02 = 2;
	public final int ShuJuMaiDian_Script_run_04 = 4;
	public final int ShuJuMaiDian_Script_run_05 = 5;
	public final int ShuJuMaiDian_Script_run_07 = 7;
	public final int ShuJuMaiDian_Script_run_08 = 8;
}
