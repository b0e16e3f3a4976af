package com.zalrezo.gundam.tools.umeng;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.gundam.utils.CLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟事件统计和分享
 */
public class UMManager {

    private UMManager() {
    }

    public static UMManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 事件统计
     */
    public void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 分享网页到指定平台；没有链接时只分享图片
     *
     * @param text 标题和描述
     * @param img  图片地址
     * @param url  网页地址
     * @param type 网页传来的分享类型，仅记录
     */
    public void webShow(Activity activity, SHARE_MEDIA platform, String text, String img, String url, String type) {
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(new LogShareListener(type));
        if (TextUtils.isEmpty(url)) {
            action.withMedia(new UMImage(activity, img));
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(text);
            web.setDescription(text);
            if (!TextUtils.isEmpty(img)) {
                web.setThumb(new UMImage(activity, img));
            }
            action.withMedia(web);
        }
        action.share();
    }

    /**
     * 分享结果只写日志
     */
    private static class LogShareListener implements UMShareListener {
        private final String type;

        LogShareListener(String type) {
            this.type = type;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            CLog.i(UMManager.class.getSimpleName(), "share success:" + platform + "," + type);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CLog.i(UMManager.class.getSimpleName(), "share error:" + platform + "," + type);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CLog.i(UMManager.class.getSimpleName(), "share cancel:" + platform + "," + type);
        }
    }

    private static class LazyHolder {
        private static final UMManager INSTANCE = new UMManager();
    }
}
