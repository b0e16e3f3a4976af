package com.zalrezo.gundam.tools.cloudhook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;

import java.util.HashMap;

/**
 * 进入云挂机：从专题、脚本设置页等入口选择挂机方式，选好渠道后创建订单
 */
public class CloudHookJumpManager {

    /**
     * 挂机方式选择页
     */
    private static final String WHEREAS_METHOD_ACTIVITY = "com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLCloudWhereasMethodActivity";

    private Context mContext;

    private CloudHookJumpManager(Context context) {
        mContext = context;
    }

    public static CloudHookJumpManager getInstance(Context context) {
        return new CloudHookJumpManager(context);
    }

    /**
     * 打开挂机方式选择页；未登录时先登录
     *
     * @param from    入口，传给挂机方式页（2 专题，3 脚本设置页）
     * @param info    游戏
     * @param eventId 统计事件，为空时不统计
     */
    public void jumpCloudHook(int from, CloudJumpClass info, String eventId) {
        if (!TextUtils.isEmpty(eventId)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("game", info.TopicName);
            if (info.fromString != null) {
                map.put("from", info.fromString);
            }
            MobClickManager.onEvent(mContext, eventId, map);
        }
        if (!LoginManager.getInstance().isLoginV70()) {
            IntentUtil.hookToLoginChangeActivity(mContext);
            return;
        }
        CloudHookChooseGameInfo gameInfo = new CloudHookChooseGameInfo();
        gameInfo.ID = info.GameID;
        gameInfo.TopicName = info.TopicName;
        gameInfo.ImgPath = info.ImgPath;
        gameInfo.SportXBY = info.SportXBY;
        gameInfo.SportYGJ = info.SportYGJ;
        Intent intent = new Intent().setClassName(mContext, WHEREAS_METHOD_ACTIVITY);
        intent.putExtra("INTENT_KEY_GAME_ID", gameInfo);
        intent.putExtra("from", from);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 已选好挂机方式和渠道：打开云挂机首页为该游戏创建订单
     */
    public void jumpCloudHook(int from, long gameId, String eventId) {
        if (!TextUtils.isEmpty(eventId)) {
            UmStatistics(eventId);
        }
        IntentUtil.toCloudHookWebViewActivity(mContext, gameId, from);
    }

    /**
     * 友盟事件统计
     */
    public void UmStatistics(String eventId) {
        UMManager.getInstance().onEvent(mContext, eventId);
    }

    /**
     * 进入云挂机的游戏信息
     */
    public static class CloudJumpClass {
        public long GameID;
        public String TopicName;
        public String ImgPath;
        public boolean SportXBY;
        public boolean SportYGJ;
        /**
         * 入口名称（统计用）
         */
        public String fromString;
    }
}
