/*
 * Collects the keys, codes and strings that screens share: intent extra names, int codes that tell
 * one caller or mode from another, short command strings, two input regexes and file paths under
 * external storage. Most members are compile-time constants, which javac copies into each user, so
 * reading them neither loads this class nor runs its static block. Reading a non-constant member
 * such as attention_array or FENGWO_FILE does both. That fills the three string lists from app
 * resources through BaseApplication.getInstance() and then builds the paths, in source order.
 */
package com.zalrezo.gundam.constants;

import android.os.Environment;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final String UMESSAGE_KEY = "umessage_key";
    /**
     * 首页跳转到个人编辑信息，传递的key
     */
    public static final String USER_INFO_KEY = "user_info_key";
    /**
     * 登录检测信息
     */
    public static final String LOGIN_CHECK_KEY = "login_check_key";

    /**
     * 登录成功返回的界面
     */
    public static final String LOGIN_CHANGE_TYPE_KEY = "login_change_type_key";

    /**
     * 传递类名
     */
    public static final String LOGIN_REQUESTINFO_KEY = "login_requestinfo_key";
    public static final String CLASS_KEY = "class_key";
    /**
     * 首页跳转用来存储选择模式的
     */
    public static final String MAIN_VIEW_CLASS_KEY = "main_view_class_key";
    /**
     * 编辑页面，传递用户类型
     */
    public static final String USER_TITLE_TYPE_KEY = "user_title_type_key";
    /**
     * md5官网下载地址
     */
    public static final String MD5_DOWN_URL_KEY = "md5_down_url_key";
    /**
     * 微信id
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * eventId
     */
    public static final String EVENT_ID = "event_id";
    /**
     * 脚本列表传输intent
     */
    public static final String SEARCH_RESULT_KEY = "search_result_key";
    /**
     * 启动界面
     */
    public static final String ANDROID_STATE = "android_state";
    /**
     * 登录
     */
    public static final int SEARCH_RESULT_LOGIN_VALUE = 1;
    /**
     * 注册
     */
    public static final int SEARCH_RESULT_REGISTER_VALUE = 2;
    /**
     * 编辑资料
     */
    public static final int SEARCH_RESULT_VALUE = 3;

    /**
     * 跳过两个页面
     */
    public static final int LOGIN_CHANGE_TO_FIND_VALUE = 1;

    /**
     * 需要退出(针对openwificon页面)
     */
    public static final int LOGIN_CHANGE_EXIT_APP_VALUE = 2;

    /**
     * 结束自己当前页面
     */
    public static final int LOGIN_CHANGE_FINSH_VALUE = 3;

    /**
     * 登录后，要修改APPMACK
     */
    public static final int LOGIN_CHANGE_APPMACK = 3;

    /**
     * 分享内容
     */
    public static final String TWITTER_INFOS_KEY = "twitter_infos_key";
    /**
     * 登录分享传递
     */
    public static final String SEND_TWITTER_ISSHARE_KEY = "send_twitter_isshare_key";
    /**
     * Topic话题详情
     */

    public static final String TOPIC_ID_KEY = "topic_id_key";

    public static final String TOPIC_INFO_KEY = "topic_info_key";
    /**
     * WEIBO内容详情
     */
    public static final String TWITTER_ID_KEY = "twitter_id_key";

    public static final String WEIBO_CONTENT_INFO_KEY = "weibo_content_info_key";
    /**
     * weboid留言分享toast
     */
    public static final String TWITTER_COMMENT_NUMS = "twitter_comment_nums";
    public static final String TWITTER_USER_ID_KEY = "twitter_user_id_key";
    /**
     * 搜索重新加载
     */
    public static final int SEARCH_LOAD_DEFAULT = 0;
    /**
     * 分享传递
     */
    public static final String PAGE_INFO_KEY = "page_info_key";
    /**
     * 键盘输入传递参数,1:回复评论或留言,2:认证信息
     */
    public static final int TYPE_FW = 1;
    public static final int TYPE_YDL = 2;
    /**
     * 新浪、腾讯
     */
    public static final int TYPE_SINA = 1;
    /**
     * TYPE_SINA above and these three give the login kinds 1 to 4; TYPE_FW and TYPE_YDL share 1
     * and 2, so a stored int only has meaning once it is known which of the two groups it came
     * from.
     */
    public static final int TYPE_NAMEPWD = 2;
    public static final int TYPE_QQ_LOGIN = 3;
    public static final int TYPE_WX_LOGIN = 4;
    public static final String SHOW_INPUT_MODE_KEY = "show_input_mode_key";
    public static final String DOWDINFO_KEY = "dowdinfo_key";

    /**
     * 文章类型
     */
    public static final String TWITTER_SHOW_TYPE = "twitter_show_type";
    /**
     * 密码允许的字符
     */
    public static final String PWD_MATCHING = "^[a-zA-Z0-9\\!\\@\\#\\￥\\%\\^\\&\\*\\(\\)\\_\\=\\+\\-\\?\\~\\.]+$";

    public static final String INTENT_KEY_STATUE = "INTENT_KEY_STATUE";

    /**
     * The value is "YDLZT", not the spelling of the name; string comparisons see only the value.
     */
    public static final String YDJZT = "YDLZT";


    /**
     * 按钮------start------
     */
    /**
     * 创建房间后启动脚本:ZTYM强制停脚本
     */
    public static final String ZTYM = "ZTYM";
    /**
     * 查看权限说明：ZFSM注册设置
     */
    public static final String ZFSM = "ZFSM";
    /**
     * 穿越试用--》一键开机
     */
    public static final String CZXF = "CZXF";

    public static final String JCGL = "JCGL";


    public static final String BYSB = "BYSB";

    public static final String QBYX = "QBYX";

    /**
     * Like YDJZT, the value "FROOT" does not match the constant's name.
     */
    public static final String FREEDROOT = "FROOT";

    public static final String INDEXT = "INDEXT";
    /**
     * 按钮-----end-----
     */

    public static final String FROM_WHERE = "FROM_WHERE";

    public static final int WHERE_INDEX = 1;
    public static final int WHERE_CLOSE = 2;
    public static final int WHERE_CLOSE_SELF = 3;

    /**
     * 用以判断脚本列表界面点击按钮是返回首页还是退出应用
     */

    public static final int BACK_TO_HOME = 1;

    public static final int BACK_TO_FINISH = 2;

    public static final String GAMEID = "gameid";
    public static final String GAMENAME = "gamename";

    public static final String URL_KEY = "url_key";
    public static final String SCRPITNAME = "scrpitname";
    /**
     * H5标识
     */
    public static final String ONLYID = "onlyid";

    public static final String HEART_DOMAIN_NAME_PATH = "http://app-config.example/Config/AppSetting/appconfig.txt";

    //服务列表
    public static final int YGJ2_ORDER_DETAIL_HOME = 1;
    /**
     * With YGJ2_ORDER_DETAIL_HOME, the thirteen order codes from there to
     * YGJ2_ORDER_DETAIL_FROM_POWERLEVELING take 1 to 11, 20 and 21 with no repeats, so one int
     * tells every entry point apart; a new code must avoid all of them.
     */
    public static final int YGJ2_ORDER_DETAIL_ROOT = 2;
    public static final int YGJ2_ORDER_DETAIL_GAME_TOPIC = 3;
    public static final int YGJ2_ORDER_DETAIL_SCRIPT_LIST = 4;

    /**
     * 9 sits among the detail codes although the create codes 8 and 10 surround it, so the numbers
     * do not split cleanly into detail and create ranges.
     */
    public static final int YGJ2_ORDER_DETAIL_FROM_PUSH = 9;
    //在游戏列表、视频彩蛋、应用详情创建连接线(第一步添加游戏)
    public static final int YGJ2_CREATE_ORDER_HOME_CHOOSE_GAME = 5;

    public static final int YGJ2_CREATE_ORDER_ROOT = 6;

    public static final int YGJ2_CREATE_ORDER_GAME_TOPIC = 7;

    public static final int YGJ2_CREATE_ORDER_SCRIPT_LIST = 8;

    public static final int YGJ2_CREATE_ORDER_XBY_CHANNELS_GAME = 10;

    public static final int YDL_CLOUD_HOME_ADD_GAME = 11;

    /**
     * Here the create code (21) is one above the detail code (20), unlike the blocks above, where
     * the detail codes 1 to 4 come before the create codes.
     */
    public static final int YGJ2_ORDER_CREATE_FROM_POWERLEVELING = 21;
    public static final int YGJ2_ORDER_DETAIL_FROM_POWERLEVELING = 20;

    /**
     * The MALL_ codes reuse 1 and 2, which other groups here also use; they only have meaning
     * where a mall source is expected.
     */
    public static final int MALL_FROM_HOME_SHORT_CUTS = 1;
    public static final int MALL_FROM_BUY_SUCCESS = 2;


    public static final String INTENT_KEY_ORDER_ID = "INTENT_KEY_ORDER_ID";
    public static final String INTENT_KEY_SECONDS_MILLONS = "INTENT_KEY_SECONDS_MILLONS";

    /**
     *  start------------ActivityResult-----------start
     */
    public static final int ACTIVITY_RESULT_CODE = 200;
    /**
     * Both values carry a coc_ prefix that the names lack.
     */
    public static final String SHARE_PREPARA_NODE = "coc_share_prepara_node";
    public static final String SHARE_PREPARA_FILE = "coc_share_prepara_file";

    /**
     * end------------ActivityResult-----------end
     */

    public static final String HOME_TOU_TIAO = "Home_Tou_Tiao";


    /**
     * ----------BottomFragment 标识Tag----------
     */

    public static final String AD_CLICK_WGFL = "YXFL";

    /**
     * As with AD_CLICK_WGFL ("YXFL"), the value here differs from the name; AD_CLICK_ZT further
     * down is the different string "ZT".
     */
    public static final String AD_CLICK_WGZT = "YXZT";

    /*
     * AppNoticeActivity Tag
     */
    public static final String APPMARK = "MARKET";

    /**
     * 脚本列表传输的 INtentName
     */
    public static final String CLOUD_HOOK_SCRIPT_LIST_INTENT = "cloudHookScriptListIntent";
    public static final String CARD_GROUP_ADAPTER_DECKIDLISTBEAN = "deckIDListBean";

    /**
     * 获取角色等级类型
     */

    public static final String SCRIPT_DAU_DETAIL_LIST_REQUEST_INFO = "scriptDAUDetailListRequestInfo";

    /**
     * 获取脚本使用次数
     */

    public static final String SCRIPTRUNTJREQUEST_INFO_KEY = "scriptruntjrequest_info_key";

    public static final String INTENT_KEY_YGJ_ORDER_INFO = "INTENT_KEY_YGJ_ORDER_INFO";

    public static final String INTENT_KEY_SZSCRIPTIFNFO = "INTENT_KEY_SZSCRIPTIFNFO";

    /**
     * ZQ, HB and XF, with the other AD_ and AD_CLICK_ strings in this class, are short command
     * codes of the kind placed in AdBaseInfo.Command, as the notice row does with the literal "NL"
     * that AD_CLICK_NL also holds.
     */
    public static final String AD_CLICK_ZQ = "ZQ";
    public static final String AD_CLICK_HB = "HB";
    public static final String AD_CLICK_XF = "XF";
    /**
     * 游戏详情
     */
    public static final String AD_GAME_DETAIL = "YXXQ";
    public static final String AD_YDL_GAME_DETAIL = "YDLYXXQ";
    // 网页
    public static final String AD_CLICK_WL = "WL";
    // 客户端固定样式
    public static final String AD_CLICK_NL = "NL";
    // APP
    public static final String AD_CLICK_APP = "APP";

    public static final String YDL = "YDL";

    public static final String LOCALJUMP = "LOCAL";

    // 喜报记录详情按钮参数，attention: 就是UMEngineStatic和XYKLStatic内容
    public static final String JS_CALL_RESULT = "JS_CALL_RESULT";
    /**
     * The value is camelCase, unlike most keys here; string matches must use it exactly.
     */
    public static final String J2JAVA_DOWNLOADANDINSTALL = "downloadAndInstall";
    public static final String LOGIN_DISMISS = "loginDismiss";
    public static final int FLAG_DOWNLOAD = 1;
    public static final String INTENT_KEY_GAME_INFO = "INTENT_KEY_GAME_INFO";
    public static final String INTENT_KEY_GAME_PACKAGE = "INTENT_KEY_GAME_PACKAGE";
    public static final String INTENT_KEY_GAME_ID = "INTENT_KEY_GAME_ID";
    public static final String INTENT_KEY_SESSION_ID = "INTENT_KEY_SESSION_ID";
    public static final String INTENT_KEY_SERVICENAME = "INTENT_KEY_SERVICENAME";
    public static final String INTENT_KEY_SERVICEPACKAGENAME = "INTENT_KEY_SERVICEPACKAGENAME";

    public static final String ACTION_SHOW_POINT_RESULT = "action_show_point_result";

    public static final String ACTION_DELECT_RED_POINT_RESULT = "action_delect_red_point_result";

    /**
     * The value reads action_refresh_comment, spelled differently from the constant's name.
     */
    public static final String ACTION_REFRESH_COPMMENT = "action_refresh_comment";

    public static final String ACTION_MY_SHOW_POINT_RESULT = "action_my_show_point_result";

    public static final String ACTION_MY_DELECT_RED_POINT_RESULT = "action_my_delect_red_point_result";

    public static final String WDXX = "WDXX";
    public static final String SACTION = "SACTION";
    public static final String WACTION = "WACTION";
    public static final String WDSB = "WDSB";
    /**
     * Unlike the action_ strings above, this action is prefixed with the app's package name.
     */
    public static final String SCRIPT_WEB_VIEW_ACTION = "com.zalrezo.gundam.POP_AD_CLICK";

    public static final String ROO_TOOL_PACK_NAME = "com.zhiqupk.root";
    public static final String ATTENTION_KEY = "attention_key";

    /**
     * Created here and filled with two resource strings in the static block; the list is public,
     * mutable and not final, so any code can change or replace it and every reader sees the same
     * object.
     */
    public static List<String> attention_array = new ArrayList<>();
    // 我已创建完成使用列表
    public static List<String> maked_finish_array;
    // 统计权限
    public static List<String> statistics_array;

    //分割页面
    public static final String CLOUD_HOOK_UMENG_EVENT = "cloudHookUMengOnEvent";

    public static final String VOUCHER_LIST_TO_DETAIL = "voucherListToDetail";
    public static final String VOUCHER_LIST_TO_DETAIL_BATCH_INFO = "voucherListToDetailBatchInfo";
    /**
     * The value "from_page" is generic, unlike the voucherList values of the two keys above.
     */
    public static final String VOUCHER_LIST_TO_DETAIL_FROM = "from_page";

    // 豪华脚本购买获取次数
    public static final String VIP = "VIP";
    public static final String AD_CLICK_ZT = "ZT";

    static {
        // Runs once, on first initialization of this class; the strings are read in the app's
        // configuration at that moment and nothing in this class reads them again, so a later
        // language change does not reach these lists.
        attention_array.add(BaseApplication.getInstance().getString(R.string.attention_topic));
        attention_array.add(BaseApplication.getInstance().getString(R.string.attention_person));

        // Each list is its own ArrayList with the same two entries, script then game, so changing
        // one leaves the other untouched.
        maked_finish_array = new ArrayList<String>();
        maked_finish_array.add(BaseApplication.getInstance().getString(R.string.script));
        maked_finish_array.add(BaseApplication.getInstance().getString(R.string.game));

        statistics_array = new ArrayList<String>();
        statistics_array.add(BaseApplication.getInstance().getString(R.string.script));
        statistics_array.add(BaseApplication.getInstance().getString(R.string.game));

    }

    /**
     * Built at class initialization, after the static block; with a storage root of /sdcard it is
     * /sdcard/fengwo/, and the trailing separator lets the paths below append a folder name
     * directly.
     */
    public static final String FENGWO_FILE = Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "fengwo" + File.separatorChar;
    //APK包根目录
    public static final String APK_FILE = FENGWO_FILE + "apk" + File.separatorChar;
    /**
     * APK_FILE above and this path, /sdcard/fengwo/file/ in the same example, extend FENGWO_FILE,
     * so both must stay below its declaration, because static fields are set in source order.
     */
    public static final String APK_TXT_FILE = FENGWO_FILE + "file" + File.separatorChar;

    /**
     * Anchored over the whole input and needing at least one character: letters, digits, @ and dot
     * only. "a.b@c1" matches; "a-b", "a b" and the empty string do not.
     */
    public static final String USERNAME_MATCHING = "^[a-zA-Z0-9\\@\\.]+$";

}
