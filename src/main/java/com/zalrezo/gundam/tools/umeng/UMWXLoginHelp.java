package com.zalrezo.gundam.tools.umeng;

import android.app.Activity;

import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.zalrezo.gundam.utils.CLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信登录：授权并取得用户资料
 */
public class UMWXLoginHelp implements UMAuthListener {

    private final ThirdLoginCallback<WXUserInfo> mCallback;

    public UMWXLoginHelp(ThirdLoginCallback<WXUserInfo> callback) {
        mCallback = callback;
    }

    public void login(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        WXUserInfo info = new WXUserInfo();
        info.openid = UMQQLoginHelp.value(data, "openid", "uid");
        info.unionid = data.get("unionid");
        info.nickname = UMQQLoginHelp.value(data, "screen_name", "name");
        info.headimgurl = UMQQLoginHelp.value(data, "profile_image_url", "iconurl");
        CLog.i(UMWXLoginHelp.class.getSimpleName(), "umAuthListener complete:[" + info + "]");
        mCallback.authSuccess();
        mCallback.getInfoSuccess(info);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        mCallback.getInfoFail();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        mCallback.getInfoFail();
    }
}
