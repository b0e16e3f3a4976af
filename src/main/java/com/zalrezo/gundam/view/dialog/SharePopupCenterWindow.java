package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ShareItemInfo;
import com.zalrezo.util.ToastUtil;

/**
 * 底部弹出的分享面板：微信、朋友圈、QQ、QQ空间，分享 ShareItemInfo 的链接、标题、描述和图标。
 */
public class SharePopupCenterWindow extends PopupWindow implements View.OnClickListener {

    private final Activity mActivity;
    private final ShareItemInfo mInfo;

    public SharePopupCenterWindow(Activity activity, ShareItemInfo info) {
        super(activity);
        this.mActivity = activity;
        this.mInfo = info;
        View view = LayoutInflater.from(activity).inflate(R.layout.share_popup_center_layout, null);
        view.findViewById(R.id.share_pop_weixin_tv).setOnClickListener(this);
        view.findViewById(R.id.share_pop_weixin_circle_tv).setOnClickListener(this);
        view.findViewById(R.id.share_pop_qq_tv).setOnClickListener(this);
        view.findViewById(R.id.share_pop_qzone_tv).setOnClickListener(this);
        view.findViewById(R.id.share_pop_cancel_tv).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        dismiss();
        if (id == R.id.share_pop_weixin_tv) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.share_pop_weixin_circle_tv) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.share_pop_qq_tv) {
            share(SHARE_MEDIA.QQ);
        } else if (id == R.id.share_pop_qzone_tv) {
            share(SHARE_MEDIA.QZONE);
        }
    }

    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(mInfo.getShareUrl());
        web.setTitle(mInfo.getShareName());
        web.setDescription(mInfo.getContentStr());
        // 这里的 url 为分享图标
        if (!TextUtils.isEmpty(mInfo.getUrl())) {
            web.setThumb(new UMImage(mActivity, mInfo.getUrl()));
        }
        new ShareAction(mActivity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                ToastUtil.showToast(BaseApplication.getInstance(), mActivity.getString(R.string.share_pop_success));
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                ToastUtil.showToast(BaseApplication.getInstance(), mActivity.getString(R.string.share_pop_failed));
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
            }
        }).share();
    }
}
