package com.zalrezo.gundam.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationItemInfo;
import com.zalrezo.gundam.fengwoscript.bean.EnginInteraRequestInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转、服务启动与广播。
 * 目标页面按类名打开，每个方法放入目标页面读取的 extra。
 */
public class IntentUtil {

	private static final String PKG = "com.zalrezo.gundam.";

	// ---------------- 页面 ----------------
	private static final String GUN_DAM_MAIN_ACTIVITY = PKG + "activity.GunDamMainActivity";
	private static final String INDEX_LIST_VIEW = PKG + "view.index.IndexListView";
	private static final String LOGIN_CHANGE_ACTIVITY = PKG + "activity.login.LoginChangeActivity";
	private static final String LOGIN_PHONE_ACTIVITY = PKG + "activity.login.LoginPhoneActivity";
	private static final String LOGIN_REGISTER_ACTIVITY = PKG + "activity.login.LoginRegisterActivity";
	private static final String TOPIC_INFO_ACTIVITY = PKG + "activity.TopicInfoActivity";
	private static final String TOPIC_SEARCH_INFO_ACTIVITY = PKG + "activity.TopicSearchInfoActivity";
	private static final String TWITTER_LIST_ACTIVITY = PKG + "activity.TwitterListActivity";
	private static final String TWITTER_CONTENT_ACTIVITY = PKG + "activity.TwitterContentActivity";
	private static final String TWITTER_CONTENT_GAME_ACTIVITY = PKG + "activity.TwitterContentGameActivity";
	private static final String SEND_TWITTER_ACTIVITY = PKG + "activity.SendTwitterActivity";
	private static final String HTML5_PAGE_ACTIVITY = PKG + "activity.Html5PageActivity";
	private static final String SIMPLE_WEB_VIEW_ACTIVITY = PKG + "activity.SimpleWebViewActivity";
	private static final String HELP_CENTER_ACTIVITY = PKG + "activity.HelpCenterActivity";
	private static final String HELPER_CONTER_INFO_ACT = PKG + "activity.HelperConterInfoAct";
	private static final String MAKED_ACTIVITY = PKG + "activity.MakedActivity";
	private static final String GAME_BIG_IMG_SHOW_ACTIVITY = PKG + "activity.GameBigImgShowActivity";
	private static final String FEEDBACKS_ACTIVITY = PKG + "activity.FeedbacksActivity";
	private static final String ACCOUNT_SAFE = PKG + "activity.AccountSafe";
	private static final String ADD_ATTENTION_ACTIVITY = PKG + "activity.AddAttentionActivity";
	private static final String APP_MARKET_GAME_DETAIL_ACTIVITY = PKG + "fengwo.appmarket.activity.AppMarketGameDetailActivity";
	private static final String TODAY_NEW_SERVER_ACTIVITY = PKG + "fengwo.appmarket.activity.TodayNewServerActivity";
	private static final String SEARCH_ACTIVITY = PKG + "fengwo.ui.activity.SearchActivity";
	private static final String MY_SCRIPT_ACTIVITY = PKG + "fengwo.ui.activity.MyScriptActivity";
	private static final String ONE_KEY_HOOK_ACTIVITY = PKG + "fengwo.ui.activity.OneKeyHookActivity";
	private static final String HOOK_DETAIL_ACTIVITY = PKG + "fengwo.ui.activity.HookDetailActivity";
	private static final String HOOK_NEXT_DETAIL_ACTIVITY = PKG + "fengwo.ui.activity.HookNextDetailActivity";
	private static final String HOOK_NEXT_DETAIL_IMG_SHOW_ACTIVITY = PKG + "fengwo.ui.activity.HookNextDetailImgShowActivity";
	private static final String CRACK_GAMES_ACTIVITY = PKG + "fengwo.ui.activity.CrackGamesActivity";
	private static final String CRACK_GAMES_DETAIL_ACTIVITY = PKG + "fengwo.ui.activity.CrackGamesDetailActivity";
	private static final String HOT_ACT_ACTIVITY = PKG + "fengwo.ui.activity.HotActActivity";
	private static final String GAME_VOUCHER_LIST_ACTIVITY = PKG + "fengwo.ui.activity.GameVoucherListActivity";
	private static final String GAME_VOUCHER_DETAIL_ACTIVITY = PKG + "fengwo.ui.activity.GameVoucherDetailActivity";
	private static final String MY_GAME_VOUCHER_ACTIVITY = PKG + "fengwo.ui.activity.MyGameVoucherActivity";
	private static final String ASSISTANT_LIB_ACTIVITY = PKG + "fengwo.ui.activity.AssistantLibActivity";
	private static final String MATCHING_LOCAL_GAME_ACTIVITY = PKG + "fengwo.ui.activity.MatchingLocalGameActivity";
	private static final String CHOOSE_LOCAL_GAMES_ACTIVITY = PKG + "fengwo.ui.activity.ChooseLocalGamesActivity";
	private static final String SCRIPT_STATISTICS_ALL_DATA_ACTIVITY = PKG + "fengwo.ui.activity.ScriptStatisticsAllDataActivity";
	private static final String SCRIPT_STATISTICS_DETAIL_ACTIVITY = PKG + "fengwo.ui.activity.ScriptStatisticsDetailActivity";
	private static final String CLOUD_HOOK_CHOOSE_GAME_ACTIVITY = PKG + "fengwo.ui.activity.cloud.CloudHookChooseGameActivity";
	private static final String CLOUD_HOOK_SCRIPT_SET_LIST_ACTIVITY = PKG + "fengwo.ui.activity.cloud.CloudHookScriptSetListActivity";
	private static final String YDL_CLOUD_HOOK_ADD_GAME_ACTIVITY = PKG + "fengwo.ui.activity.cloud.YDLCloudHookAddGameActivity";
	private static final String YDL_CLOUD_HOOK_CHOOSE_GAME_CHANNEL_ACTIVITY = PKG + "fengwo.ui.activity.cloud.YDLCloudHookChooseGameChannelActivity";
	private static final String YDL_CLOUD_HOOK_ON_HOOK_STRATEGY_ACTIVITY = PKG + "fengwo.ui.activity.cloud.YDLCloudHookOnHookStrategyActivity";
	private static final String YDL_CLOUD_WHEREAS_METHOD_ACTIVITY = PKG + "fengwo.ui.activity.cloud.YDLCloudWhereasMethodActivity";
	private static final String YDL_CLOUD_VISUALIZATION_ACTIVITY = PKG + "fengwo.ui.activity.cloud.YDLCloudVisualizationActivity";
	private static final String YDL_CLOUD_BACK_VIDEO_ACTIVITY = PKG + "fengwo.ui.activity.cloud.backvideo.YDLCloudBackVideoActivity";
	private static final String CLOUD_HOOK_HOME_PAGE = PKG + "fengwo.ui.activity.cloud.CloudHookHomePage";
	private static final String YDL_SEARCH_GAME_ACTIVITY = PKG + "fengwo.ydl.ui.activity.YDLSearchGameActivity";
	private static final String YGJ_NOTICE_MSG_ACTIVITY = PKG + "cloudhook.ui.activity.YGJ3NoticeMsgActivity";
	private static final String HOOK_DREDGE_VS_SERVICE_ACTIVITY = PKG + "wxapi.HookDredgeVSServiceActivity";
	private static final String FLOING_SET_ACTIVITY = PKG + "floatingwindow.FloingSetActivity";
	private static final String SCRIPT_SERVICE = PKG + "fengwoscript.service.ScriptService";
	private static final String DOWNLOAD_NOTIFICATION_RECEIVER = PKG + "tools.downloads.receiver.DownloadNotificationReceiver";

	// ---------------- 网页 ----------------
	/**
	 * 会员购买页
	 */
	private static final String VIP_PAY_URL = "http://pay.app.example/vip/index?";
	/**
	 * 已购买脚本（续费）页
	 */
	private static final String BUYED_SCRIPT_URL = "http://pay.app.example/script/buy?";
	/**
	 * 注册协议
	 */
	private static final String REGISTER_AGREEMENT_URL = "http://app.example/agreement/register.html";
	/**
	 * 账号保险与理赔进度
	 */
	private static final String ACCOUNT_INSURE_URL = "https://insure.example/UserGameAccountInsure/Index?";
	private static final String INSURE_SCHEDULE_URL = "https://insure.example/UserGameAccountInsure/Schedule?";

	// ---------------- 广播 ----------------
	/**
	 * 游戏安装包下载状态，extra Constants.DOWDINFO_KEY 为 DownloadApkInfo
	 */
	public static final String SEND_DOWN_ACTION = "SEND_DOWN_ACTION";
	/**
	 * 一键 root 工具的下载状态，extra Constants.DOWDINFO_KEY
	 */
	public static final String SEND_ROOT_APK_ACTION = "com.zalrezo.gundam.send_root_apk_action";
	/**
	 * 一键 root 失败，extra ROOT_ERROR_TYPE_KEY：1 下载失败，2 没有网络
	 */
	public static final String ROOT_ERROR_ACTION = "com.zalrezo.gundam.root_error_action";
	public static final String ROOT_ERROR_TYPE_KEY = "root_error_type_key";
	/**
	 * 一键 root 工具安装完成，关闭提示框
	 */
	public static final String ROOT_DIALOG_ACTION = "com.zalrezo.gundam.root_dialog_action";
	/**
	 * 用户信息更新，extra UPDATE_USER_TYPE_KEY
	 */
	public static final String UPDATE_USER_ACTION = "com.zalrezo.gundam.update_user_action";
	public static final String UPDATE_USER_TYPE_KEY = "update_user_type_key";

	/**
	 * 云挂机订单首页（CloudHookHomePage）的 extra：游戏ID或订单ID、来源、订单类型、脚本ID、脚本唯一ID
	 */
	private static final String CLOUD_HOOK_HOME_ID_KEY = "cloud_hook_id";
	private static final String CLOUD_HOOK_HOME_FROM_KEY = "cloud_hook_from_flag";
	private static final String CLOUD_HOOK_HOME_ORDER_TYPE_KEY = "cloud_hook_order_type";
	private static final String CLOUD_HOOK_HOME_SCRIPT_ID_KEY = "cloud_hook_script_id";
	private static final String CLOUD_HOOK_HOME_ONLY_ID_KEY = "cloud_hook_only_id";

	/**
	 * 关注结果回传（TopicInfoActivity 读取）
	 */
	public static final String attention_key = "attention_key";

	// ---------------- 登录状态 ----------------
	/**
	 * 未登录时被拦下的页面，登录成功后回到首页再打开
	 */
	public static Intent mLoginIntent;
	/**
	 * 刚刚登录成功
	 */
	public static boolean mLoginStatus = false;
	/**
	 * 登录成功后是否回到首页；为 false 时登录页只关闭自己
	 */
	public static boolean mLoginSuccessIsToIndexView = true;
	/**
	 * 最近一次显示的页面
	 */
	public static Class homeResutClass;

	private static Intent classIntent(Context context, String className) {
		Intent intent = new Intent();
		intent.setClassName(context, className);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	private static void start(Context context, String className) {
		start(context, classIntent(context, className));
	}

	// ================= 首页 =================

	/**
	 * 打开首页并切到 viewClassName 对应的页签
	 */
	public static void toGunDamMainActivity(Context context, String viewClassName) {
		Intent intent = classIntent(context, GUN_DAM_MAIN_ACTIVITY);
		intent.putExtra(Constants.MAIN_VIEW_CLASS_KEY, viewClassName);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		start(context, intent);
	}

	/**
	 * 返回首页
	 */
	public static void handleBackEvent(Context context) {
		toGunDamMainActivity(context, INDEX_LIST_VIEW);
	}

	/**
	 * 打开 clz 页面（新任务栈，可从非界面处调用）
	 */
	public static void toHomeResutActivity(Context context, Class<?> clz) {
		context.startActivity(toHomeResutIntent(context, clz));
	}

	public static Intent toHomeResutIntent(Context context, Class<?> clz) {
		Intent intent = new Intent(context, clz);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * 首页显示时刷新登录用户的信息
	 */
	public static void updateUserInfo() {
		if (LoginManager.getInstance().isLoginV70()) {
			toUpdateUserBroadcast(BaseApplication.getInstance(), 0);
		}
	}

	// ================= 登录 =================

	public static void toLoginChangeActivity(Context context) {
		toLoginChangeActivity(context, 0);
	}

	/**
	 * @param type 返回时的去向：1 首页，2 退出应用，3 应用商城，其它只关闭登录页
	 */
	public static void toLoginChangeActivity(Context context, int type) {
		Intent intent = classIntent(context, LOGIN_CHANGE_ACTIVITY);
		intent.putExtra(Constants.LOGIN_CHANGE_TYPE_KEY, type);
		start(context, intent);
	}

	/**
	 * 挂机页面要求登录：登录成功后只关闭登录页，留在原页面
	 */
	public static void hookToLoginChangeActivity(Context context) {
		mLoginSuccessIsToIndexView = false;
		toLoginChangeActivity(context, 0);
	}

	/**
	 * 手机号登录，登录成功后回首页
	 */
	public static void toLoginPhoneActivity(Context context, int type) {
		Intent intent = classIntent(context, LOGIN_PHONE_ACTIVITY);
		intent.putExtra(MyValues.getInstance().TO_OPEN_LOGINPHONE_PAGE, type);
		start(context, intent);
	}

	/**
	 * 手机号登录，登录成功后留在当前页面
	 */
	public static void toLoginPhoneActivityKeepHere(Context context, int type) {
		mLoginSuccessIsToIndexView = false;
		toLoginPhoneActivity(context, type);
	}

	/**
	 * @param type 1 注册，2 找回密码，3 绑定手机
	 */
	public static void toLoginRegisterActivity(Context context, int type) {
		Intent intent = classIntent(context, LOGIN_REGISTER_ACTIVITY);
		intent.putExtra(LoginManager.LOGIN_TYPE_KEY, type);
		start(context, intent);
	}

	/**
	 * 网页注册
	 */
	public static void toLoginRegisterWebActivity(Context context, boolean isFengwoLogin) {
		Intent intent = classIntent(context, LOGIN_REGISTER_ACTIVITY);
		intent.putExtra(LoginManager.LOGIN_TYPE_KEY, 1);
		intent.putExtra("isFengwoLogin", isFengwoLogin);
		start(context, intent);
	}

	/**
	 * 注册协议
	 */
	public static void toLoginRegisterAgreementWebActivity(Context context) {
		toSimpleWebViewActivity(context, REGISTER_AGREEMENT_URL, context.getString(R.string.app_my_name));
	}

	// ================= 话题、动态 =================

	/**
	 * 话题页
	 *
	 * @param fromWhere 1 欢迎页（返回首页），2 列表，3 普通入口
	 */
	public static void toSearchForTopicResultActivity(Context context, long topicId, int fromWhere) {
		Intent intent = classIntent(context, TOPIC_INFO_ACTIVITY);
		intent.putExtra(Constants.TOPIC_ID_KEY, topicId);
		intent.putExtra(Constants.FROM_WHERE, fromWhere);
		start(context, intent);
	}

	/**
	 * 专题页
	 */
	public static void toStidPage(Context context, long stid, int fromWhere) {
		Intent intent = classIntent(context, TOPIC_SEARCH_INFO_ACTIVITY);
		intent.putExtra("STID", stid);
		intent.putExtra("where", fromWhere);
		intent.putExtra(MyValues.getInstance().TO_AD_FROM_WHERE, fromWhere);
		start(context, intent);
	}

	/**
	 * 用户主页
	 */
	public static void toTwitterListActivity(Context context, Serializable userInfo) {
		Intent intent = classIntent(context, TWITTER_LIST_ACTIVITY);
		intent.putExtra(Constants.USER_INFO_KEY, userInfo);
		start(context, intent);
	}

	/**
	 * 动态详情
	 */
	public static void toTwitterContentActivity(Context context, long twitterId, int showType, boolean showInput) {
		start(context, twitterContentIntent(context, TWITTER_CONTENT_ACTIVITY, twitterId, showType, showInput));
	}

	/**
	 * 游戏动态详情
	 */
	public static void toGameTwitterContentActivity(Context context, long twitterId, int showType, boolean showInput) {
		start(context, twitterContentIntent(context, TWITTER_CONTENT_GAME_ACTIVITY, twitterId, showType, showInput));
	}

	/**
	 * 话题页里的动态详情
	 */
	public static void toTwitterInfoActivity(Context context, long twitterId, long topicId) {
		Intent intent = twitterContentIntent(context, TWITTER_CONTENT_ACTIVITY, twitterId, 1, false);
		intent.putExtra(Constants.TOPIC_ID_KEY, topicId);
		start(context, intent);
	}

	private static Intent twitterContentIntent(Context context, String className, long twitterId, int showType, boolean showInput) {
		Intent intent = classIntent(context, className);
		intent.putExtra(Constants.TWITTER_ID_KEY, twitterId);
		intent.putExtra(Constants.TWITTER_SHOW_TYPE, showType);
		intent.putExtra(Constants.SHOW_INPUT_MODE_KEY, showInput);
		return intent;
	}

	/**
	 * 在话题下发动态
	 */
	public static void toSendTwitterActivity(Context context, Serializable topicInfo) {
		Intent intent = classIntent(context, SEND_TWITTER_ACTIVITY);
		intent.putExtra(Constants.TOPIC_INFO_KEY, topicInfo);
		start(context, intent);
	}

	/**
	 * 分享脚本发动态
	 */
	public static void toSendTwitterActivity(Context context, long scriptId, String scriptName, String scriptIco) {
		Intent intent = classIntent(context, SEND_TWITTER_ACTIVITY);
		intent.putExtra("script_id_key", scriptId);
		intent.putExtra("script_name_key", scriptName);
		intent.putExtra("script_ico_path_key", scriptIco);
		intent.putExtra("is_share_key", true);
		start(context, intent);
	}

	/**
	 * 粉丝列表
	 */
	public static void toFansActivity(Context context) {
		Intent intent = classIntent(context, ADD_ATTENTION_ACTIVITY);
		intent.putExtra(Constants.USER_TITLE_TYPE_KEY, 2);
		start(context, intent);
	}

	/**
	 * 关注列表
	 */
	public static void toAttentionListActivity(Context context) {
		Intent intent = classIntent(context, ADD_ATTENTION_ACTIVITY);
		intent.putExtra(Constants.USER_TITLE_TYPE_KEY, 1);
		start(context, intent);
	}

	/**
	 * 我的消息（通知与评论）里一条通知的跳转：按通知配置的命令打开页面
	 */
	public static void messageJump(Context context, MessageNotificationItemInfo itemInfo, Parcelable info) {
		if (itemInfo == null || TextUtils.isEmpty(itemInfo.Command)) {
			return;
		}
		AdBaseInfo adInfo = new AdBaseInfo();
		adInfo.Command = itemInfo.Command;
		adInfo.CommandArgs = itemInfo.CommandArgs;
		new AdOnClick().adonClick(context, adInfo, 3);
	}

	// ================= 网页 =================

	public static void toSimpleWebViewActivity(Context context, String url, String title) {
		Intent intent = classIntent(context, SIMPLE_WEB_VIEW_ACTIVITY);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		start(context, intent);
	}

	/**
	 * 客户端内网页（广告、快捷入口）
	 *
	 * @param item      AdResultInfoItem：AdName 为标题，AdUrl 为地址
	 * @param fromWhere 返回时的去向
	 */
	public static void toTemporary(Context context, Serializable item, int fromWhere) {
		Intent intent = classIntent(context, HTML5_PAGE_ACTIVITY);
		intent.putExtra(MyValues.getInstance().TOPIC_TO_HTML5_INTENT, item);
		intent.putExtra(MyValues.getInstance().TO_AD_FROM_WHERE, fromWhere);
		start(context, intent);
	}

	/**
	 * 外部浏览器
	 */
	public static void toOutOfBrowser(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		start(context, intent);
	}

	/**
	 * 外部浏览器（从服务里打开）
	 */
	public static void toOutOfBrowser2(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 活动页：type 2 为红包活动，需要登录
	 */
	public static void toActivity(Context context, int type) {
		if (!LoginManager.getInstance().isLoginV70()) {
			toLoginChangeActivity(context);
			return;
		}
		String url = LoginManager.getInstance().getRedurl();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		toSimpleWebViewActivity(context, url + (url.contains("?") ? "&" : "?") + "type=" + type, context.getString(R.string.app_my_name));
	}

	/**
	 * 会员购买页
	 */
	public static void toVipHomeResultPayActivity(Context context, String title) {
		toVipHomeResultPayActivity(context, title, 1);
	}

	/**
	 * 会员购买页
	 *
	 * @param type 1 会员，2 充值
	 */
	public static void toVipHomeResultPayActivity(Context context, String title, int type) {
		toSimpleWebViewActivity(context, VIP_PAY_URL + "UserID=" + LoginManager.getInstance().getUid() + "&type=" + type, title);
	}

	/**
	 * 会员续费页
	 */
	public static void toVipPayActivity(Context context, String title) {
		toVipHomeResultPayActivity(context, title, 1);
	}

	/**
	 * 已购买脚本的续费页
	 */
	public static void toBuyedScriptWebActivity(Context context, String onlyId) {
		toSimpleWebViewActivity(context, BUYED_SCRIPT_URL + "UserID=" + LoginManager.getInstance().getUid() + "&OnlyID=" + onlyId,
				context.getString(R.string.renew));
	}

	/**
	 * 收银台（支付结果由页面回传）
	 *
	 * @param data   网址，或收银台的订单 JSON
	 * @param isPay  是否为支付页（收银台页面自己处理支付结果，两种打开方式相同）
	 */
	public static void toHookDredgeVsServiceActivity(Context context, String title, String data, boolean isPay) {
		Intent intent = classIntent(context, HOOK_DREDGE_VS_SERVICE_ACTIVITY);
		intent.putExtra("title", title);
		intent.putExtra("url", data);
		start(context, intent);
	}

	/**
	 * 支付页
	 */
	public static void toPayActivity(Context context, String url, String title) {
		toHookDredgeVsServiceActivity(context, title, url, true);
	}

	/**
	 * 云挂机订单首页：为游戏建订单
	 *
	 * @param from 5–8、10 为给 gameId 的游戏建订单，其它按订单号加载
	 */
	public static void toCloudHookWebViewActivity(Context context, long gameId, int from) {
		start(context, cloudHookHomeIntent(context, gameId, from, null, 0, null));
	}

	/**
	 * 云挂机订单首页：打开已有订单
	 *
	 * @param orderType XTH 代练，XBY 云手机
	 * @param from      1–4、9 为按订单号加载
	 */
	public static void toCloudHookWebViewActivity(Context context, long orderId, String orderType, int from) {
		start(context, cloudHookHomeIntent(context, orderId, from, orderType, 0, null));
	}

	/**
	 * 云挂机订单首页：用选好的脚本建订单
	 */
	public static void toCloudHookWebViewActivity(Context context, long gameId, int from, long scriptId, String orderType, String onlyId) {
		start(context, cloudHookHomeIntent(context, gameId, from, orderType, scriptId, onlyId));
	}

	/**
	 * 订单首页读取这些 extra 交给 CloudHookHomePagePresenter.initPresenter(id, from, orderType, scriptID, OnlyID)
	 */
	private static Intent cloudHookHomeIntent(Context context, long id, int from, String orderType, long scriptId, String onlyId) {
		Intent intent = classIntent(context, CLOUD_HOOK_HOME_PAGE);
		intent.putExtra(CLOUD_HOOK_HOME_ID_KEY, id);
		intent.putExtra(CLOUD_HOOK_HOME_FROM_KEY, from);
		intent.putExtra(CLOUD_HOOK_HOME_ORDER_TYPE_KEY, orderType);
		intent.putExtra(CLOUD_HOOK_HOME_SCRIPT_ID_KEY, scriptId);
		intent.putExtra(CLOUD_HOOK_HOME_ONLY_ID_KEY, onlyId);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	public static void toAccountInsureActivity(Context context) {
		toSimpleWebViewActivity(context, ACCOUNT_INSURE_URL + "UserID=" + LoginManager.getInstance().getUid(),
				context.getString(R.string.app_my_name));
	}

	public static void toVipInsureScheduleActivity(Context context) {
		toSimpleWebViewActivity(context, INSURE_SCHEDULE_URL + "UserID=" + LoginManager.getInstance().getUid(),
				context.getString(R.string.app_my_name));
	}

	public static void toHookDetailActivity(Context context, String url, String title) {
		Intent intent = classIntent(context, HOOK_DETAIL_ACTIVITY);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		start(context, intent);
	}

	public static void toHookNextDetailActivity(Context context, String url, String title) {
		Intent intent = classIntent(context, HOOK_NEXT_DETAIL_ACTIVITY);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		start(context, intent);
	}

	public static void toHookNextDetailImgShowActivity(Context context, String url) {
		Intent intent = classIntent(context, HOOK_NEXT_DETAIL_IMG_SHOW_ACTIVITY);
		intent.putExtra("url", url);
		start(context, intent);
	}

	public static void toOneKeyHookActivity(Context context) {
		start(context, ONE_KEY_HOOK_ACTIVITY);
	}

	public static void toOneKeyHookActivity(Context context, String url) {
		Intent intent = classIntent(context, ONE_KEY_HOOK_ACTIVITY);
		intent.putExtra("url", url);
		start(context, intent);
	}

	/**
	 * 代练方案
	 */
	public static void toOneKeyHookActivityByTaskPId(Context context, String taskPId, int sourceType) {
		Intent intent = classIntent(context, ONE_KEY_HOOK_ACTIVITY);
		intent.putExtra("taskPId", taskPId);
		intent.putExtra("sourceType", sourceType);
		start(context, intent);
	}

	// ================= 其它页面 =================

	public static void toHelpCenterActivity(Context context) {
		start(context, HELP_CENTER_ACTIVITY);
	}

	/**
	 * 帮助中心的一条（应用）详情
	 */
	public static void toHelperConterInfoAct(Context context, Serializable item) {
		Intent intent = classIntent(context, HELPER_CONTER_INFO_ACT);
		intent.putExtra("item", item);
		start(context, intent);
	}

	/**
	 * 我的制作
	 *
	 * @param gameNoticeNum 游戏审核消息数
	 */
	public static void toMakedActivity(Context context, int gameNoticeNum) {
		Intent intent = classIntent(context, MAKED_ACTIVITY);
		intent.putExtra("game_notice_num", gameNoticeNum);
		start(context, intent);
	}

	/**
	 * 看大图
	 *
	 * @param imgList 图片地址
	 * @param index   先显示第几张
	 * @param isLocal 是否为本地图片
	 */
	public static void toSeeBigTuActivity(Context context, List<String> imgList, int index, boolean isLocal) {
		Intent intent = classIntent(context, GAME_BIG_IMG_SHOW_ACTIVITY);
		intent.putExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES, new ArrayList<String>(imgList));
		intent.putExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES_SELECT, index);
		intent.putExtra("isLocal", isLocal);
		start(context, intent);
	}

	public static void toFeedsActivity(Context context, String title) {
		Intent intent = classIntent(context, FEEDBACKS_ACTIVITY);
		intent.putExtra("title", title);
		start(context, intent);
	}

	public static void toAccountSafe(Context context) {
		start(context, ACCOUNT_SAFE);
	}

	public static void toSearchActivity(Context context, String hotkey) {
		Intent intent = classIntent(context, SEARCH_ACTIVITY);
		intent.putExtra("hotkey", hotkey);
		start(context, intent);
	}

	/**
	 * 我的脚本
	 *
	 * @param index 0 最近运行，1 扫码记录
	 */
	public static void toMyScriptActivity(Context context, int index) {
		Intent intent = classIntent(context, MY_SCRIPT_ACTIVITY);
		intent.putExtra("key_index", index);
		start(context, intent);
	}

	public static void toAppMarketGameDetailActivity(Context context, String title, int gameId, String tagStatistics, int type) {
		Intent intent = classIntent(context, APP_MARKET_GAME_DETAIL_ACTIVITY);
		intent.putExtra("title", title);
		intent.putExtra("gameId", gameId);
		intent.putExtra("tagStatistics", tagStatistics);
		intent.putExtra("type", type);
		start(context, intent);
	}

	public static void toTodayNewServerActivity(Context context, Serializable adBaseInfo) {
		Intent intent = classIntent(context, TODAY_NEW_SERVER_ACTIVITY);
		intent.putExtra("AdBaseInfo", adBaseInfo);
		start(context, intent);
	}

	public static void toCrackGamesActivity(Context context) {
		start(context, CRACK_GAMES_ACTIVITY);
	}

	public static void toCrackGameDetailActivity(Context context, Parcelable crackGameInfo) {
		Intent intent = classIntent(context, CRACK_GAMES_DETAIL_ACTIVITY);
		intent.putExtra("crackGameInfo", crackGameInfo);
		start(context, intent);
	}

	public static void toHotActActivity(Context context, boolean fromHook) {
		Intent intent = classIntent(context, HOT_ACT_ACTIVITY);
		intent.putExtra("fromHook", fromHook);
		start(context, intent);
	}

	public static void toGameVoucherListActivity(Context context) {
		start(context, GAME_VOUCHER_LIST_ACTIVITY);
	}

	public static void toGameVoucherDetailActivity(Context context, Parcelable info, Parcelable batchInfo, String fromPage) {
		Intent intent = classIntent(context, GAME_VOUCHER_DETAIL_ACTIVITY);
		intent.putExtra("voucherListToDetail", info);
		intent.putExtra("voucherListToDetailBatchInfo", batchInfo);
		intent.putExtra("from_page", fromPage);
		start(context, intent);
	}

	public static void toMyGameVouchersActivity(Context context) {
		start(context, MY_GAME_VOUCHER_ACTIVITY);
	}

	public static void toAssistantLibActivity(Context context) {
		start(context, ASSISTANT_LIB_ACTIVITY);
	}

	public static void toMatchingLocalGameActivity(Context context) {
		start(context, MATCHING_LOCAL_GAME_ACTIVITY);
	}

	/**
	 * 选择本地游戏
	 */
	public static void toChooseGame(Context context) {
		start(context, CHOOSE_LOCAL_GAMES_ACTIVITY);
	}

	/**
	 * 挂机反馈：先选本地游戏，再打开反馈页
	 */
	public static void toHookChooseGame(Context context, String hookFeedBackUrl) {
		Intent intent = classIntent(context, CHOOSE_LOCAL_GAMES_ACTIVITY);
		intent.putExtra("fromHook", true);
		intent.putExtra("hookFeedBackUrl", hookFeedBackUrl);
		start(context, intent);
	}

	public static void toScriptStatisticsAllDataActivity(Context context) {
		start(context, SCRIPT_STATISTICS_ALL_DATA_ACTIVITY);
	}

	public static void toScriptStatisticsDetailActivity(Context context, Serializable requestInfo) {
		Intent intent = classIntent(context, SCRIPT_STATISTICS_DETAIL_ACTIVITY);
		intent.putExtra(Constants.SCRIPT_DAU_DETAIL_LIST_REQUEST_INFO, requestInfo);
		start(context, intent);
	}

	/**
	 * 悬浮窗设置
	 */
	public static void toSetFloingtingWindow(Context context) {
		start(context, FLOING_SET_ACTIVITY);
	}

	// ================= 云挂机 =================

	/**
	 * 云挂机选游戏
	 *
	 * @param source 选择来源，选好后按它回传
	 */
	public static void toCloudHookGameChooseActivity(Context context, String source) {
		Intent intent = classIntent(context, CLOUD_HOOK_CHOOSE_GAME_ACTIVITY);
		intent.putExtra("ChooseGameSource", source);
		start(context, intent);
	}

	public static void toYDLCloudHookAddGameActivity(Context context) {
		start(context, YDL_CLOUD_HOOK_ADD_GAME_ACTIVITY);
	}

	public static void toYDLSearchGameActivity(Context context) {
		start(context, YDL_SEARCH_GAME_ACTIVITY);
	}

	/**
	 * 添加游戏页的搜索
	 */
	public static void toYDLCloudHookSearchActivity(Context context) {
		start(context, YDL_SEARCH_GAME_ACTIVITY);
	}

	public static void toYGJNoticeMsgActivity(Context context) {
		start(context, YGJ_NOTICE_MSG_ACTIVITY);
	}

	public static void toYDLCloudHookOnHookStrategyActivity(Context context) {
		start(context, YDL_CLOUD_HOOK_ON_HOOK_STRATEGY_ACTIVITY);
	}

	/**
	 * 选好游戏后选择挂机方式
	 */
	public static void toAllChannelActivity(Context context, Parcelable chooseGameInfo) {
		Intent intent = classIntent(context, YDL_CLOUD_WHEREAS_METHOD_ACTIVITY);
		intent.putExtra("INTENT_KEY_GAME_ID", chooseGameInfo);
		start(context, intent);
	}

	/**
	 * 选择游戏渠道
	 */
	public static void toYDLCloudHookChooseGameChannelActivity(Context context, Parcelable chooseGameInfo) {
		Intent intent = classIntent(context, YDL_CLOUD_HOOK_CHOOSE_GAME_CHANNEL_ACTIVITY);
		intent.putExtra("INTENT_KEY_GAME_INFO", chooseGameInfo);
		start(context, intent);
	}

	/**
	 * 按挂机方式列出脚本
	 */
	public static void toScriptListFromHookTypeActivity(Context context, long gameId, String hookType) {
		Intent intent = classIntent(context, CLOUD_HOOK_SCRIPT_SET_LIST_ACTIVITY);
		intent.putExtra("GameId", gameId);
		intent.putExtra("HookType", hookType);
		start(context, intent);
	}

	/**
	 * 云挂机画面
	 */
	public static void toYDLCloudVisualizationActivity(Context context, long gameId, long orderId, String packageName, int status,
			String sessionId, String serviceName, String servicePackageName, Parcelable scriptInfo, Parcelable orderInfo) {
		start(context, cloudPlayIntent(context, YDL_CLOUD_VISUALIZATION_ACTIVITY, gameId, orderId, packageName, status, sessionId,
				serviceName, servicePackageName, scriptInfo, orderInfo));
	}

	/**
	 * 云挂机回放
	 */
	public static void toYDLCloudBackVideoActivity(Context context, long gameId, long orderId, String packageName, int status,
			String sessionId, String serviceName, String servicePackageName, Parcelable scriptInfo, Parcelable orderInfo) {
		start(context, cloudPlayIntent(context, YDL_CLOUD_BACK_VIDEO_ACTIVITY, gameId, orderId, packageName, status, sessionId,
				serviceName, servicePackageName, scriptInfo, orderInfo));
	}

	private static Intent cloudPlayIntent(Context context, String className, long gameId, long orderId, String packageName, int status,
			String sessionId, String serviceName, String servicePackageName, Parcelable scriptInfo, Parcelable orderInfo) {
		Intent intent = classIntent(context, className);
		intent.putExtra("INTENT_KEY_GAME_ID", gameId);
		intent.putExtra(Constants.INTENT_KEY_ORDER_ID, orderId);
		intent.putExtra("INTENT_KEY_GAME_PACKAGE", packageName);
		intent.putExtra(Constants.INTENT_KEY_STATUE, status);
		// 订单剩余时长（毫秒），打开前由订单首页算好
		intent.putExtra(Constants.INTENT_KEY_SECONDS_MILLONS, YDLManager.getInstance().currentOrderTimeOut);
		intent.putExtra("INTENT_KEY_SESSION_ID", sessionId);
		intent.putExtra("INTENT_KEY_SERVICENAME", serviceName);
		intent.putExtra("INTENT_KEY_SERVICEPACKAGENAME", servicePackageName);
		intent.putExtra(Constants.INTENT_KEY_SZSCRIPTIFNFO, scriptInfo);
		intent.putExtra("INTENT_KEY_YGJ_ORDER_INFO", orderInfo);
		return intent;
	}

	// ================= 脚本服务 =================

	private static Intent serviceIntent(Context context, int key) {
		Intent intent = new Intent();
		intent.setClassName(context, SCRIPT_SERVICE);
		intent.putExtra("script_setvice_key", key);
		return intent;
	}

	/**
	 * @param key ScriptService 的操作，如 2 停止脚本、6 初始化引擎
	 */
	public static void toScriptService(Context context, int key) {
		context.startService(serviceIntent(context, key));
	}

	/**
	 * 运行脚本
	 *
	 * @param clz        发起运行的页面
	 * @param topicInfo  游戏话题（TopicInfo）
	 * @param scriptInfo 脚本（SZScriptInfo）
	 * @param where      启动来源
	 */
	public static void toScriptService(Context context, Class<?> clz, Serializable topicInfo, Parcelable scriptInfo, int where, int key) {
		Intent intent = serviceIntent(context, key);
		intent.putExtra(Constants.CLASS_KEY, clz);
		intent.putExtra(PKG + "model.TopicInfo", topicInfo);
		intent.putExtra(PKG + "fengwoscript.bean.SZScriptInfo", scriptInfo);
		intent.putExtra("script_setvice_where_key", where);
		context.startService(intent);
	}

	/**
	 * 虚拟空间里运行脚本
	 */
	public static void toScriptServiceForPxkj(Context context, Class<?> clz, int where, int key) {
		Intent intent = serviceIntent(context, key);
		intent.putExtra(Constants.CLASS_KEY, clz);
		intent.putExtra("script_setvice_where_key", where);
		context.startService(intent);
	}

	/**
	 * 虚拟空间当前游戏的参数
	 */
	public static void toScriptServiceInitForPxkj(Context context, Parcelable gameInfo, int key) {
		Intent intent = serviceIntent(context, key);
		intent.putExtra(PKG + "fengwo.pxkj.bean.GameInfo", gameInfo);
		context.startService(intent);
	}

	/**
	 * 虚拟空间当前运行的包名和用户
	 */
	public static void toScriptServicePKGForPxkj(Context context, String packageName, int userId, int key) {
		Intent intent = serviceIntent(context, key);
		intent.putExtra("script_setvice_pxkj_pkg_key", packageName);
		intent.putExtra("script_setvice_pxkj_userid_key", userId);
		context.startService(intent);
	}

	/**
	 * 登录后把用户信息交给脚本引擎
	 */
	public static void toScriptServiceForUser(Context context, String sessionId, long userId, String toolSecret) {
		EnginInteraRequestInfo info = new EnginInteraRequestInfo();
		info.UserSessionId = sessionId;
		info.UserId = userId;
		info.ToolSecret = toolSecret;
		Intent intent = serviceIntent(context, 15);
		intent.putExtra("script_setvice_engin_user_init", info);
		context.startService(intent);
	}

	// ================= 广播 =================

	/**
	 * 游戏安装包下载状态
	 */
	public static void sendDownloadBroadcast(Context context, Serializable downloadInfo) {
		Intent intent = new Intent(SEND_DOWN_ACTION);
		intent.putExtra(Constants.DOWDINFO_KEY, downloadInfo);
		context.sendBroadcast(intent);
	}

	/**
	 * 下载完成后通知安装：广播下载结果，再由 handler 执行安装
	 */
	public static void sendBroadInstallApp(Serializable downloadInfo, Handler handler) {
		Intent intent = new Intent(MyValues.getInstance().INSTALL_APP_RESULT);
		intent.putExtra(MyValues.getInstance().INSTALL_APP_RESULT, downloadInfo);
		BaseApplication.getInstance().sendBroadcast(intent);
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}

	public static void sendRootApkBroadcast(Context context, Serializable downloadInfo) {
		Intent intent = new Intent(SEND_ROOT_APK_ACTION);
		intent.putExtra(Constants.DOWDINFO_KEY, downloadInfo);
		context.sendBroadcast(intent);
	}

	/**
	 * @param type 1 下载失败，2 没有网络
	 */
	public static void toRootErrorBroadcast(Context context, int type) {
		Intent intent = new Intent(ROOT_ERROR_ACTION);
		intent.putExtra(ROOT_ERROR_TYPE_KEY, type);
		context.sendBroadcast(intent);
	}

	public static void sendRootDialogBroadcast(Context context) {
		context.sendBroadcast(new Intent(ROOT_DIALOG_ACTION));
	}

	public static void toUpdateUserBroadcast(Context context, int type) {
		Intent intent = new Intent(UPDATE_USER_ACTION);
		intent.putExtra(UPDATE_USER_TYPE_KEY, type);
		context.sendBroadcast(intent);
	}

	/**
	 * 游戏下载完成，发下载完成通知
	 */
	public static void toDownNotificationReceiver1(Parcelable apkDownloadInfo) {
		Context context = BaseApplication.getInstance();
		Intent intent = new Intent("com.zalrezo.gundam.action_download_notification");
		intent.setClassName(context, DOWNLOAD_NOTIFICATION_RECEIVER);
		intent.putExtra("download_info", apkDownloadInfo);
		context.sendBroadcast(intent);
	}
}
