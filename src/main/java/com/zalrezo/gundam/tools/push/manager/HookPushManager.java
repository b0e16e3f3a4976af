package com.zalrezo.gundam.tools.push.manager;

import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.utils.CLog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

/**
 * 登录用户的推送别名和标签（挂机消息按别名和标签推送）
 */
public class HookPushManager {

    /**
     * 别名类型：用户UCID
     */
    public static final String ALIAS_TYPE = "UCID";

    /**
     * 云挂机标签前缀
     */
    public static final String YGJ_TAG = "YGJ_";

    private static final String TAG = HookPushManager.class.getSimpleName();

    private static final UTrack.ICallBack ALIAS_CALLBACK = new UTrack.ICallBack() {
        @Override
        public void onMessage(boolean isSuccess, String message) {
            CLog.i(TAG, "alias:" + isSuccess + "," + message);
        }
    };

    private static final TagManager.TCallBack TAG_CALLBACK = new TagManager.TCallBack() {
        @Override
        public void onMessage(boolean isSuccess, ITagManager.Result result) {
            CLog.i(TAG, "tags:" + isSuccess);
        }
    };

    /**
     * 设置登录用户的推送别名（替换之前的别名）
     */
    public static void setPushAlias(long ucid) {
        getPushAgent().setAlias(String.valueOf(ucid), ALIAS_TYPE, ALIAS_CALLBACK);
    }

    /**
     * 云挂机推送标签
     */
    public static void setYGJPushTag(long ucid, long userId) {
        getPushAgent().getTagManager().addTags(TAG_CALLBACK, YGJ_TAG + ucid, YGJ_TAG + userId);
    }

    /**
     * 用户信息中的标签（UserTags，逗号分隔）
     */
    public static void setUserInfoTags(UserInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUserTags())) {
            return;
        }
        getPushAgent().getTagManager().addTags(TAG_CALLBACK, info.getUserTags().split(","));
    }

    /**
     * 退出登录时取消当前用户的别名
     */
    public static void removePushAlias() {
        getPushAgent().deleteAlias(String.valueOf(LoginManager.getInstance().getUCID()), ALIAS_TYPE, ALIAS_CALLBACK);
    }

    private static PushAgent getPushAgent() {
        return PushAgent.getInstance(BaseApplication.getInstance());
    }
}
