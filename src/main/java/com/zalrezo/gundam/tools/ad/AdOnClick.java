package com.zalrezo.gundam.tools.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.constants.IntentExtraConstants;
import com.zalrezo.gundam.fengwoscript.ui.ScriptFuncDialog;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.PackageUtil;

/**
 * 广告点击处理
 * <p>
 * fromWhere 传给打开的页面，决定返回时的去向：1 欢迎页（返回首页），2 列表，3 普通入口，
 * 99 链接已签名、网页不再追加用户参数（Html5PageActivity.FLAG_NO_ADD_PARAMS）。
 */
public class AdOnClick {

    /**
     * 命令打开的页面（按类名打开）
     */
    private static final String SUMMER_WEB_ACTIVITY = "com.zalrezo.gundam.activity.SummerWebActivity";
    private static final String APP_MARKET_LIST_ACTIVITY = "com.zalrezo.gundam.fengwo.appmarket.activity.AppMarketListActivity";
    private static final String MESSAGE_ACTIVITY = "com.zalrezo.gundam.fengwo.ui.activity.MessageActivity";
    private static final String YDL_HOOK_MANAGER_ACTIVITY = "com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLHooKManagerActivity";
    private static final String YDL_HOOK_VIEW = "com.zalrezo.gundam.fengwo.ui.widget.YDLhookView";
    private static final String YDL_TOPIC_PAGE_ACTIVITY = "com.zalrezo.gundam.fengwo.ydl.ui.activity.YDLTopicPageActivity";

    /**
     * 执行广告命令
     */
    public void adonClick(Context context, AdBaseInfo info, int fromWhere) {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.Command)) {
            // 旧广告没有命令，按专题、话题、链接打开
            openOldAd(context, info.Title, info.url, info.STID, info.TopicID, info.IfBrower, fromWhere);
            return;
        }
        String command = info.Command;
        String args = info.CommandArgs;
        if (Constants.AD_CLICK_NL.equals(command)) {
            // 客户端内网页
            toWebPage(context, info.Title, args, fromWhere);
        } else if (Constants.AD_CLICK_WL.equals(command)) {
            // 外部浏览器
            IntentUtil.toOutOfBrowser(context, args);
        } else if (Constants.AD_CLICK_APP.equals(command)) {
            // 打开应用，参数为包名
            PackageUtil.lanuchApk(context, args);
        } else if ("CZXF".equals(command)) {
            // 充值续费页面
            IntentUtil.toSimpleWebViewActivity(context, args, info.Title);
        } else if ("BYSB".equals(command)) {
            // 我的云手机（云挂机管理）
            startActivity(context, new Intent().setClassName(context, YDL_HOOK_MANAGER_ACTIVITY));
        } else if (Constants.AD_CLICK_WGFL.equals(command) || Constants.AD_CLICK_WGZT.equals(command)) {
            // 网游分类 / 游戏专题列表
            Intent intent = new Intent().setClassName(context, APP_MARKET_LIST_ACTIVITY);
            intent.putExtra("AdBaseInfo", info);
            startActivity(context, intent);
        } else if (Constants.AD_GAME_DETAIL.equals(command)) {
            // 游戏详情，参数为游戏ID
            Integer gameId = parseIntArg(args);
            if (gameId != null) {
                IntentUtil.toAppMarketGameDetailActivity(context, info.Title, gameId, info.From, 1);
            }
        } else if (Constants.AD_CLICK_ZT.equals(command)) {
            // 专题页，参数为专题ID
            Long stid = parseLongArg(args);
            if (stid != null) {
                IntentUtil.toStidPage(context, stid, 2);
            }
        } else if (Constants.AD_CLICK_ZQ.equals(command)) {
            // 游戏专区（话题页），参数为话题ID
            Long topicId = parseLongArg(args);
            if (topicId != null) {
                IntentUtil.toSearchForTopicResultActivity(context, topicId, 2);
            }
        } else if (Constants.AD_CLICK_HB.equals(command)) {
            // 红包
            IntentUtil.toActivity(context, 2);
        } else if (Constants.AD_CLICK_XF.equals(command) || Constants.VIP.equals(command)) {
            // 会员购买 / 续费
            IntentUtil.toVipHomeResultPayActivity(context, info.Title);
        } else if (Constants.WDXX.equals(command)) {
            // 我的消息
            startActivity(context, new Intent().setClassName(context, MESSAGE_ACTIVITY));
        } else if (Constants.YDL.equals(command)) {
            // 云挂机首页
            IntentUtil.toGunDamMainActivity(context, YDL_HOOK_VIEW);
        } else if (Constants.YDJZT.equals(command)) {
            // 云挂机游戏专题，参数为专题ID
            Integer tagId = parseIntArg(args);
            if (tagId != null) {
                Intent intent = new Intent().setClassName(context, YDL_TOPIC_PAGE_ACTIVITY);
                intent.putExtra("TagId", tagId.intValue());
                startActivity(context, intent);
            }
        } else if (Constants.LOCALJUMP.equals(command)) {
            // 客户端页面，参数为页面类名
            startActivity(context, new Intent().setClassName(context, args.trim()));
        }
    }

    /**
     * 悬浮窗内的广告点击：先收起悬浮功能窗，再从新任务中打开目标页面
     */
    public void popToNewAd(Context context, AdBaseInfo info, int fromWhere) {
        ScriptFuncDialog.dismissDialog();
        adonClick(context, info, fromWhere);
    }

    /**
     * 热门活动条目，打开活动网页
     */
    public static void HotActivityAdapterClick(Context context, TopicsInfo info) {
        if (info == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, SUMMER_WEB_ACTIVITY);
        intent.putExtra(IntentExtraConstants.SUMMER_INFO_KEY, info);
        intent.putExtra(IntentExtraConstants.FROM_WHERE, 2);
        startActivity(context, intent);
    }

    /**
     * 话题页帖子列表中的广告
     */
    public static void TopicInfoAdapterOnClick(Context context, TwitterInfo info) {
        if (info == null) {
            return;
        }
        openOldAd(context, info.getAdName(), info.getAdAddUrl(), info.getSTID(), 0, info.getIfBrower(), 2);
    }

    /**
     * 首页帖子列表中的广告
     */
    public static void TwitterAdapterOnClick(Context context, TwitterInfo info) {
        if (info == null) {
            return;
        }
        openOldAd(context, info.getAdName(), info.getAdAddUrl(), info.getSTID(), 0, info.getIfBrower(), 2);
    }

    /**
     * 旧广告：专题优先，其次话题，最后按 IfBrower 用外部浏览器或客户端网页打开链接
     */
    private static void openOldAd(Context context, String title, String url, long stid, long topicId,
                                  int ifBrower, int fromWhere) {
        if (stid > 0) {
            IntentUtil.toStidPage(context, stid, fromWhere);
        } else if (topicId > 0) {
            IntentUtil.toSearchForTopicResultActivity(context, topicId, fromWhere);
        } else if (!TextUtils.isEmpty(url)) {
            if (ifBrower == 1) {
                IntentUtil.toOutOfBrowser(context, url);
            } else {
                toWebPage(context, title, url, fromWhere);
            }
        }
    }

    /**
     * 客户端网页（Html5PageActivity）
     */
    private static void toWebPage(Context context, String title, String url, int fromWhere) {
        AdResultInfoItem item = new AdResultInfoItem();
        item.setAdName(title);
        item.setAdUrl(url);
        IntentUtil.toTemporary(context, item, fromWhere);
    }

    private static Integer parseIntArg(String args) {
        if (args == null) {
            return null;
        }
        try {
            return Integer.parseInt(args.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Long parseLongArg(String args) {
        if (args == null) {
            return null;
        }
        try {
            return Long.parseLong(args.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
