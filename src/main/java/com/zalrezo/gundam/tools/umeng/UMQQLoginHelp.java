package com.zalrezo.gundam.tools.umeng;

import android.app.Activity;

import com.zalrezo.gundam.manager.QQUnionidManage;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.zalrezo.gundam.utils.CLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * QQ登录：授权并取得用户资料，再用 access_token 取 unionid
 */
public class UMQQLoginHelp implements UMAuthListener {

    private final ThirdLoginCallback<QQUserInfo> mCallback;

    public UMQQLoginHelp(ThirdLoginCallback<QQUserInfo> callback) {
        mCallback = callback;
    }

    public void login(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, this);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        QQUserInfo info = new QQUserInfo();
        info.openid = value(data, "openid", "uid");
        info.access_token = value(data, "access_token", "accessToken");
        info.nickname = value(data, "screen_name", "name");
        info.figureurl_2 = value(data, "profile_image_url", "iconurl");
        CLog.i(UMQQLoginHelp.class.getSimpleName(), "umAuthListener complete:[" + info + "]");
        mCallback.authSuccess();
        QQUnionidManage.getInstance().getQQUnionid(info, mCallback);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        mCallback.getInfoFail();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        mCallback.getInfoFail();
    }

    /**
     * 按顺序取第一个存在的键
     */
    static String value(Map<String, String> data, String key, String otherKey) {
        String value = data.get(key);
        return value != null ? value : data.get(otherKey);
    }
}
