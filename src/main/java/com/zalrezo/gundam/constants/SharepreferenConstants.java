/*
 * Holds the names of stored settings, files and cache entries as plain strings; every value
 * differs, so no two constants point at the same entry. Matching is by value, whose spelling often
 * differs from the constant's name, so code should refer to the constant. Except for
 * FLOAT_PERMISSION_TIPS_KEY, members are compile-time constants copied into their users, so
 * reading them does not load this class. That key is built at class initialization by appending
 * the running app's version name. For version 2.0 it becomes float_permission_tips_key2.0, so each
 * app version gets a fresh key and a value saved under an older version is not found.
 */
package com.zalrezo.gundam.constants;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.utils.UpDateVersionUtil;

public class SharepreferenConstants {
	/**
	 * 标记有没有登录过的
	 */
	public static final String USER_INFO_NODE = "user_Info";
	
	/**
	 * 广告Icon
	 */
	public static final String AD_INFO_NODE = "AD_INFO_NODE";
	/**
	 * 第三次分享用户信息QQ界面内容
	 */
	public static final String SHARE_AD_FILE = "SHARE_AD_FILE";
	/**
	 * 标记第一次
	 */
	public static final String FIST_REDBAG = "FIST_REDBAG";
	/**
	 * FIST_REDBAG and FIST_REDSHOW are separate keys; setting one leaves the other unset.
	 */
	public static final String FIST_REDSHOW = "FIST_REDSHOW";
	/**
	 * 标记红包一打开立即调用
	 */
	public static final String REDBAG_CALL = "REDBAG_CALL";
	
    /**
    * 优站权限管理
    */
    public static final String CS_AUTO_CLEAR_MEMORY = "CS_AUTO_CLEAR_MEMORY";
   
   /**
    * This value and AUTO_PLAY_GAMES_LIST_NODE below are camelCase while most neighbours are
    * snake_case or upper case; the file and node names are two separate strings.
    */
   public static final String AUTO_PLAY_GAMES_LIST_FILE = "autoPlayGamesListFile";
    
   public static final String AUTO_PLAY_GAMES_LIST_NODE = "autoPlayGamesListNode";

	/**
	 * 搜索浮框显示
	 */
	public static final String SEARCH_BUBBLE_SHOW = "search_bubble_show";

	/**
	 * 分页列表
	 */
	public static final String TOPICINFO_CACHE_NODE = "topicinfo_cache_node";
	/**
	 * 分页列表
	 */
	public static final String TOPICINFO_LOCAL_CACHE_NODE = "topicinfo_local_cache_node";
	/**
	 * A third topicinfo key, distinct from the cache and local cache nodes above; each holds its
	 * own entry.
	 */
	public static final String TOPICINFO_LOCAL_HIDE_CACHE_NODE = "topicinfo_local_hide_cache_node";

	/**
	 * 分页列表缓存文件
	 */
	public static final String TOPICINFO_CACHE_FILE = "topicinfo_cache_file";
	/**
	 * 分页列表版本号
	 */
	public static final String TOPICINFO_VERSION_NODE = "topicinfo_version_node";
	/**
	 * 评论调用时传递的id
	 */
	public static final String NEW_PRO_DATA_NODE = "new_pro_data_node";
	
	/**
	 * 数据报表用的
	 */
	public static final String DATA_FILE = "data_file";
		
	/**
	 * 悬浮球的配置参数存储
	 */
	public static final String FLOAT_SET_FILE = "float_set_file";

	/**
	 * 搜索缓存
	 */
	public static final String SEARCH_CACHE_DATA_NODE = "search_cache_data_node";
	/**
	 * 私密脚本缓存
	 */
	public static final String INDEXLIST_CACHE_DATA_NODE = "indexlist_cache_data_node";

	public static final String DEL_CACHE_NODE = "del_cache_node";

	/**
	 * 防止重复申请缩图权限的节点
	 */
	public static final String PXKJ_SCREEN_CONFIG_KEY = "pxkj_screen_config_key";
	/**
	 * 防止重复申请缩图权限的节点
	 */
	public static final String PXKJ_SCREEN_WIDTH_KEY = "pxkj_screen_width_key";
	/**
	 * 防止重复申请缩图权限的节点
	 */
	public static final String PXKJ_SCREEN_HEIGHT_KEY = "pxkj_screen_height_key";
	/**
	 * 悬浮球的提示
	 */
	public static final String FLOAT_PERMISSION_TIPS_KEY = "float_permission_tips_key" + UpDateVersionUtil.getPackageVersionName(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName());

	public static final String START_APP_NUMS = "start_app_nums";

	/**
	 * 悬浮球手机权限打开记录
	 */
	public static final String FLOAT_HUAWEI_OPEN_HINT_NODE = "float_huawei_open_hint_node";
	/**
	 * The hint record is kept per device maker, one key each, so marking one maker's hint leaves
	 * the other two unmarked.
	 */
	public static final String FLOAT_XIAOMI_OPEN_HINT_NODE = "float_xiaomi_open_hint_node";
	public static final String FLOAT_MEIZU_OPEN_HINT_NODE = "float_meizu_open_hint_node";

	/**
	 * 代金券预约
	 */
	
	public static final String GAME_VOUCHER_ACTIVITY_EXIST = "gameVoucherListActivityExist";
	/**
	 * The list key above holds gameVoucherListActivityExist even though its name lacks List; this
	 * one holds gameVoucherDetailActivityExist.
	 */
	public static final String GAME_VOUCHER_DETAIL_ACTIVITY_EXIST = "gameVoucherDetailActivityExist";
	public static final String GAME_VOUCHER_BATCH_ID = "gameVoucherBatchId";
    /**
     * A separate string from GAME_VOUCHER_BATCH_ID, so the batch id and the id for the request are
     * stored apart and must be written separately.
     */
    public static final String GAME_VOUCHER_BATCH_ID_FOR_REQUEST = "gameVoucherBatchIdForRequest";
	
	/**
	 * 电脑连接使用说明是否第一次提示
	 */
	public static final String YDL_VISUALIZATION_KNOW = "ydl_visualization_know";
	/**
	 * 电脑连接使用说明记录提示次数
	 */
	public static final String YDL_VISUALIZATION_KNOW_SHOW_TIMES = "ydl_visualization_know_show_times";
	/**
	 * 分享消息缓存
	 */
	public static final String SAVE_LIKES_INFO = "save_likes_info";
	/**
	 * 分享消息缓存当前时间
	 */
	public static final String SAVE_LIKES_INFO_CURRENT_TIME = "save_likes_info_current_time";
	/**
	 * 私密脚本缓存
	 */
	public static final String SAVE_NEW_AD_LIST = "save_new_ad_list";
	/**
	 * 分享文件名称
	 */
	public static final String SHARE_FILE_NAME_FOR_WELCOME_FILE = "SHARE_FILE_NAME_FOR_WELCOME_FILE";

	/**
	 * 分享文件名称的node
	 */
    public static final String SHARE_FILE_NAME_FOR_WELCOME_FILE_NODE = "SHARE_FILE_NAME_FOR_WELCOME_FILE_NODE";

	/**
	 * //点击分享的写入配置文件Ak
	 */
	public static final String SHARE_NAME_FILE = "share_name_file";

	/**
	 * //点击网盘的写入配置文件Ak
	 */
	public static final String SHARE_SCRIPT_FILE = "share_script_file";

	/**
	 * 当前欢迎语
	 */
	public static final String CURRENT_WELCOME_INFO = "current_welcome_info";


	/**
	 * screenIndex
	 */
	public static final String SCRIPT_MODEL_LOCAL_FIRST = "SCRIPT_MODEL_LOCAL_FIRST";
	public static final String SCRIPT_MODEL_VA_FIRST = "SCRIPT_MODEL_VA_FIRST";
	/**
	 * MODE, not MODEL: this key is a different string from the two SCRIPT_MODEL_ values above.
	 */
	public static final String SCRIPT_MODE_KEY = "script_mode_key";

	/**
	 * 云挂机第一次隐藏悬浮球新手指引
	 */
	public static final String CLOUD_HOME_SHOW_NEW_USER_GUIDE = "cloud_home_show_new_user_guide";
	
	/**
	 * 悬浮球文件夹
	 */
	public static final String WX_CFG_FILE = "WX_CFG_FILE";
	/**
	 * 悬浮球内容
	 */
	public static final String WX_CFG_INFO = "WX_CFG_INFO";
	/**
	 * 云挂机底部tab内容
	 */
	public static final String BOTTOM_TAB_MENU_INFO = "bottom_tab_menu_info_";
    /**
     * 云挂机记忆上一次停留在哪个页面
     */
    public static final String SCRIC_HOT_KEY = "script_hot_key";
	/**
	 * 判断今日是否穿越试用过异次元
	 */
	public static final String YDL_BULLENTIN_ID_KEY = "ydl_bullentin_id_key";

	/**
	 * YOURS_HELP_TOAST and the FIRST_SHOW key below are two fixed, separate strings; the second is
	 * not derived from the first at run time.
	 */
	public static final String YOURS_HELP_TOAST = "YOURS_HELP_TOAST";

	public static final String YOURS_HELP_TOAST_FIRST_SHOW = "YOURS_HELP_TOAST_FIRST_SHOW";

	/**
	 * 脚本使用次数保存用户是否已经是VIP
	 */
	public static final String VIP_EXPIRE_WARN_RECENT_DATE = "vipExpireWarnRecentDate";

	/**
	 * 头条数据
	 */
	public static final String TOUTIAO_LOCAL_DATA = "TOU_TIAO_LOCAL_DATA";

	/**
	 * 第一次主页判断
	 */
    public static final String CURRENT_PROVINCE = "CURRENT_PROVINCE_BY_IP";


	/**
	 * 重新弹提示
	 */
	public static final String DURATION_DILOG = "durition_dialog";

	/**
	 * 重新弹提示
	 */
	public static final String DURATION_DILOG_NO_LOGIN = "durition_nolog";

	/**
	 * 云挂机记录是不是已经有连线了
	 */
	public static final String CLOUD_HOOK_TIP_HINT = "cloudHookTipHint";

	/**
	 * 云挂机记录是不是已经有连线了
	 */
	public static final String CLOUD_HOOK_ALREADY_HAS = "cloudHookAlreadyHas";

	/**
	 * 云挂机存游戏信息
	 */
	public static final String CLOUD_HOOK_SCRIPT_INFO_FILE = "cloudHookScriptInfoFile";

	/**
	 * 云挂机存游戏信息
	 */
	public static final String CLOUD_HOOK_SCRIPT_INFO_NODE = "cloudHookScriptInfoNode";

	/**
	 * 用户信息
	 */
	public static final String HOOK_USER_INFO = "hook_user_info";

	/**
	 * 角色界面：游戏选择列表默认选中按钮的下标
	 */
	public static final String CHOOSE_FILTER_POSITION = "choose_filter_position";

	/**
	 * Like the cloudHook and vipExpire keys, these two values are camelCase; the file and node
	 * names differ only by their last word.
	 */
	public static final String LEVELING_GAME_OPENED_LIST_FILE = "levelingGameOpenedListFile";

	public static final String LEVELING_GAME_OPENED_LIST_NODE = "levelingGameOpenedListNode";

	/*法务接口返回值*/
	public static final String CONSTANTS_IS_FWYS = "constants_is_fwys";

	/*法务接口返回值*/
	public static final String CONSTANTS_HOME_FLOAT_AD = "constants_home_float_ad";

	/*法务接口返回值*/
	public static final String CONSTANTS_BT_GAME_AD = "constants_bt_game_ad";

	/*法务接口返回值*/
	public static final String CONSTANTS_RECHARGE_URL = "constants_recharge_url";



	/*法务接口返回值*/
	public static final String CONSTANTS_DURATION_CARD_TIMES = "constants_duration_card_times";

	/*热词*/
	public static final String HOT_SEARCH_WORLD = "HOT_SEARCH_WORLD";


}
